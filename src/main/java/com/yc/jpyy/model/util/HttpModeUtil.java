package com.yc.jpyy.model.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yc.jpyy.common.config.CommonConfig;

/**
 * 所有接口请求的入口：以表单 POST 到 CommonConfig.BASE_URL + 相对路径。
 */
public class HttpModeUtil {

	private static HttpModeUtil instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	private HttpModeUtil() {
		client.setTimeout(CommonConfig.DEFAULT_HTTP_TIMEOUT);
	}

	public static synchronized HttpModeUtil getInstance() {
		if (instance == null) {
			instance = new HttpModeUtil();
		}
		return instance;
	}

	public void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler handler) {
		client.post(context, CommonConfig.BASE_URL + url, params, handler);
	}

	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		client.cancelRequests(context, mayInterruptIfRunning);
	}
}
