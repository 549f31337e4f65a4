/*
 * Formats byte counts as megabytes with two decimals; for example, 1572864 bytes becomes "1.50".
 */
package com.yc.common.download.utils;

import java.util.Locale;

/**
 * 文件大小显示（单位 MB）
 */
public class DownloadTools {

	public static String getDownloadedSize(long size) {
		return toMB(size);
	}

	public static String getTotalSize(long size) {
		return toMB(size);
	}

	private static String toMB(long size) {
		// Locale.US keeps a dot as the decimal separator whatever the device language is.
		return String.format(Locale.US, "%.2f", size / 1024f / 1024f);
	}
}
