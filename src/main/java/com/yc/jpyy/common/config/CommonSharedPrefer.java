/*
 * Wraps device queries and SharedPreferences access for the app. The typed get and put helpers
 * share the default preferences file and commit each write synchronously. delProperties clears a
 * different file, the one named by CommonConfig.PREFS_NAME, and the login flag uses a third file,
 * so each clear or read touches only its own store. getDeviceID computes an identifier once and
 * caches it under dev_id, so later calls return the same string. The key constants name the slots
 * that callers pass to get and put.
 */
package com.yc.jpyy.common.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 描述: 通用方法
 */
public class CommonSharedPrefer {
	/**
	 * 检查手机是否有前置摄像头
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	public static boolean checkCameraFacingFront() {

		// Scans every camera index until one reports front facing. With zero cameras the loop
		// never runs and the result stays false.
		boolean flg = false;
		int cameraCount = 0;
		cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
				flg = true;
				break;
			}
		}
		return flg;
	}

	/**
	 * 获得设备信息 (手机型号)
	 * 
	 * @return
	 */
	public static String getMobleModel() {
		return Build.MODEL;
	}

	/**
	 * 获得设备信息(系统版本号)
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获得设备信息 (设备ID)
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceID(Context context) {
		// The stored identity is checked first, so the telephony and settings queries run only on
		// the first call or after dev_id is removed.
		SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor mEditor = mPrefs.edit();

		// If we didn't manage to get an identity from storage, create a new one
		String mIdentity = mPrefs.getString("dev_id", null);
		if (mIdentity == null) {
			// Try using the TelephonyManager
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			mIdentity = tm.getDeviceId();

			// If we didn't get a device ID from the phone
			// try to get the Android ID (which is not device ID, but probably
			// "good enough")
			if (mIdentity == null || mIdentity.trim().length() == 0) {
				String androidId = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

				// A non-null ANDROID_ID other than the excluded constant is hashed into a
				// name-based UUID, so the same ANDROID_ID always yields the same string. Otherwise
				// a random UUID is made, which persists only through the stored dev_id.
				try {
					// A lot of devices don't create/store an
					// ANDROID_ID correctly, or they always return the same
					// value. We check for that here
					if (!"9774d56d682e549c".equals(androidId)
							&& androidId != null) {
						UUID u = UUID.nameUUIDFromBytes(androidId
								.getBytes("utf8"));
						mIdentity = u.toString();
					} else {
						// Create a new random one
						mIdentity = UUID.randomUUID().toString();
					}
				} catch (UnsupportedEncodingException e) {
					// Wraps the checked encoding exception so callers need not declare it.
					throw new RuntimeException(e);
				}
			}
			// Stored whatever its source, so the next call returns it from preferences without
			// querying the device again.
			mEditor.putString("dev_id", mIdentity);
			mEditor.commit();
		}
		return mIdentity;
	}

	/***
	 * 描述：获取软件版本
	 * 
	 * @param context
	 * @return
	 */

	public static String getVersion(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), 0);
			// A package without a versionName falls back to CommonConfig.DEFAULT_VERSION_NAME, and
			// so does any exception while reading package info.
			String version = info.versionName;
			if (version == null) {
				version = CommonConfig.DEFAULT_VERSION_NAME;
			}
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return CommonConfig.DEFAULT_VERSION_NAME;
		}
	}

	/***
	 * 清除持久化的内存数据
	 * 
	 * @param context
	 */
	public static boolean delProperties(Context context) {

		// Clears only the CommonConfig.PREFS_NAME file. Values written by put live in the default
		// preferences and survive this call.
		SharedPreferences settings = context.getSharedPreferences(
				CommonConfig.PREFS_NAME, Context.MODE_PRIVATE);

		return settings.edit().clear().commit();

	}
	
	
	
	
	// 获取用户id
		public static String getUserId(Context con) {
			// Reads the ID key and returns null when no user id has been stored.
			return get(con, CommonSharedPrefer.ID);
		}

		// 获取信息
		public static String get(Context context, String key) {
			// Has no context or key check, unlike the typed getters; a missing key gives null.
			SharedPreferences mPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			return mPreferences.getString(key, null);
		}

		/***
		 * 获取boolean类型的数值
		 * 
		 * @param context
		 * @param key
		 * @return
		 */
		public static boolean getBooleanValue(Context context, String key) {
			// Returns false without touching preferences when context is null or the key fails
			// IsNotNullString, so false can also mean the value could not be read.
			boolean value = false;
			if (context != null && IsNotNullString(key)) {

				SharedPreferences mPreferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				value = mPreferences.getBoolean(key, false);
			}

			return value;
		}

		/***
		 * 获取整数类型的数值
		 * 
		 * @param context
		 * @param key
		 * @return
		 */
		public static int getIntValue(Context context, String key) {
			// Same guard as getBooleanValue: 0 stands for a missing value, an invalid key or a
			// null context alike.
			int value = 0;
			if (context != null && IsNotNullString(key)) {

				SharedPreferences mPreferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				value = mPreferences.getInt(key, 0);
			}

			return value;
		}
		
		/***
		 * 获取浮点类型的数值
		 * 
		 * @param context
		 * @param key
		 * @return
		 */
		public static float getFloatValue(Context context, String key) {
			float value = 0.0f;
			if (context != null && IsNotNullString(key)) {
				SharedPreferences mPreferences = PreferenceManager
						.getDefaultSharedPreferences(context);
				value = mPreferences.getFloat(key, 0.0f);
			}
			return value;
		}

		/***
		 * 验证是否有效的字符串
		 *
		 * @param mString
		 * @return
		 */
		public static final boolean IsNotNullString(String mString) {
			// Rejects null, the empty string and the literal text null. Whitespace-only strings
			// such as " " pass.
			return mString != null && !mString.equals("") && !mString.equals("null") ? true
					: false;
		}

		// 存取信息
		public static void put(Context context, String key, float value) {
			// Each put commits synchronously before returning. Reading a key with a getter of a
			// different type than it was stored with makes SharedPreferences throw
			// ClassCastException.
			SharedPreferences mPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putFloat(key, value);
			mEditor.commit();
		}
		// 存取信息
		public static void put(Context context, String key, String value) {
			SharedPreferences mPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putString(key, value);
			mEditor.commit();
		}

		// 存取信息
		public static void put(Context context, String key, int value) {
			SharedPreferences mPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putInt(key, value);
			mEditor.commit();
		}

		/***
		 * put boolean类型的值到对应位置
		 * 
		 * @param context
		 * @param key
		 * @param value
		 */
		public static void put(Context context, String key, boolean value) {
			SharedPreferences mPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putBoolean(key, value);
			mEditor.commit();
		}
	
	/*** 保存状态 */
	public static final String ADDRESS = "ADDRESS";
	public static final String USERNAME = "USERNAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String REMBER_PWD = "REMBER_PWD";
	public static final String IDCARDNO = "IDCARDNO";
	public static final String TEL = "TEL";
	public static final String ID = "ID";
	public static final String ICON = "ICON";
	/**
	 * Keys are stored exactly as their string values, so STUNUM writes stuNum and DRIVESCHOOLNAME
	 * writes driveSchoolName. Renaming a value loses data saved under the old key.
	 */
	public static final String STUNUM = "stuNum";
	public static final String DRIVETYPE = "DRIVETYPE";
	public static final String DRIVETYPENAME = "DRIVETYPENAME";
	public static final String BNAME = "BNAME";
	public static final String REALNAME = "REALNAME";
	public static final String ISBIND = "ISBIND";
	public static final String DriveSchoolId="DriveSchoolId";
	public static final String Longitude="Longitude";
	public static final String Latitude="Latitude";
	public static final String DRIVESCHOOLNAME = "driveSchoolName";
	public static final String current_subject = "current_subject";
	public static final String current_jiaolian = "current_jiaolian";
	public static final String current_time = "current_time";
	public static final String REMINDTIEM = "REMINDTIEM";
	public static final String REMINDSTATE  = "REMINDSTATE";//应用的提醒状态
	// 根据编号保存驾校的编号
	public static final String INSCODE = "inscode";
	public static final String CITY = "city";
	/**
	 * Instance method that writes isLogin as true into its own save.himi file, separate from both
	 * the default preferences and PREFS_NAME.
	 */
	public void setState(Context con) {
		SharedPreferences sp = con.getSharedPreferences("save.himi", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isLogin", true);
		editor.commit();
	}
	
	//用户登录信息保存状态
	
	public boolean getState(Context con) {
		// Returns false when isLogin has never been written.
		boolean state = false;
		SharedPreferences sp = con.getSharedPreferences("save.himi", Context.MODE_PRIVATE);
		state = sp.getBoolean("isLogin", state);
		return state;
	}



}
