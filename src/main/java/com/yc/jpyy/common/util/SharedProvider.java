package com.yc.jpyy.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 
 * be used to store something in local.
 * 
 */
public class SharedProvider {

	/**
	 * first get something from server.
	 */
	public static String FIRST_GET_INFO = "firstGetInfo";
	/**auto login*/
	public static String AUTO_LOGIN = "AUTO_LOGIN";
	
	/**remember the password*/
	public static String REM_PWD = "REM_PWD";
	
	/**the password*/
	public static String PWD = "PWD";
	
	/**the username*/
	public static String LOGIN_NO = "LOGIN_NO";
	
	/**the card id*/
	public static String CARD_ID = "CARD_ID";
	
	/**the code*/
	public static String CODE ="CODE";
	
	/**the user id*/
	public static String USER_ID ="USER_ID";
	
	/**the car plate*/
	public static String CAR_PLATE ="CAR_PLATE";
	
	/**the user real name*/
	public static String NAME1 ="NAME1";
	
	/**the charge status that is in the page of waitting sign.*/
	public static String CHARGE_STATUS ="CHARGE_STATUS";
	
	/** last get alarm time*/
	public static String LAST_GET_ALARM_TIME = "lastGetAlarmTime";

	/**
	 * store a string value with key
	 * @param context
	 * @param name
	 * @param value
	 */
	public static void saveSharedValue(Context context, String name, String value) {
		// All values live in the "SharedValue" file, separate from the "my_pref" name in Constant.
		// commit writes synchronously.
		SharedPreferences perference = context.getSharedPreferences("SharedValue", android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		editor.putString(name, value);
		editor.commit();
	}

	/**
	 * get a string value with key
	 * @param context
	 * @param key
	 * @param defvalue
	 * @return
	 */
	public static String getSharedValue(Context context, String key, String defvalue) {
		String value = null;
		SharedPreferences perferenceObjInfo = context.getSharedPreferences("SharedValue",
				android.content.Context.MODE_PRIVATE);
		value = perferenceObjInfo.getString(key, defvalue);
		// An empty stored string also yields defvalue, so "" cannot be read back.
		if (value == null || "".equals(value)) {
			value = defvalue;
		}
		return value;
	}
	
	/**
	 * get a Boolean value with key
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getSharedBooleanValue(Context context, String key) {
		SharedPreferences perferenceObjInfo = context.getSharedPreferences(
				"SharedValue", android.content.Context.MODE_PRIVATE);
		// A missing key reads as false; a key stored as a string throws ClassCastException here.
		return perferenceObjInfo.getBoolean(key, false);
	}
	
	/**
	 * store a boolean value with key
	 * @param context
	 * @param name
	 * @param value
	 */
	public static void saveSharedValue(Context context, String name,
			boolean value) {
		// Shares the "SharedValue" file with the string values, so a key name must keep one type.
		SharedPreferences perference = context.getSharedPreferences(
				"SharedValue", android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perference.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}
}
