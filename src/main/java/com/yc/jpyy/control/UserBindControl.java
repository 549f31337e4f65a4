/*
 * Binds a user account: the caller sets username, idcardno and bindtype, doRequest posts them to
 * the UserBind endpoint, and the model parses the reply into a UserBindBean.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.entity.UserBindBean;
import com.yc.jpyy.model.inf.BasesInf;

public class UserBindControl extends BasesControl {
	public String username;
	public String idcardno;
	public String bindtype;

	public UserBindControl(BasesInf loginInf) {
		super(loginInf);
		this.mControlCode = BaseBean.ControlCode.UserBindControl;
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("idcardno", idcardno);
		params.put("bindtype", bindtype);
		isCancleAllRequest = false;
		mBasesModel.doRequest("/jpyyService/userregister/UserBind.do", params,
				UserBindBean.class);
	}

	@Override
	public void onDestroy() {
		// All three fields are cleared after base cleanup and must be set again before reuse.
		super.onDestroy();
		this.username = null;
		this.idcardno = null;
		this.bindtype = null;
	}
}
