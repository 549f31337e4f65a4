/*
 * Registers a new user by posting username, password and idcardno to UserRegisterInfo. This is the
 * same endpoint UserRegisterInfoControl uses, but without its drivetype field. The reply is parsed
 * only as a plain BaseBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class SignUpControl extends BasesControl {
	public String username;
	public String password;
	public String idcardno;

	public SignUpControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.SignUpControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("idcardno", idcardno);
		isCancleAllRequest = false;
		mBasesModel.doRequest("/jpyyService/userregister/UserRegisterInfo.do",
				params, BaseBean.class);
	}

	@Override
	public void onDestroy() {
		// All three sign-up fields are cleared after base cleanup.
		super.onDestroy();
		this.username = null;
		this.password = null;
		this.idcardno = null;
	}

}
