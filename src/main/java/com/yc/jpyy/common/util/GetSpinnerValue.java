/*
 * Maps a Spinner's current selection to a value, either by indexing a parallel array or by reading
 * the selected adapter item.
 */
package com.yc.jpyy.common.util;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.Map;

/**
 * 获取Spinner组件的value值
 * 
 * 
 */
public class GetSpinnerValue {
	/**
	 * 通过Spinner的选择项的index和传入数组来获取值
	 * 
	 * @param spinner
	 * @param key
	 * @return
	 */
	public static String getSpinnerValueByPosition(Spinner spinner, String[] key) {
		// With key {"A","B"} and position 1 this returns "B"; a null array or a position past its
		// end gives an empty string.
		if (null != key && key.length > spinner.getSelectedItemPosition()) {
			return key[spinner.getSelectedItemPosition()];
		}
		return "";
	}

	/**
	 * 通过Spinner的选择的项获取值
	 * 
	 * @param spinner
	 * @return
	 */
	public static String getSpinnerValueByPosition(Spinner spinner) {
		String value = "";

		if (null != spinner) {
			SpinnerAdapter ad = spinner.getAdapter();
			// Adapter items must be Map<String, String>; the result is the "code" entry, or null
			// when that key is absent.
			Map<String, String> d = (Map<String, String>) ad.getItem(spinner.getSelectedItemPosition());
			value = d.get("code");
		}
		return value;
	}

	/**
	 * 通过Spinner的选择项的index和传入数组来获取值
	 * 
	 * @param spinner
	 * @param value
	 * @return
	 */
	public static int getSpinnerIntValueByPosition(Spinner spinner, String[] value) {
		if (value.length > spinner.getSelectedItemPosition()) {
			// An empty entry gives 0; a non-numeric entry makes Integer.valueOf throw.
			if (value[spinner.getSelectedItemPosition()].length() > 0) {
				return Integer.valueOf(value[spinner.getSelectedItemPosition()]).intValue();
			}
		}
		return 0;
	}
}
