/*
 * Schedules a repeating alarm that starts the service matching a fixed intent action. Singleton
 * builds the shared alarm manager and pending intent, which startService arms and stopService
 * cancels.
 */
package com.yc.jpyy.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 打算,不断循环请求服务器产生最新的动态
 * 
 *
 */
public class AutoSigninManager {
	private static AutoSigninManager mAutoSigninAdmin;
	private AlarmManager mAlarmManager;
	private PendingIntent pendingIntent;

	public static synchronized AutoSigninManager Singleton(Context mContext) {
		if (mAutoSigninAdmin == null) {
			// Only the first call's context is used; later calls return this instance unchanged.
			mAutoSigninAdmin = new AutoSigninManager();
			mAutoSigninAdmin.mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE); // 初始化闹钟服务
			Intent intent = new Intent();
			intent.setAction("android.intent.action.AutoSigninService");
			mAutoSigninAdmin.pendingIntent = PendingIntent.getService(mContext, 0, intent, 0);
		}
		return mAutoSigninAdmin;
	}

	public void startService() {
		// The first run is 5000 ms from now, then every 15 * 60 * 1000 = 900000 ms (15 minutes).
		mAlarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 5000, 15 * 60 * 1000,
				pendingIntent);
	}

	public void stopService(Context mContext) {
		mAlarmManager.cancel(pendingIntent);
	}
}
