/*
 * Queues an APK download with DownloadManager and waits for the completion broadcast through one
 * static receiver. downloadApk replaces any earlier wait, stores the new task id and registers the
 * receiver. onReceive skips other downloads, unregisters itself, checks the final status and
 * either opens the installer or shows a failure toast. Only one download is tracked at a time,
 * because downloadId and receiverContext are single static fields.
 */
package com.yc.jpyy.view.utils.update.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * 用系统下载管理器下载新版本安装包，下载完成后打开安装界面。
 */
public class DownloadApk {

	public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

	/** 正在下载的任务 id，没有时为 -1 */
	private static long downloadId = -1;
	/** 注册完成广播所用的 context */
	private static Context receiverContext;

	/**
	 * Static so registering and unregistering always refer to the same receiver object.
	 */
	private static final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// The completion broadcast covers every download on the device, so ids other than the
			// tracked one are skipped.
			if (id == -1 || id != downloadId) {
				return;
			}
			// Cleared first, so a repeated broadcast for the same id is ignored.
			downloadId = -1;
			unregisterBroadcast(context);
			DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// Stays failure when the download row is missing, for example if it was removed from
			// the queue before this runs.
			int status = DownloadManager.STATUS_FAILED;
			Cursor c = dm.query(new DownloadManager.Query().setFilterById(id));
			if (c != null) {
				if (c.moveToFirst()) {
					// Only STATUS_SUCCESSFUL leads to installation; any other status shows the
					// toast.
					status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				}
				c.close();
			}
			if (status == DownloadManager.STATUS_SUCCESSFUL) {
				installApk(context, dm.getUriForDownloadedFile(id));
			} else {
				Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}
	};

	/** 外部存储是否可用 */
	public static boolean hasSDKCard() {
		// True only when external storage is mounted read-write; a read-only mount counts as
		// unavailable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 加入系统下载队列，保存为应用下载目录下的 apkName.apk；完成后提示安装
	 */
	public static void downloadApk(Context context, String url, String title, String apkName) {
		Context app = context.getApplicationContext();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title);
		request.setDescription("正在下载" + apkName);
		request.setMimeType(APK_MIME_TYPE);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file goes to the app-specific external Download directory, named apkName with .apk
		// appended.
		request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, apkName + ".apk");
		// Drops the receiver of any earlier download so only the new id is watched.
		unregisterBroadcast(app);
		// Stored before the receiver is registered, so the receiver compares against the new id.
		downloadId = dm.enqueue(request);
		// Remembered so unregisterBroadcast knows which context to unregister from.
		receiverContext = app;
		app.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		Toast.makeText(app, "已加入下载队列", Toast.LENGTH_SHORT).show();
	}

	/** 打开系统安装界面 */
	private static void installApk(Context context, Uri apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(apk, APK_MIME_TYPE);
		// NEW_TASK because an application context starts the activity; the read grant lets the
		// installer open the downloaded file's content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.getApplicationContext().startActivity(intent);
	}

	/** 不再等待下载完成（任一 context 均可，注销注册时所用的那个） */
	public static void unregisterBroadcast(Context context) {
		// The stored context is used, not the argument, and the null check makes repeated calls do
		// nothing.
		if (receiverContext != null) {
			receiverContext.unregisterReceiver(receiver);
			receiverContext = null;
		}
	}
}
