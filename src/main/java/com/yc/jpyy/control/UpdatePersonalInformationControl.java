/*
 * Updates a student's phone number and home address: the caller sets id, mobilePhone and
 * familyAddress, and doRequest posts all three to updatePersonalInformation. The reply is parsed
 * as a plain BaseBean with no dedicated result type.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class UpdatePersonalInformationControl extends BasesControl {
	
	public String id;  			//	学员id
	public String mobilePhone; 		//		手机号
	public String familyAddress; 		//		家庭地址
	
	public UpdatePersonalInformationControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.UpdatePersonalInformationControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("id", id);	//	学员id
        params.put("mobilePhone",mobilePhone);  //手机号
        params.put("familyAddress", familyAddress);  //家庭地址
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/updatePersonalInformation.do", params, BaseBean.class);
    }
    @Override
    public void onDestroy() {
        // All three fields are cleared after base cleanup, so a reused instance needs every value
        // set again.
        super.onDestroy();
        this.id = null;
        this.mobilePhone = null;
        this.familyAddress = null;
    }
	
}
