/*
 * Checks whether the platform download provider package is enabled and, if it is not, sends the
 * user to its settings page. One process-wide instance holds an application context, refreshed on
 * every getInstance call.
 */
package com.yc.jpyy.view.utils.update.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统下载管理器的检查：下载管理器被停用时，引导用户到它的设置页面打开。
 */
public class DownLoadUtils {

	/** 系统下载管理器所在的包 */
	public static final String DOWNLOAD_MANAGER_PACKAGE = "com.android.providers.downloads";

	private static DownLoadUtils instance;
	private Context mContext;

	private DownLoadUtils(Context context) {
		// The application context is stored instead of an activity, which is why started
		// activities need FLAG_ACTIVITY_NEW_TASK.
		mContext = context.getApplicationContext();
	}

	public static synchronized DownLoadUtils getInstance(Context context) {
		if (instance == null) {
			instance = new DownLoadUtils(context);
		}
		// Refreshed on every call, so the stored context comes from the latest caller.
		instance.mContext = context.getApplicationContext();
		return instance;
	}

	/** 下载管理器是否可用（已安装且未被停用） */
	public boolean canDownload() {
		try {
			int state = mContext.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE);
			// Default and enabled states count as usable; only the three disabled states count as
			// unavailable.
			return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					&& state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
					&& state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
		} catch (IllegalArgumentException e) {
			// getApplicationEnabledSetting throws IllegalArgumentException when the package is not
			// installed, which counts as unavailable.
			return false;
		}
	}

	/** 打开下载管理器的应用详情，让用户启用它 */
	public void skipToDownloadManager() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE));
		// Needed because the context is an application context, not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no details screen exists, opens the full app list so the user can find the
			// provider there.
			Intent all = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			all.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(all);
		}
	}
}
