/*
 * Adds no fields or behavior to DownloadEntity; it only fixes the serialization version.
 */
package com.yc.common.download.model;

import com.yc.common.download.DownloadEntity;

/**
 * 一个待下载的文件，由 DownloadUtils 填写后交给 DownloadManager。
 */
public class MediaItem extends DownloadEntity {
	private static final long serialVersionUID = 1L;
}
