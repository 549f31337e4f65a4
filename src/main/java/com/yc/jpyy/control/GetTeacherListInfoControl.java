/*
 * Loads the coach list for one driving school: the caller sets driveid, doRequest posts it to the
 * teacherinfo endpoint, and the model parses the reply into a GetTeacherListInfoBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetTeacherListInfoBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetTeacherListInfoControl extends BasesControl {
	
	public String driveid; 			//驾校id
	
	public GetTeacherListInfoControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetTeacherListInfoControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("driveid", driveid);				//驾校id
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/teacherinfo/GetTeacherListInfo.do", params, GetTeacherListInfoBean.class);
    }

    @Override
    public void onDestroy() {
        // driveid is cleared after base cleanup, so it must be set again before any later request.
        super.onDestroy();
        this.driveid = null;
    }
	
}
