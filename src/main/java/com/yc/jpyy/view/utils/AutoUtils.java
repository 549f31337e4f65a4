/*
 * auto does nothing with the given activity, so calls to it have no effect.
 */
package com.yc.jpyy.view.utils;

import android.app.Activity;

/**
 * 屏幕适配：本工程的布局都以 dp/sp 书写，已随屏幕密度缩放，因此无需再做换算
 */
public class AutoUtils {

	public static void auto(Activity act) {
	}
}
