/*
 * Serializable description of one download: source URL, file name, MIME type, length, save
 * directory and a status code from 0 (waiting) to 4 (failed). The id is what DownloadProvider
 * compares to detect duplicates, and DownloadJob uses its hashCode as a notification id.
 * getDownloaded exposes the same status under the database column name. fromStart marks entities
 * rebuilt from the database.
 */
package com.yc.common.download;

import java.io.Serializable;

/**
 * 下载实体：下载地址、文件名、保存目录和下载状态。状态保存在数据库的 downloaded 列中。
 */
public class DownloadEntity implements Serializable {
	/**
	 * Fixed so that serialized instances stay compatible while the fields do not change.
	 */
	private static final long serialVersionUID = 1L;

	/** 等待下载 */
	public static final int STATUS_WAIT = 0;
	/** 下载中 */
	public static final int STATUS_DOWNLOADING = 1;
	/** 已完成 */
	public static final int STATUS_FINISHED = 2;
	/** 用户暂停 */
	public static final int STATUS_PAUSE = 3;
	/** 下载失败 */
	public static final int STATUS_FAILED = 4;

	private String id;
	private String url;
	private String name;
	private String mimetype;
	private long contentLength;
	private String contentDisposition;
	private String userAgent;
	private String srcPath;
	/**
	 * New entities start as waiting until a job changes the status.
	 */
	private int status = STATUS_WAIT;
	/** 从数据库中恢复的实体 */
	private boolean fromStart;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMimetype() {
		return mimetype;
	}

	public void setMimetype(String mimetype) {
		this.mimetype = mimetype;
	}

	public long getContentLength() {
		return contentLength;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public void setContentDisposition(String contentDisposition) {
		this.contentDisposition = contentDisposition;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** 数据库 downloaded 列的值，即下载状态 */
	public int getDownloaded() {
		// Returns the status itself, so the stored column and getStatus always agree.
		return status;
	}

	/**
	 * Set true by DownloadEntityDBBuilder.build for every row loaded from the database.
	 */
	public boolean isFromStart() {
		return fromStart;
	}

	public void setFromStart(boolean fromStart) {
		this.fromStart = fromStart;
	}

	@Override
	public String toString() {
		// Leaves out the MIME type, content disposition and user agent.
		return "DownloadEntity [id=" + id + ", name=" + name + ", url=" + url + ", srcPath=" + srcPath
				+ ", contentLength=" + contentLength + ", status=" + status + "]";
	}
}
