/*
 * Chooses the app's cache directory, preferring external storage.
 */
package com.yc.jpyy.common.util;

import android.content.Context;

import java.io.File;

/**
 * 应用目录工具
 */
public class Utilltool {

	/**
	 * 应用的缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
	 */
	public static File getAPPCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		// getExternalCacheDir returns null when external storage is not available, so the internal
		// cache is used instead.
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir;
	}
}
