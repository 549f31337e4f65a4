/*
 * Changes a student's password: the caller sets the phone number plus the old and new passwords,
 * doRequest posts all three to updateStudentPwd, and the reply is parsed as a plain BaseBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class UpdateStudentPwdControl extends BasesControl {
	
	public String studentTel;  		//	学员手机号
	public String oldPwd; 		//		旧密码
	public String newPwd; 		//		新密码
	public UpdateStudentPwdControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.UpdateStudentPwdControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("studentTel", studentTel);	//	学员手机号
        params.put("oldPwd",oldPwd);  //旧密码
        params.put("newPwd", newPwd);  //新密码
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/student/updateStudentPwd.do", params, BaseBean.class);
    }

    @Override
    public void onDestroy() {
        // Both passwords and the phone number are cleared after base cleanup.
        super.onDestroy();
        this.studentTel = null;
        this.oldPwd = null;
        this.newPwd = null;
    }
	
}
