/*
 * Looks up a student's personal information by phone number: the caller sets studentTel, doRequest
 * sends it as the only parameter to getPersonalInformation, and the model parses the reply as a
 * GetPersonalInformationBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.GetPersonalInformationBean;
import com.yc.jpyy.model.inf.BasesInf;

public class GetPersonalInformationControl extends BasesControl {
	
	public String studentTel;  		//	学员手机号
	
	public GetPersonalInformationControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.GetPersonalInformationControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentTel",studentTel);	//	学员手机号
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/getPersonalInformation.do", params, GetPersonalInformationBean.class);
    }

    

    @Override
    public void onDestroy() {
        // After base cleanup the phone number is dropped, so it must be set again before this
        // instance is reused.
        super.onDestroy();
        this.studentTel = null;
    }
	
}
