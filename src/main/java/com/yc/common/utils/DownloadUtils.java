/*
 * Wraps file downloading behind a lazily created singleton whose working state lives in static
 * fields. init must run first, because it stores the application context, the Wi-Fi-only flag and
 * the DownloadManager that every later call uses. doDownload builds a DownloadItem from the URL
 * and can first ask the user through a CustomerDialog. It then fills a MediaItem and hands it to
 * the manager. Completion is reported by a package-limited broadcast carrying a DownloadEntity,
 * which DownloadListener receivers pass to a DownloadFinishCallBack until cancelDownloadListener
 * unregisters them.
 */
package com.yc.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.yc.common.download.DownloadActivity;
import com.yc.common.download.DownloadEntity;
import com.yc.common.download.DownloadHelper;
import com.yc.common.download.DownloadManager;
import com.yc.common.download.config.Configs;
import com.yc.common.download.model.DownloadItem;
import com.yc.common.download.model.MediaItem;
import com.yc.common.view.CustomerDialog;

/**
 * 文件下载  另外需要在主Application中onCreate中
 * 
 * @InstantMethod DownloadUtils.init(this, false);
 */
public class DownloadUtils {
	/**
	 * Application context set by init and null until then, so every method that uses it requires
	 * init to have run first.
	 */
	public static Context CONTEXT;
	// 单例
	private static DownloadUtils INSTANCE;
	// 下载任务管理器
	private static DownloadManager mDownloadManager;

	public static final String ACTION_DOWNLOADFINISH = "com.yicheng.downloadutils.ACTION_DOWNLOADFINISH";

	/**
	 * 是否重新启动服务，
	 */
	private boolean isDownloadReStart = false;

	private DownloadUtils() {

	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance; the instance
	 * itself carries only the restart flag.
	 */
	public static synchronized DownloadUtils getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DownloadUtils();
		}
		return INSTANCE;
	}

	/**
	 * 初始化
	 * 
	 * @param mContext
	 *            上下文
	 * @param isDownloadOnlyWiFi
	 *            是否只有在wifi状态下才允许下载
	 */
	public static synchronized void init(Context mContext,
			boolean isDownloadOnlyWiFi) {
		// Written to the shared Configs field rather than to this instance, so a later init call
		// overwrites it for all callers.
		Configs.ISDOWNLOADONLYWIFI = isDownloadOnlyWiFi;
		// The application context is kept so that this static reference does not hold on to an
		// Activity passed in.
		CONTEXT = mContext.getApplicationContext();
		mDownloadManager = DownloadManager.getInstance(mContext);
	}

	/**
	 * 观察者模式(注册广播)
	 * 
	 * @param mContext
	 * @param mCallBack
	 * @return
	 */
	public DownloadListener setDownloadListener(Context mContext, DownloadFinishCallBack mCallBack) {
		return DownloadListener.registerMessageReceiver(mContext, mCallBack);
	}

	/**
	 * 去掉观察者监听
	 * 
	 * @param mDownloadListener
	 */
	public void cancelDownloadListener(DownloadListener mDownloadListener) {
		// Unregisters from the context given at registration; unregistering the same listener
		// twice makes Android throw IllegalArgumentException.
		mDownloadListener.unregisterReceiver();
	}

	/**
	 * 查看下载管理器
	 */
	public void viewDownloadManager() {
		Intent mIntent = new Intent(CONTEXT, DownloadActivity.class);
		// Needed because CONTEXT is an application context, which cannot start an activity without
		// a new task.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CONTEXT.startActivity(mIntent);
	}

	/**
	 * 下载文件，不用传递文件名，会自动填充文件名
	 * 
	 * @param url
	 *            下载的url
	 */
	public void doDownload(final String url) {
		// No dialog and a null path, so the file goes to the default download path.
		doDownload(CONTEXT, url, null, false);
	}

	/**
	 * 下载文件，不用传递文件名，会自动填充文件名
	 * 
	 * @param mContext
	 *            显示确认对话框的 Activity（对话框需要窗口，不显示时可传任意 context）
	 * @param url
	 *            下载的url
	 * @param savePath
	 *            保存的路径
	 */
	public void doDownload(Context mContext, final String url, final String savePath, boolean isShowDialogforDownload) {
		// Always built with CONTEXT; mContext is used only to host the dialog.
		final DownloadItem item = new DownloadItem(CONTEXT, url);
		if (!isShowDialogforDownload) {
			download(item, savePath);
		} else {
			CustomerDialog
					.getDialogBuilder(mContext)
					.setAllProperties("是否下载", item.getFileName(), "下载", null, null, new CustomerDialog.OnClickListener() {

						@Override
						public void onButtonClick(CustomerDialog mCustomerDialog, CharSequence buttonOk) {
							// The download starts only on the confirm button; cancelling the
							// dialog starts nothing.
							download(item, savePath);
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
						}
					}).setCancelable(true).create().show();
		}
	}

	private void download(DownloadItem item, String savePath) {
		MediaItem mediaItem = new MediaItem();
		// The URL doubles as the item id, and the size and headers are left at 0 and null here.
		mediaItem.setId(item.getUrl());
		mediaItem.setUrl(item.getUrl());
		mediaItem.setName(item.getFileName());
		mediaItem.setMimetype(null);
		mediaItem.setContentLength(0);
		mediaItem.setContentDisposition(null);
		mediaItem.setUserAgent(null);
		// An empty or "null" savePath falls back to DownloadHelper.getDownloadPath(); for example,
		// doDownload(url) passes null and ends up there.
		if (EmptyUtil.NoEmptyString(savePath)) {
			mediaItem.setSrcPath(savePath);
		} else {
			mediaItem.setSrcPath(DownloadHelper.getDownloadPath());
		}
		mDownloadManager.download(mediaItem, CONTEXT);
	}

	public DownloadManager getDownloadManager() {
		return mDownloadManager;
	}

	public boolean isDownloadReStart() {
		return isDownloadReStart;
	}

	public void setDownloadReStart(boolean isDownloadReStart) {
		this.isDownloadReStart = isDownloadReStart;
	}

	/**
	 * 下载监听广播
	 */
	public static class DownloadListener extends BroadcastReceiver {
		private DownloadFinishCallBack mCallBack;
		private Context mContext;

		private static DownloadListener registerMessageReceiver(Context mContext, DownloadFinishCallBack mCallBack) {
			DownloadListener mMessageReceiver = new DownloadListener();
			mMessageReceiver.mCallBack = mCallBack;
			// Kept so that unregisterReceiver removes the receiver from the same context it was
			// registered on.
			mMessageReceiver.mContext = mContext;
			IntentFilter filter = new IntentFilter();
			filter.setPriority(1000);
			filter.addAction(ACTION_DOWNLOADFINISH);
			// The flag overload exists from API 33 on; RECEIVER_NOT_EXPORTED stops other apps from
			// delivering this action, and older versions use the plain call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				mContext.registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				mContext.registerReceiver(mMessageReceiver, filter);
			}
			return mMessageReceiver;
		}

		private void unregisterReceiver() {
			mContext.unregisterReceiver(this);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Other actions and a null callback are ignored; the entity is null if the sender put
			// no extra.
			if (mCallBack != null && ACTION_DOWNLOADFINISH.equals(intent.getAction())) {
				DownloadEntity mDownloadEntity = (DownloadEntity) intent.getSerializableExtra("DownloadEntity");
				mCallBack.onFinish(mDownloadEntity);
			}
		}

		public static void sendBroadcast(Context mContext, DownloadEntity mDownloadEntity) {
			Intent mIntent = new Intent();
			mIntent.setAction(ACTION_DOWNLOADFINISH);
			// Limits delivery to this app, matching the not-exported registration.
			mIntent.setPackage(mContext.getPackageName());
			mIntent.putExtra("DownloadEntity", mDownloadEntity);
			mContext.sendBroadcast(mIntent);
		}
	}

	/**
	 * 下载完成回调接口
	 * 
	 */
	public interface DownloadFinishCallBack {
		/**
		 * @param mDownloadEntity
		 *            广播中携带的下载实体
		 */
		public void onFinish(DownloadEntity mDownloadEntity);
	}
}
