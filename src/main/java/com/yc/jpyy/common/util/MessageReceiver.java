/*
 * Wraps a broadcast receiver for five app-defined actions. registerMessageReceiver registers it
 * and routes each matching intent's action and extras to a CallBack. sendBroadcast sends them
 * within this app, and unregisterReceiver must be called on the returned instance when done.
 */
package com.yc.jpyy.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * 广播接受者
 * 
 * 
 */
public class MessageReceiver extends BroadcastReceiver {
	/**
	 * Kept so unregisterReceiver can detach from the same context the receiver was registered
	 * with.
	 */
	private Context mContext;
	private CallBack mCallBack;
	public static final String ACTION_SELECT_QUESTION = "com.yc.jpyy.ACTION_SELECT_QUESTION";

	/**
	 * 添加启动提示
	 */
	public static final String ACTION_TRAVELSTATECHANGE = "com.yc.jpyy.ADD_THE_PROMPT";

	/**
	 * 取消启动提示
	 */
	public static final String ACTION_TRAVELPUBLISH = "com.yc.jpyy.CANCEL_THE_PROMPT";

	/**
	 * 课程预定成功 通知 ，一般有课程页应用
	 */
	public static final String ACTION_COURSEBEAN = "com.yc.jpyy.ACTION_COURSEBEAN";

	/**
	 * 修改头像通知
	 */
	public static final String ACTION_CHANGEIMG = "com.yc.jpyy.ACTION_CHANGEIMG";

	public static MessageReceiver registerMessageReceiver(Context mContext, CallBack mCallBack) {
		MessageReceiver mMessageReceiver = new MessageReceiver();
		mMessageReceiver.mCallBack = mCallBack;
		mMessageReceiver.mContext = mContext;
		IntentFilter filter = new IntentFilter();
		// A priority of 1000 puts this receiver early for ordered broadcasts of these actions.
		filter.setPriority(1000);
		filter.addAction(ACTION_SELECT_QUESTION);
		filter.addAction(ACTION_TRAVELSTATECHANGE);
		filter.addAction(ACTION_TRAVELPUBLISH);
		filter.addAction(ACTION_COURSEBEAN);
		filter.addAction(ACTION_CHANGEIMG);
		mContext.registerReceiver(mMessageReceiver, filter);
		return mMessageReceiver;
	}

	public void unregisterReceiver() {
		mContext.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != mCallBack) {
			Bundle mBundle = intent.getExtras();
			// The bundle is null when the intent has no extras, so callbacks must handle that.
			mCallBack.onReceive(intent.getAction(), mBundle);
		}
	}

	/**
	 * 发送广播
	 * 
	 * @param Action
	 */
	public static <T> void sendBroadcast(Context mContext, String Action, Bundle mBundle) {
		Intent msgIntent = new Intent();
		/**
		 * action一般这样定义：com.yc.QUEST.xx... 因为Android 的 package name类似 为com....**
		 * , 而广播的范围是针对整个Android系统的所以要尽量保证唯一性。
		 */
		msgIntent.setAction(Action);
		// Limiting the intent to this package means only this app's receivers get it.
		msgIntent.setPackage(mContext.getPackageName());
		// The bundle is optional; a null bundle sends the action alone.
		if (null != mBundle) {
			msgIntent.putExtras(mBundle);
		}
		mContext.sendBroadcast(msgIntent);
	}

	public interface CallBack {
		public void onReceive(String action, Bundle mBundle);
	}
}
