/*
 * Reports function usage for the app (apk code and name, function number, version, hit count,
 * source) to the common app service, answered as a plain BaseBean. Fill the fields, then call
 * doRequest.
 */
package com.yc.jpyy.control;

import com.loopj.android.http.RequestParams;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

public class  AppFunctionCountControl extends BasesControl{

	public String apkCode;
    public String apkName;
    public String functionNum;
	public String apkVersion;
	public String hitsCount;
	public String operationSource;
	public String projectName;

	public AppFunctionCountControl(BasesInf loginInf) {
		super(loginInf);
		mControlCode = BaseBean.ControlCode.AppFunctionCountControl;	
	}

	/**
	 * This method leaves isCancleAllRequest unchanged, so after a cancel the response to this call
	 * is dropped by doResult.
	 */
	public void doRequest() {

		RequestParams params = new RequestParams();
		params.put("apkCode",apkCode);
		params.put("apkName",apkName);
        params.put("functionNum",functionNum);
		params.put("apkVersion",apkVersion);
		params.put("hitsCount",hitsCount);
		params.put("operationSource",operationSource);
		// projectName is sent as this fixed value rather than read from a field.
		params.put("projectName","JP_XA");
		mBasesModel.doRequest("/appCommon/apk/functionVisit.do",params, BaseBean.class);
	}

	@Override
	public void onDestroy() {
		// Cancel and detach in the base class happen before the report fields are cleared.
		super.onDestroy();
		apkCode=null;
        apkName=null;
        functionNum=null;
        apkVersion=null;
		hitsCount=null;
		operationSource=null;
	}

}
