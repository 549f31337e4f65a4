/*
 * Logs a user in: the caller sets username and password, doRequest posts both to the UserLogin
 * endpoint, and the model parses the reply into a LoginBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.LoginBean;
import com.yc.jpyy.model.inf.BasesInf;

public class LoginControl extends BasesControl {
	
	public String username; 				//用户名
	public String password;            //密码
	
	public LoginControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.LoginControl;
	}

	
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("username", username);				//用户名
        params.put("password", password);			   //密码
        isCancleAllRequest = false;
        mBasesModel.doRequest("/jpyyService/userregister/UserLogin.do", params, LoginBean.class);
    }

    @Override
    public void onDestroy() {
        // Both credentials are cleared after base cleanup, so this instance no longer holds the
        // password once it is destroyed.
        super.onDestroy();
        this.username = null;
        this.password = null;
    }
	
}
