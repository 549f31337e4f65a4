/*
 * Queries a student's pre-registration record by phone number: the caller fills studentTel,
 * doRequest posts it to getPreRegistration, and the model parses the reply into a
 * GetPreRegistrationBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetPreRegistrationBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetPreRegistrationControl extends BasesControl {
	
	public String studentTel;  		//	学员手机号
	
	public GetPreRegistrationControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetPreRegistrationControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentTel",studentTel);	//	学员手机号
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getPreRegistration.do", params, GetPreRegistrationBean.class);
    }

    

    @Override
    public void onDestroy() {
        // Base cleanup runs before the field is cleared, and studentTel must be set again before
        // any further request.
        super.onDestroy();
        this.studentTel = null;
    }
	
}
