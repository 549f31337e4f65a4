/*
 * Shows all download jobs and the free space in the download directory. While the activity is
 * resumed, mRefresh re-reads the job list from the provider and the free space once a second. The
 * static mSizeManager is set in onCreate and cleared in onDestroy, so other components can trigger
 * an immediate refresh only while the activity exists. DownloadUtils is initialised here if
 * nothing has done so yet, because the download path depends on its context.
 */
package com.yc.common.download;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.common.download.config.Configs;
import com.yc.common.utils.DownloadUtils;
import com.yc.common.utils.R;

import java.util.ArrayList;

/**
 * 下载管理：下载任务列表和存储剩余空间
 */
public class DownloadActivity extends Activity {
	/** 界面显示时不为空，下载完成时 DownloadService 通过它刷新界面 */
	public static SizeManager mSizeManager;

	/**
	 * Bound to the main thread's looper, so both the periodic and the on-demand refreshes update
	 * views safely.
	 */
	private Handler mHandler = new Handler();
	private TextView tv_sdcard_size;
	private DownloadAdapter mAdapter;

	/**
	 * Re-posts itself every 1000 ms; it is started in onResume and removed in onPause, so it only
	 * runs while the activity is visible.
	 */
	private Runnable mRefresh = new Runnable() {
		@Override
		public void run() {
			refresh();
			mHandler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_manager);
		// DownloadHelper.getDownloadPath reads DownloadUtils.CONTEXT, so the context must be set
		// before the first refresh.
		if (DownloadUtils.CONTEXT == null) {
			DownloadUtils.init(this, Configs.ISDOWNLOADONLYWIFI);
		}
		tv_sdcard_size = (TextView) findViewById(R.id.tv_sdcard_size);
		ListView lv_download = (ListView) findViewById(R.id.lv_download);
		lv_download.setEmptyView(findViewById(R.id.tv_download_empty));
		mAdapter = new DownloadAdapter();
		lv_download.setAdapter(mAdapter);
		// Published statically so the download service can refresh this screen; it stays non-null
		// until onDestroy.
		mSizeManager = new SizeManager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs one refresh at once; the runnable then schedules its own repeats.
		mRefresh.run();
	}

	@Override
	protected void onPause() {
		// Stops the repeating refresh while the activity is hidden.
		mHandler.removeCallbacks(mRefresh);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mSizeManager = null;
		super.onDestroy();
	}

	private void refresh() {
		// Measures the volume that holds the download directory, so the free space shown is where
		// files are actually saved.
		StatFs stat = new StatFs(DownloadHelper.getDownloadPath());
		tv_sdcard_size.setText("剩余空间：" + Formatter.formatFileSize(this, stat.getAvailableBytes()));
		// getAllDownloads returns a copy, so the adapter can read it on the main thread while the
		// provider changes its own list.
		mAdapter.mJobs = DownloadUtils.getInstance().getDownloadManager().getProvider().getAllDownloads();
		mAdapter.notifyDataSetChanged();
	}

	public class SizeManager {
		/**
		 * Posts the refresh to the main thread, so it may be called from any thread.
		 */
		public void asyncRefreshSdcardSize() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}

	private class DownloadAdapter extends BaseAdapter {
		ArrayList<DownloadJob> mJobs = new ArrayList<DownloadJob>();

		@Override
		public int getCount() {
			return mJobs.size();
		}

		@Override
		public Object getItem(int position) {
			return mJobs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, so ids are not stable when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views are reused and only their texts and progress are rebound.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_download_job, parent, false);
			}
			DownloadJob job = mJobs.get(position);
			((TextView) convertView.findViewById(R.id.tv_download_name)).setText(job.getEntity().getName());
			((TextView) convertView.findViewById(R.id.tv_download_state)).setText(stateText(job));
			((ProgressBar) convertView.findViewById(R.id.pb_download)).setProgress(job.getProgress());
			return convertView;
		}

		private String stateText(DownloadJob job) {
			switch (job.getStatus()) {
			case DownloadEntity.STATUS_DOWNLOADING:
				return "下载中 " + job.getProgress() + "%";
			case DownloadEntity.STATUS_FINISHED:
				return "已完成";
			case DownloadEntity.STATUS_PAUSE:
				return "已暂停";
			case DownloadEntity.STATUS_FAILED:
				return "下载失败";
			// STATUS_WAIT and any unknown status both show as waiting.
			default:
				return "等待下载";
			}
		}
	}
}
