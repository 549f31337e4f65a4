/*
 * One download of an entity's URL into a file. start() checks the wifi-only setting, marks the
 * entity as downloading and runs download() on a new thread. download() streams the response into
 * the file and returns a final status, which finish() applies on the main thread. Progress
 * callbacks are posted to the main thread only when the whole percentage changes. Pausing is
 * cooperative: a volatile flag is checked for each buffer read. On pause or failure, the owning
 * DownloadProvider persists the status. All listener callbacks run on the main thread.
 */
package com.yc.common.download;

import android.os.Handler;
import android.os.Looper;

import com.yc.common.download.config.Configs;
import com.yc.common.download.utils.NetworkUtil;
import com.yc.common.utils.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个下载任务：在后台线程中把实体的 url 下载到保存目录，回调在主线程中进行。
 */
public class DownloadJob {
	private DownloadEntity mEntity;
	private String mDownloadPath;
	/**
	 * Stored but not read by any code here.
	 */
	private int mStartId;
	private DownloadJobListener mListener;
	/** 接受此任务的 DownloadProvider，用来记录未完成的状态 */
	DownloadProvider mProvider;
	/**
	 * Volatile because the download thread writes these sizes while the main thread reads them for
	 * progress.
	 */
	private volatile long mDownloadedSize;
	private volatile long mTotalSize;
	private volatile boolean mUserPause;
	private boolean mRunning;
	/**
	 * Main-thread handler used to move results and progress from the download thread to listeners.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public DownloadJob(DownloadEntity entity, String downloadPath, int startId) {
		mEntity = entity;
		mDownloadPath = downloadPath;
		mStartId = startId;
		// Finished jobs loaded from the database start with both sizes equal to the stored length,
		// so they report 100%.
		if (entity.getStatus() == DownloadEntity.STATUS_FINISHED) {
			mDownloadedSize = mTotalSize = entity.getContentLength();
		}
	}

	public DownloadEntity getEntity() {
		return mEntity;
	}

	public int getNotifyIdByHashId() {
		// Derives an int notification id from the entity id; equal ids give equal notification
		// ids.
		return mEntity.getId().hashCode();
	}

	public long getDownloadedSize() {
		return mDownloadedSize;
	}

	public long getTotalSize() {
		return mTotalSize;
	}

	/** 0-100 */
	public int getProgress() {
		// Covers an unknown length (HttpURLConnection reports -1) and jobs that have not started:
		// 0, or 100 if already finished.
		if (mTotalSize <= 0) {
			return mEntity.getStatus() == DownloadEntity.STATUS_FINISHED ? 100 : 0;
		}
		// Computed in long before narrowing, so large files do not overflow; for example, 512000
		// of 2048000 bytes gives 25.
		return (int) (mDownloadedSize * 100 / mTotalSize);
	}

	public int getStatus() {
		return mEntity.getStatus();
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void setListener(DownloadJobListener listener) {
		mListener = listener;
	}

	public void notifyDownloadStarted() {
		if (mListener != null) {
			mListener.downloadStarted(this);
		}
	}

	public void setUserPause(boolean pause) {
		mUserPause = pause;
		// A job that is not transferring pauses at once; a running one stops when the download
		// loop next sees the flag.
		if (pause && !mRunning) {
			mEntity.setStatus(DownloadEntity.STATUS_PAUSE);
			if (mListener != null) {
				mListener.downloadPaused(this);
			}
		}
	}

	/** 保存目录：实体的 srcPath，没有时用任务的下载目录 */
	public File getFile() {
		// An empty or missing save path falls back to the job's download directory.
		String dir = mEntity.getSrcPath();
		if (dir == null || dir.length() == 0) {
			dir = mDownloadPath;
		}
		return new File(dir, mEntity.getName());
	}

	public void start() {
		// Ignores repeated starts while a transfer is in progress.
		if (mRunning) {
			return;
		}
		// Under the wifi-only setting, a non-wifi connection leaves the job waiting and never
		// starts a thread; mRunning stays false, so start can be called again later.
		if (Configs.ISDOWNLOADONLYWIFI && !NetworkUtil.isWifi(DownloadUtils.CONTEXT)) {
			mEntity.setStatus(DownloadEntity.STATUS_WAIT);
			if (mListener != null) {
				mListener.downloadPaused(this);
			}
			return;
		}
		// Set on the caller's thread before the worker starts, so a second start() called right
		// away already sees the job as running.
		mRunning = true;
		mUserPause = false;
		// Each start begins from zero; the FileOutputStream below replaces any partial file.
		mDownloadedSize = 0;
		mEntity.setStatus(DownloadEntity.STATUS_DOWNLOADING);
		if (mListener != null) {
			mListener.downloadOnDownloading(this);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int result = download();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						finish(result);
					}
				});
			}
		}, "DownloadJob").start();
	}

	/** 在后台线程中运行，返回结束时的状态 */
	private int download() {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(mEntity.getUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 counts as a failure, so no file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return DownloadEntity.STATUS_FAILED;
			}
			// May be -1 when the server sends no length; getProgress then reports 0 until the end.
			mTotalSize = conn.getContentLength();
			File file = getFile();
			file.getParentFile().mkdirs();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int lastProgress = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				// Checked after a read and before the write, so the chunk just read is discarded
				// and the partial file is left as it is.
				if (mUserPause) {
					return DownloadEntity.STATUS_PAUSE;
				}
				out.write(buffer, 0, n);
				mDownloadedSize += n;
				int progress = getProgress();
				// Posts at most one update per whole-percent change; for example, 100 MB in 8 KB
				// reads gives about 100 posts instead of about 12800.
				if (progress != lastProgress) {
					lastProgress = progress;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mListener != null) {
								mListener.updateNotifyOnDownloading(DownloadJob.this);
							}
						}
					});
				}
			}
			// Makes the total equal the bytes received, so a download with an unknown length still
			// reports 100%.
			mTotalSize = mDownloadedSize;
			return DownloadEntity.STATUS_FINISHED;
		} catch (IOException e) {
			e.printStackTrace();
			return DownloadEntity.STATUS_FAILED;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The connection is released on every exit path, including pause and failure.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void finish(int result) {
		// Cleared before the listeners run, so a listener can call start() again.
		mRunning = false;
		mEntity.setStatus(result);
		if (result == DownloadEntity.STATUS_FINISHED) {
			// Stores the actual byte count as the entity's length, replacing any value taken from
			// the server.
			mEntity.setContentLength(mDownloadedSize);
			if (mListener != null) {
				mListener.downloadEnded(this);
			}
		} else {
			// Only unfinished results are persisted here; mProvider is set when the job is queued,
			// so jobs that were never queued skip this.
			if (mProvider != null) {
				mProvider.downloadStopped(this);
			}
			if (mListener != null) {
				mListener.downloadOnPause(this);
			}
		}
	}
}
