/*
 * Thin wrappers over android.util.Log at debug, error and info levels, always emitted.
 */
package com.ralvovan.utils;

import android.util.Log;

/**
 * 人脸采集模块日志
 */
public class LogUtil {

	public static void D(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void E(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void I(String tag, String msg) {
		Log.i(tag, msg);
	}
}
