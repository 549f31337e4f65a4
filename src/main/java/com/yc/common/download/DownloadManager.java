/*
 * Application-wide entry point for downloads. download() hands a MediaItem to DownloadService by
 * sending an intent with the add action, and getProvider() lazily creates the DownloadProvider
 * that loads the persisted job list. getInstance keeps only the application context and builds a
 * new manager if that context changes.
 */
package com.yc.common.download;

import android.content.Context;
import android.content.Intent;

import com.yc.common.download.model.MediaItem;

/**
 * 下载任务管理器：把下载交给 DownloadService，持有任务列表 DownloadProvider
 */
public class DownloadManager {
	private static DownloadManager INSTANCE;
	private Context mContext;
	private DownloadProvider mProvider;

	private DownloadManager(Context context) {
		mContext = context;
	}

	public static synchronized DownloadManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Comparing application contexts rebuilds the singleton for a different application
		// context; that also drops the previously loaded provider.
		if (INSTANCE == null || INSTANCE.mContext != app) {
			INSTANCE = new DownloadManager(app);
		}
		return INSTANCE;
	}

	public void download(MediaItem item, Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction(DownloadService.ACTION_ADD_TO_DOWNLOAD);
		intent.putExtra(DownloadService.EXTRA_MEDIAITEM_ENTRY, item);
		context.startService(intent);
	}

	public synchronized DownloadProvider getProvider() {
		if (mProvider == null) {
			// The first call opens download.db and loads every stored job on the calling thread.
			mProvider = new DownloadProvider();
		}
		return mProvider;
	}
}
