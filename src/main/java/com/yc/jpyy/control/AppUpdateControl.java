/*
 * Asks the common app service about an update for the given apk code and installed version. The
 * response is parsed as AppUpdateBean rather than a plain BaseBean, so the listener can cast the
 * bean it receives.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.AppUpdateBean;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;


public class  AppUpdateControl extends BasesControl{

	public String apkCode;
	public String apkVersion;
	public String projectName;


	public AppUpdateControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AppUpdateControl;	
	}

	public void doRequest() {
		RequestParams params = new RequestParams();
		params.put("apkCode",apkCode);
		params.put("apkVersion",apkVersion);
		// projectName is a fixed constant in the request.
		params.put("projectName","JP_XA");
        mBasesModel.doRequest("/appCommon/apk/updateApk.do",params, AppUpdateBean.class);
	}

	@Override
	public void onDestroy() {
		// Runs base cancel and detach before clearing the two fields.
		super.onDestroy();
        apkCode=null;
		apkVersion=null;
	}

}
