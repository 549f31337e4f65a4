package com.yc.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * SharedPrefer简单存取工具，可以存取String, Int, Float, Boolean 类型 调用方式如下： 存String:
 * SharedPreferUtil.saveSharedValue(SettingOptionActivity.this, "account",
 * "这里放置account工具栏的值"); 取String: etAccount.setText(SharedPreferUtil.getSharedValue
 * (SettingOptionActivity.this, "account",""));
 * 
 */
public class SharedPreferUtil {
	/** SharedPrefer的名称 */
	private static final String PREFS_NAME = "SHAREDPREFERUTIL";

	/**
	 * All values share the one file PREFS_NAME. Writing a key with another type replaces the old
	 * value, and reading it with the old type then throws ClassCastException.
	 */
	private SharedPreferUtil() {

	}

	/**
	 * * 移除所有存储的TAG
	 */
	public static boolean clearAllProperties(Context context) {
		// commit() writes to disk before returning and reports success. This blocks the calling
		// thread.
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE);
		return settings.edit().clear().commit();
	}

	/**
	 * 获取String类型的property的值 *　
	 * 
	 * @param key
	 *            属性的key值 *　
	 * @param defaultValue
	 *            defaultValue 属性的默认值 *　
	 * @return 该属性的值 *　
	 * @param context
	 *            上下文
	 */
	public static String getSharedValue(Context context, String key, String defaultValue) {
		String retvalue = "";
		SharedPreferences perferenceObjInfo = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		retvalue = perferenceObjInfo.getString(key, defaultValue);
		// A stored empty string is also replaced by defaultValue, so "" can never be read back.
		if (retvalue == null || "".equals(retvalue))
			retvalue = defaultValue;
		return retvalue;
	}

	/**
	 * 获取Int类型的property的值 *　
	 * 
	 * @param context
	 * @param key
	 *            属性的key值 *　
	 * @param defaultValue
	 *            defaultValue 属性的默认值 *　
	 * @return 该属性的值 *　
	 */
	public static int getSharedValue(Context context, String key, int defaultValue) {
		int retvalue = 0;
		SharedPreferences perferenceObjInfo = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		// Returns defaultValue only when the key is absent. A stored value is returned as is, 0
		// included.
		retvalue = perferenceObjInfo.getInt(key, defaultValue);
		return retvalue;
	}

	/**
	 * 获取Float类型的property的值 *　
	 * 
	 * @param context
	 * @param key
	 *            属性的key值 *　
	 * @param defaultValue
	 *            defaultValue 属性的默认值 *　
	 * @return 该属性的值 *　
	 */
	public static float getSharedValue(Context context, String key, float defaultValue) {
		float retvalue;
		SharedPreferences perferenceObjInfo = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		retvalue = perferenceObjInfo.getFloat(key, defaultValue);
		return retvalue;
	}

	/**
	 * 获取boolean类型的property的值 *　
	 * 
	 * @param context
	 * @param key
	 *            属性的key值 *　
	 * @param defaultValue
	 *            defaultValue 属性的默认值 *　
	 * @return 该属性的值 *　
	 */
	public static boolean getSharedValue(Context context, String key, boolean defaultValue) {
		boolean retvalue;
		SharedPreferences perferenceObjInfo = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		retvalue = perferenceObjInfo.getBoolean(key, defaultValue);
		return retvalue;
	}

	/**
	 * 存放boolean类型的property的值 *　
	 * 
	 * @param context
	 * @param key
	 *            属性的key值 *　
	 * @param value
	 *            属性的值 *　
	 */
	public static void saveSharedValue(Context context, String key, boolean value) {
		SharedPreferences perference = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		editor.putBoolean(key, value);
		// commit() blocks until written. Its boolean result is not passed back to the caller.
		editor.commit();
	}

	/**
	 * * 存放String类型的property的值 *　
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            属性的key值 *　
	 * @param value
	 *            属性的值 *　
	 */
	public static void saveSharedValue(Context context, String key, String value) {
		SharedPreferences perference = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		editor.putString(key, value);
		// Passing a null value removes the key, so a later read returns defaultValue.
		editor.commit();
	}

	/**
	 * * 存放Int类型的property的值 *　
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            属性的key值 *　
	 * @param value
	 *            属性的值 *　
	 */
	public static void saveSharedValue(Context context, String key, int value) {
		SharedPreferences perference = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * * 存放Float类型的property的值 *　
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            属性的key值 *　
	 * @param value
	 *            属性的值 *　
	 */
	public static void saveSharedValue(Context context, String key, float value) {
		SharedPreferences perference = context.getSharedPreferences(PREFS_NAME,
				android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		editor.putFloat(key, value);
		editor.commit();
	}
}
