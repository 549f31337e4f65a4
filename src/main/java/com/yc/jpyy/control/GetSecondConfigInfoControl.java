/*
 * Fetches configuration info for one subject from the questionlist service's getSecondConfigInfo
 * endpoint. The caller sets subjectid, doRequest posts it, and the reply is parsed as a
 * GetSecondConfigInfoBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetSecondConfigInfoBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetSecondConfigInfoControl extends BasesControl {
	
	public String subjectid; // 科目
	
	public GetSecondConfigInfoControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetSecondConfigInfoControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("subjectid",subjectid);	//	科目
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/questionlist/getSecondConfigInfo.do", params, GetSecondConfigInfoBean.class);
    }

    @Override
    public void onDestroy() {
        // subjectid is cleared after base cleanup and must be set again before reuse.
        super.onDestroy();
        this.subjectid = null;
    }
	
}
