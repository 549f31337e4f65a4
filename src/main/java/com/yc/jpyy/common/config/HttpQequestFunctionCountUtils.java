/*
 * Sends one hit for an app feature to the usage-count service. Each call builds a fresh
 * AppFunctionCountControl with this object as its callback, fills it from StatisticsConfig and the
 * given feature number, then fires the request. The field keeps only the latest control. Both
 * callbacks are empty, so request results are ignored.
 */
package com.yc.jpyy.common.config;

import com.yc.jpyy.control.AppFunctionCountControl;
import com.yc.jpyy.model.entity.BaseBean;
import com.yc.jpyy.model.inf.BasesInf;

/**
 * 描述：统计功能模块点击访问量
 * 
 */
public class HttpQequestFunctionCountUtils  implements BasesInf{
	

	private static final HttpQequestFunctionCountUtils instance = new HttpQequestFunctionCountUtils();
	private AppFunctionCountControl mAppFunctionCountControl;
	
	public HttpQequestFunctionCountUtils() {
		
	}

	public static HttpQequestFunctionCountUtils getInstance() {
		return instance;
	}



	/**
	  * APP功能每个模块点击次数
	 * 
	 * @param FunctionNum  APP功能模块编号
	 */
	public void HttpQequestFunctionCount( final String FunctionNum) {
		mAppFunctionCountControl = new AppFunctionCountControl(this);
		mAppFunctionCountControl.apkVersion =  StatisticsConfig.APK_VERSION;
		mAppFunctionCountControl.apkCode =  StatisticsConfig.APP_ID;
		mAppFunctionCountControl.apkName = StatisticsConfig.APK_NAME;
		mAppFunctionCountControl.functionNum = FunctionNum;
		// Each call reports exactly one hit.
		mAppFunctionCountControl.hitsCount =  "1";
		mAppFunctionCountControl.operationSource =  StatisticsConfig.APK_OPERATIONSOURCE;
		mAppFunctionCountControl.doRequest();
	}

	/***
	 * 资源的释放
	 */
	public  void onDestroys() {
		// Only clears the reference to the latest control.
		if (mAppFunctionCountControl != null) {
			mAppFunctionCountControl = null;
		}
	}

	@Override
	public void doRequestSuccess(String id, BaseBean entityBase) {

	}

	@Override
	public void doRequestFall(String id, BaseBean entityBase) {

	}

	
}
