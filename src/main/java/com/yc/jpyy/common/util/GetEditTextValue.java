/*
 * Reads a text view's content as a string, or as an integer that falls back to 0.
 */
package com.yc.jpyy.common.util;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 获取EditText组件的值
 * 
 * 
 */
public class GetEditTextValue {

	public static String getEdittextValue(TextView edit) {
		return edit.getText() != null ? edit.getText().toString() : "";
	}

	public static int getEdittextIntegerValue(EditText edit) {
		try {
			// "42" gives 42; "4a" or empty text makes Integer.valueOf throw, so 0 is returned.
			return edit.getText() != null ? Integer.valueOf(edit.getText().toString()) : 0;
		} catch (Exception e) {
			// 非数字内容时返回0
		}
		return 0;
	}
}
