/*
 * In-memory list of download jobs, loaded from download.db in the download directory when the
 * provider is created and written back through DownloadDao. queueDownload keeps at most one job
 * per entity id, replacing stale entries. Jobs report completion and stops back here, and
 * getAllDownloads hands out a copy, so callers never touch the live list. All methods that use the
 * list are synchronized.
 */
package com.yc.common.download;

import java.util.ArrayList;

/**
 * 下载任务列表，保存在 download.db 中
 */
public class DownloadProvider {
	private DownloadDao mDao;
	private ArrayList<DownloadJob> mJobs;

	public DownloadProvider() {
		// Needs DownloadUtils.CONTEXT to be set, because the path comes from DownloadHelper.
		mDao = new DownloadDaoImplWithoutContext(DownloadHelper.getDownloadPath() + "/download.db");
		mJobs = mDao.getAllDownloadJobs();
	}

	/**
	 * 加入下载队列。同一地址（id）的任务正在下载，或已下载完成且文件还在时，不再加入，返回 false。
	 */
	public synchronized boolean queueDownload(DownloadJob job) {
		String id = job.getEntity().getId();
		for (int i = 0; i < mJobs.size(); i++) {
			DownloadJob old = mJobs.get(i);
			// Matches on entity id; for example, a job whose earlier entry failed replaces that
			// entry, while a finished entry whose file still exists blocks the new job.
			if (id.equals(old.getEntity().getId())) {
				if (old.isRunning() || (old.getStatus() == DownloadEntity.STATUS_FINISHED && old.getFile().exists())) {
					return false;
				}
				// Only the first matching entry is removed, which keeps the list at one job per
				// id.
				mJobs.remove(i);
				break;
			}
		}
		// Gives the job its back-reference, so finish() can persist a pause or failure.
		job.mProvider = this;
		mJobs.add(job);
		mDao.add(job.getEntity());
		return true;
	}

	public synchronized void downloadCompleted(DownloadJob job) {
		mDao.add(job.getEntity());
	}

	synchronized void downloadStopped(DownloadJob job) {
		mDao.setStatus(job.getEntity(), job.getStatus());
	}

	public synchronized ArrayList<DownloadJob> getAllDownloads() {
		// Returns a snapshot; adding or removing jobs later does not change lists already
		// returned.
		return new ArrayList<DownloadJob>(mJobs);
	}
}
