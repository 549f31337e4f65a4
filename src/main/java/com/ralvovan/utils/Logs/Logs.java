/*
 * Algorithm logging: release messages always go to info, and debug messages only while the static
 * isDebug flag is true.
 */
package com.ralvovan.utils.Logs;

import android.util.Log;

/**
 * 人脸算法日志：releaseLog总是输出，debugLog只在isDebug时输出
 */
public class Logs {

	/**
	 * Mutable and global; flipping it affects every caller at once.
	 */
	public static boolean isDebug = false;

	public static void releaseLog(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debugLog(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, msg);
		}
	}
}
