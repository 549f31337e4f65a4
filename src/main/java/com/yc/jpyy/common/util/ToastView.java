/*
 * Shows text as a short toast.
 */
package com.yc.jpyy.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastView {
	public static void showMessage(Context mContext, String tv) {
		Toast.makeText(mContext, tv, Toast.LENGTH_SHORT).show();
	}

}
