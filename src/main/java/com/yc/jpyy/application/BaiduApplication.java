/*
 * Application entry point that exposes the application context statically, keeps every registered
 * activity so exit can close them all, and starts image loading and crash capture at launch.
 */
package com.yc.jpyy.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yc.jpyy.common.util.CrashHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存全局 context、记录打开的界面以便一次退出，初始化图片加载和异常捕获。
 */
public class BaiduApplication extends Application {

	public static Context context;
	public static List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Static fields are readable from code without a Context, but only after onCreate has run.
		context = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		CrashHandler.getInstance().init(this);
	}

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** 关闭所有记录的界面 */
	public static void exit() {
		// Finishes every activity registered through addActivity, then empties the list so the
		// finished activities are no longer referenced.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
