/*
 * Converts dp to pixels with the display density, rounding half up; 10 dp at density 1.5 gives
 * (int) 15.5 = 15.
 */
package com.yc.jpyy.view.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

	/**
	 * dp 转为 px (四舍五入)
	 */
	public static int dip2px(int dpValue, Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
