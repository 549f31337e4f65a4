/*
 * Runs downloads as a started service that reports their state through notifications. An intent
 * with ACTION_ADD_TO_DOWNLOAD carries a serializable DownloadEntity, which is wrapped in a
 * DownloadJob, queued in the shared provider and started unless it is paused. One listener turns
 * job callbacks into notifications: a progress notification for each job, keyed by the job's
 * hash-based id and kept in a map so progress updates can re-post it, and one notification under a
 * shared id that shows the "added" message and later the "completed" message. onCreate sets the
 * notification manager and provider that every callback uses.
 */
package com.yc.common.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.yc.common.download.utils.DownloadTools;
import com.yc.common.download.utils.NetworkUtil;
import com.yc.common.download.utils.OpenFileUtils;
import com.yc.common.utils.DownloadUtils;
import com.yc.common.utils.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Download service class.
 */
@SuppressLint("UseSparseArrays")
public class DownloadService extends Service {

	/** Intent action for opening download service. */
	public final static String ACTION_ADD_TO_DOWNLOAD = "add_to_download";

	/** Extra containing media item to download. */
	public final static String EXTRA_MEDIAITEM_ENTRY = "mediaItem";

	/** The notification id. */
	private static final int DOWNLOAD_NOTIFY_ID = 667668;

	/** The notification manager. */
	private NotificationManager mNotificationManager = null;

	private ArrayList<DownloadJobListener> mListeners = new ArrayList<DownloadJobListener>();

	// download provider
	private DownloadProvider mDownloadProvider;
	
	/**
	 * Progress notifications keyed by the job's getNotifyIdByHashId value. The map is created on
	 * the first downloading callback, and a job's entry is removed when it pauses.
	 */
	private HashMap<Integer, Notification> notifications;
	
	/**
	 * Holds only the latest completion notification; each finished job overwrites it.
	 */
	private Notification completedNotification;
	
	private DownloadJobListener mDownloadJobListener = new DownloadJobListener() {

				@Override
				public void downloadEnded(DownloadJob job) {
				    // Runs first so the user sees the job's name with a fixed suffix before the
				    // provider and the notifications are updated.
				    Toast.makeText(DownloadService.this, job.getEntity().getName() + " 已下载完成", Toast.LENGTH_SHORT).show();
					mDownloadProvider.downloadCompleted(job);
					// Posts under the shared DOWNLOAD_NOTIFY_ID, so it replaces the "added to
					// download" notification from downloadStarted.
					displayNotificationOnCompleted(
							R.drawable.download_notification_icon,
							R.string.download_complete, job.getEntity()
									.getName(), job);

					// The size manager is a static field on the activity, so it is refreshed only
					// while it is set.
					if (DownloadActivity.mSizeManager != null) {
						DownloadActivity.mSizeManager.asyncRefreshSdcardSize();
					}

					DownloadUtils.DownloadListener.sendBroadcast(getApplicationContext(), job.getEntity());
				}

				@Override
				public void downloadOnDownloading(DownloadJob job) {
					if (notifications == null) {
						notifications = new HashMap<Integer, Notification>();
					}
					// A new Notification is built and stored on each call, replacing any earlier
					// entry for the same job id, so the map always holds the notification most
					// recently posted for that job.
					Notification n = new Notification(R.drawable.download_notification_icon, job.getEntity().getName(), System.currentTimeMillis());
					notifications.put(job.getNotifyIdByHashId(), n);
					Log.e("ZCY", job.getNotifyIdByHashId() + "");
					// FLAG_NO_CLEAR stops the user from swiping away an active download's
					// notification.
					n.flags = Notification.FLAG_NO_CLEAR;
					
					Intent managerIntent = new Intent(DownloadService.this, DownloadActivity.class);
					managerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Uses R.string.app_name as the request code together with
					// FLAG_UPDATE_CURRENT, so a matching earlier PendingIntent has its extras
					// replaced rather than a new one being added.
					PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, R.string.app_name, managerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					n.contentIntent = contentIntent;
					n.contentView = new RemoteViews(DownloadUtils.CONTEXT.getPackageName(), R.layout.item_download_notify);
					DownloadEntity entity = job.getEntity();
					String mediaName = entity.getName();
					n.contentView.setTextViewText(R.id.lblVideoName, mediaName);
					
					n.contentView.setViewVisibility(R.id.tv_downCount, View.GONE);
					n.contentView.setTextViewText(R.id.tv_already_download, DownloadTools.getDownloadedSize(job.getDownloadedSize()) + "M");
					n.contentView.setTextViewText(R.id.tv_download_speed, getString( R.string.down_state_start));
					n.contentView.setTextViewText(R.id.tv_total_download, "/" + DownloadTools.getTotalSize(job.getTotalSize()) + "MB" + " - ");
					// The bar's maximum is fixed at 100, so job.getProgress() is shown as a value
					// out of 100 (for example, 40 fills 40 percent).
					n.contentView.setProgressBar(R.id.ProgressBarDown, 100, job.getProgress(), false);

					// The notification is posted in every case except when the network is
					// unavailable and the entity status is STATUS_PAUSE.
					if(NetworkUtil.isNetworkAvailable(DownloadService.this)) {
						mNotificationManager.notify(job.getNotifyIdByHashId(), n);
					} else if(job.getEntity().getStatus() == DownloadEntity.STATUS_PAUSE) {
						// no network and paused by the user: leave the notification hidden
					} else {
						mNotificationManager.notify(job.getNotifyIdByHashId(), n);
					}
				}

				@Override
				public void downloadOnPause(DownloadJob job) {
					if(job != null && notifications != null) {
						// Dropping the map entry makes later updateNotifyOnDownloading calls for
						// this job find null and skip re-posting.
						notifications.remove(job.getNotifyIdByHashId());
						mNotificationManager.cancel(job.getNotifyIdByHashId());
						// The shared-id notification is cancelled too, so no "added" message stays
						// on screen while the job is paused.
						mNotificationManager.cancel(DOWNLOAD_NOTIFY_ID);
					}
				}

				@Override
				public void downloadStarted(DownloadJob job) {
					// The message is the entity name followed by a fixed resource string, posted
					// under the shared DOWNLOAD_NOTIFY_ID.
					displayNotification(R.drawable.download_notification_icon,
							R.string.app_name, 
							job.getEntity().getName()
							+ DownloadService.this
									.getString(R.string.add_download_notification));

				}

				@Override
				public void downloadPaused(DownloadJob job) {
					mNotificationManager.cancel(DOWNLOAD_NOTIFY_ID);
				}

				@Override
				public void updateNotifyOnDownloading(DownloadJob job) {
				
					try {
						// If no downloading callback has run yet, the map is still null; the
						// resulting exception is caught below and printed.
						Notification n = notifications.get(job.getNotifyIdByHashId());

						if(n != null) {
							// A fresh RemoteViews replaces the old content view, so the re-posted
							// notification carries the file name and the current size and progress
							// values.
							RemoteViews remoteView = new RemoteViews(DownloadService.this.getPackageName(), R.layout.item_download_notify);
							remoteView.setTextViewText(R.id.lblVideoName, job.getEntity().getName());
							remoteView.setViewVisibility(R.id.tv_downCount, View.GONE);
							remoteView.setTextViewText(R.id.tv_already_download, DownloadTools.getDownloadedSize(job.getDownloadedSize()) + "M");
							remoteView.setTextViewText(R.id.tv_total_download, "/" + DownloadTools.getTotalSize(job.getTotalSize()) + "MB" + " - ");
							remoteView.setTextViewText(R.id.tv_download_speed, getString(R.string.down_state_start));
							remoteView.setProgressBar(R.id.ProgressBarDown, 100, job.getProgress(), false);
							
							// Only the content view is swapped; the flags and content intent set
							// in downloadOnDownloading are kept.
							n.contentView = remoteView;
							
							mNotificationManager.notify(job.getNotifyIdByHashId(), n);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients can't bind; the service is used only through startService
		// intents.
		return null;
	}

	/** Called when the service is created. */
	@Override
	public void onCreate() {

		mListeners.add(mDownloadJobListener);

		// Must be set before any job callback runs, because every notify and cancel call in the
		// listener goes through it.
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		if (notifications != null) {
			for (Integer integer : notifications.keySet()) {
				mNotificationManager.cancel(integer);
				stopSelf();
			}
		}

		// clear all notifications
		mNotificationManager.cancelAll();

		// The provider comes from the shared DownloadUtils instance, so its queue outlives this
		// service object.
		mDownloadProvider = DownloadUtils.getInstance().getDownloadManager()
				.getProvider();
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			if(ACTION_ADD_TO_DOWNLOAD.equals(intent.getAction())) {
				DownloadEntity entry = (DownloadEntity)intent.getSerializableExtra(EXTRA_MEDIAITEM_ENTRY);
				// The startId goes into the job unchanged.
				addToDownloadQueue(entry, startId);
			}
		}
		
		// Intents without the add action are ignored, and the default start mode from Service is
		// returned.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * If queueDownload returns false, nothing more happens: no listener is set and the job is not
	 * started.
	 */
	public void addToDownloadQueue(DownloadEntity entry, int startId) {
		// get path to download
		String downloadPath = DownloadHelper.getDownloadPath();

		// make new job from entry
		DownloadJob downloadJob = new DownloadJob(entry, downloadPath, startId);
		
		// add to the download queue
		if (mDownloadProvider.queueDownload(downloadJob)) {			
			// The listener is set before notifyDownloadStarted so that call reaches
			// downloadStarted here.
			downloadJob.setListener(mDownloadJobListener);
			// Entries flagged isFromStart skip the "added to download" notification.
			if(!entry.isFromStart()) {
				downloadJob.notifyDownloadStarted();
			}
			
			// Paused jobs (STATUS_PAUSE) are queued but not started; they are only marked as paused by
			// the user.
			if(downloadJob.getStatus() != DownloadEntity.STATUS_PAUSE) {
				downloadJob.start();
			} else {
				// The job stays in the queue but does not run; the user-pause flag marks the pause
				// as the user's.
				downloadJob.setUserPause(true);
			}
		}
	}

	/** Called when the service was destoyed. */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Display notification.
	 * 
	 * @param icon
	 *            the icon id
	 * @param contentTitle
	 *            the content title
	 * @param notificationMessage
	 *            the notification message
	 */
	protected void displayNotification(int icon, int contentTitle,
			String notificationMessage) {
		CharSequence tickerText = notificationMessage;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);

		Intent notificationIntent = new Intent(this, DownloadActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
			
		CharSequence contentText = notificationMessage;
		notification = new Notification.Builder(this).setSmallIcon(icon).setTicker(tickerText).setWhen(when).setContentTitle(
				getString(contentTitle)).setContentText(contentText).setContentIntent(contentIntent).build();
		// OR-ing in FLAG_NO_CLEAR keeps the builder's own flags and makes the "added" notification
		// survive a clear-all.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		mNotificationManager.notify(DOWNLOAD_NOTIFY_ID, notification);
	}

	private void displayNotificationOnCompleted(int icon, int contentTitle,
			String notificationMessage, DownloadJob job) {

		completedNotification = new Notification(icon, notificationMessage, System.currentTimeMillis());

		completedNotification.tickerText = notificationMessage + getString(R.string.download_complete);
		// The file path is the entity's source folder and name joined by "/", for example "dir"
		// and "a.mp4" give "dir/a.mp4".
		Intent pIntent = OpenFileUtils.openFile(job.getEntity().getSrcPath() + "/" + job.getEntity().getName());
		// If no intent is returned, the notification gets no content intent and tapping it opens
		// nothing.
		if(pIntent != null) {
			PendingIntent contentIntent = PendingIntent.getActivity(
					this, R.string.app_name, pIntent, PendingIntent.FLAG_UPDATE_CURRENT);	
			completedNotification.contentIntent = contentIntent;
		}
		completedNotification.contentView = new RemoteViews(DownloadUtils.CONTEXT.getPackageName(), R.layout.item_download_notify);
		completedNotification.contentView.setImageViewResource(R.id.iv_notify_start, R.drawable.download_notify_complete);
		completedNotification.contentView.setViewVisibility(R.id.tv_already_download, View.GONE);
		completedNotification.contentView.setViewVisibility(R.id.tv_complete_download, View.VISIBLE);
		// The progress area, speed, total and count views are hidden, leaving the name and the
		// completion label.
		completedNotification.contentView.setViewVisibility(R.id.linearLayProcess, View.GONE);
		completedNotification.contentView.setViewVisibility(R.id.tv_download_speed, View.GONE);
		completedNotification.contentView.setViewVisibility(R.id.tv_total_download, View.GONE);
		completedNotification.contentView.setViewVisibility(R.id.tv_downCount, View.GONE);
		
		completedNotification.contentView.setTextViewText(R.id.lblVideoName, notificationMessage);
		completedNotification.contentView.setImageViewResource(R.id.iv_notify_start, R.drawable.download_notify_complete);
		
		// Plain assignment drops all other flags, so unlike the progress notifications this one
		// can be cleared and goes away when tapped.
		completedNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(DOWNLOAD_NOTIFY_ID, completedNotification);
	}
}
