package com.yc.jpyy.view.widget.camers;

import android.util.Log;

/**
 * 拍照、上传过程的日志
 */
public class LogUtils {
	private static final String TAG = "camers";

	public static void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
