/*
 * Fetches a student's learning time: the caller sets studentId, then doRequest sends it as the
 * only form parameter to the getLearnTime endpoint and has the model parse the reply as a
 * GetLearnTimeBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetLearnTimeBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetLearnTimeControl extends BasesControl {
	
	public String studentId;//学员id
	
	public GetLearnTimeControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetLearnTimeControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentId", studentId);
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getLearnTime.do", params, GetLearnTimeBean.class);
    }
    
    @Override
    public void onDestroy() {
        // Base cleanup runs first, and studentId must then be set again before any later
        // doRequest.
        super.onDestroy();
        studentId = null;
    }
	
}
