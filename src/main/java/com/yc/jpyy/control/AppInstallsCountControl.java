/*
 * Records an app install (device number, phone model, installed and new apk version, first-install
 * time) with the common app service, answered as a BaseBean. Callers set the fields and then call
 * doRequest once.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class  AppInstallsCountControl extends BasesControl{

	public String apkCode;
    public String apkName;
    public String deviceNum;
	public String phoneModel;
	public String installedVersion;
	public String apkVersion;
	public String firstTime;
	public String projectName;

	public AppInstallsCountControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AppInstallsCountControl;	
	}

	/**
	 * isCancleAllRequest is left as it is here, so a control that was cancelled earlier will not
	 * pass this response on.
	 */
	public void doRequest() {

		RequestParams params = new RequestParams();
		params.put("apkCode",apkCode);
		params.put("apkName",apkName);
        params.put("deviceNum",deviceNum);
		params.put("phoneModel",phoneModel);
		params.put("installedVersion",installedVersion);
		params.put("apkVersion",apkVersion);
		params.put("firstTime",firstTime);
		// projectName goes out as the fixed constant, not from the field.
		params.put("projectName","JP_XA");

		mBasesModel.doRequest("/appCommon/apk/installApk.do",params, BaseBean.class);
	}

	@Override
	public void onDestroy() {
		// The base onDestroy cancels pending requests and drops the listener; the install fields
		// are cleared afterwards.
		super.onDestroy();
		apkCode=null;
        apkName=null;
        deviceNum=null;
        phoneModel=null;
		installedVersion=null;
		apkVersion=null;
		firstTime=null;
	}
}
