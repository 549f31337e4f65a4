/*
 * Shared constants: a preference file name and key, and integer codes for timer states, screen
 * switches, upload results, a callback and picture requests.
 */
package com.yc.jpyy.common.util;

public class Constant {

	/**
	 * Name of the preference file that the key below is read from.
	 */
	public static final String SHAREDPREFERENCES_NAME = "my_pref";

	// 第一次打开应用时，要加载的引导页面的key
	public static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	/**
	 * 
	 * <功能描述>计时器用
	 */
	public static final int COUNTTIME_START = 1;
	public static final int COUNTTIME_STARTING = 2;
	public static final int COUNTTIME_END = 3;

	public static final int COUNTTIME_END_MINUTE = 4;
	public static final int COUNTTIME_END_RECEIVCE = 5;

	public static final int COURSEDEATIAL_RECEIVCE = 6;

	public static final int SWITCH_MAINACTIVITY = 7;
	public static final int SWITCH_GUIDACTIVITY = 8;

	/**
	 * The codes 1 to 12, 14 and 15 are distinct, so one handler can tell them apart.
	 */
	public static final int LOADING = 9; // 下载
	public static final int SUCCEED = 10; // 上传成功
	public static final int FAILURE = 11; // 上传失败

	/**
	 * 
	 * <功能描述>消息回调
	 */
	public static final int QINGQIU = 12;
	
	/* 拍照与选择图片的请求码 */
	public static final int TAKE_PICTURE = 14;
	public static final int CHOOSE_PICTURE = 15;


}
