/*
 * Holds a download URL together with the local file name taken from the URL's last path segment.
 */
package com.yc.common.download.model;

import android.content.Context;
import android.net.Uri;

/**
 * 下载地址及由地址得到的文件名
 */
public class DownloadItem {
	private String url;
	private String fileName;

	public DownloadItem(Context context, String url) {
		this.url = url;
		String name = Uri.parse(url).getLastPathSegment();
		// A URL with no last path segment falls back to the decimal hash code of the whole URL as
		// its name.
		if (name == null || name.length() == 0) {
			name = String.valueOf(Math.abs(url.hashCode()));
		}
		this.fileName = name;
	}

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}
}
