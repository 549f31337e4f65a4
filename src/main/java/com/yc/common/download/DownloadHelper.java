/*
 * Returns the absolute path of the app's download directory, preferring external app storage and
 * otherwise using a "download" folder in internal storage, and creates the directory when it is
 * missing. DownloadUtils.CONTEXT must be set first.
 */
package com.yc.common.download;

import android.content.Context;
import android.os.Environment;

import com.yc.common.utils.DownloadUtils;

import java.io.File;

/**
 * 下载目录
 */
public class DownloadHelper {

	/** 应用的下载目录（没有外部存储时用内部存储），不存在时创建 */
	public static String getDownloadPath() {
		Context context = DownloadUtils.CONTEXT;
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		// getExternalFilesDir returns null when external storage is unavailable.
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
