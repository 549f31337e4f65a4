package com.yc.common.download;

/**
 * 下载任务回调，都在主线程中调用
 */
public interface DownloadJobListener {

	/** 下载完成 */
	public void downloadEnded(DownloadJob job);

	/** 开始传输 */
	public void downloadOnDownloading(DownloadJob job);

	/** 传输停止（暂停或失败） */
	public void downloadOnPause(DownloadJob job);

	/** 加入下载队列 */
	public void downloadStarted(DownloadJob job);

	/** 未开始传输（用户暂停，或仅限wifi而当前不是wifi） */
	public void downloadPaused(DownloadJob job);

	/** 进度变化 */
	public void updateNotifyOnDownloading(DownloadJob job);
}
