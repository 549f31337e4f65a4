/*
 * Turns JSON text into objects of a requested class, using one Gson held by a shared instance that
 * is created on first use.
 */
package com.yc.jpyy.model.json;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

public class ResolveUtil {

	private static ResolveUtil instance = null;

	private Gson mGson;

	public static ResolveUtil getParseInstance() {
		if (instance == null)
			instance = new ResolveUtil();

		return instance;
	}

	public ResolveUtil() {
		init_params();
	}

	private void init_params() {
		mGson = new Gson();
	}

	/**
	 * Returns null when the input is null or when Gson throws while parsing. Any non-null input is
	 * logged before it is parsed.
	 */
	public <T> T onGetObject(String results, Class<T> cls) {
		T mT = null;
		if (results == null)
			return mT;
		LogUtils.i(results);
		try {
			mT = mGson.fromJson(results, cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mT;
	}
}
