/*
 * Shows a short toast; call it on a thread that has a Looper, normally the main thread.
 */
package com.yc.common.download.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
