/*
 * Process-wide wrapper around one AsyncHttpClient, so every request shares its timeout and
 * interceptor settings and can be cancelled per Context.
 */
package com.yc.jpyy.model.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yc.jpyy.common.config.CommonConfig;

import org.apache.http.client.protocol.RequestProxyAuthentication;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 所有接口请求的入口：以表单 POST 到 CommonConfig.BASE_URL + 相对路径。
 */
public class HttpModeUtil {

	private static HttpModeUtil instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	private HttpModeUtil() {
		client.setTimeout(CommonConfig.DEFAULT_HTTP_TIMEOUT);
		// 所有请求共用一个 HttpContext：此拦截器从中取"当前连接"，并发时会取到别的请求已释放的连接
		// （Connection has been shut down）。应用不走需认证的代理，不需要它。
		((DefaultHttpClient) client.getHttpClient()).removeRequestInterceptorByClass(RequestProxyAuthentication.class);
	}

	/**
	 * Created lazily on first use; synchronized so two threads can't create two clients.
	 */
	public static synchronized HttpModeUtil getInstance() {
		if (instance == null) {
			instance = new HttpModeUtil();
		}
		return instance;
	}

	public void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler handler) {
		// url is relative; for example, a path is appended directly to BASE_URL with no separator
		// added here.
		client.post(context, CommonConfig.BASE_URL + url, params, handler);
	}

	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		// Cancels the requests that were posted with this same Context.
		client.cancelRequests(context, mayInterruptIfRunning);
	}
}
