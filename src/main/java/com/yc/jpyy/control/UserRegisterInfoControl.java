/*
 * Registers a user by posting username, password, idcardno and drivetype to UserRegisterInfo and
 * parsing the reply as a plain BaseBean. SignUpControl calls the same endpoint without drivetype.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class UserRegisterInfoControl extends BasesControl {

	public String username;
	public String password;
	public String idcardno;
	public String drivetype;

	public UserRegisterInfoControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.UserRegisterInfoControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("username", username); // 用户名
		params.put("password", password); // 密码
		params.put("idcardno", idcardno); // 身份证号
		params.put("drivetype", drivetype);
		isCancleAllRequest = false;
		mBasesModel.doRequest("/jpyyService/userregister/UserRegisterInfo.do",
				params, BaseBean.class);
	}

	@Override
	public void onDestroy() {
		// All four fields are cleared after base cleanup, so this instance no longer holds the
		// password once it is destroyed.
		super.onDestroy();
		this.username = null;
		this.password = null;
		this.idcardno = null;
		this.drivetype = null;
	}

}
