/*
 * Compresses a bitmap to JPEG, Base64-encodes it and posts it with student, video and time fields
 * as a URL-encoded form, returning whether the server answered 200.
 */
package com.yc.jpyy.model.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.yc.common.utils.LogUtil;
import com.yc.jpyy.common.config.CommonConfig;
import com.yc.jpyy.common.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 视频学习照片上传 (addVideoPhoto.do，照片为 Base64)；在工作线程里同步调用
 */
public class PhotoUpload {

	public boolean uploadFile(String userId, Bitmap bitmap, String videoId) {
		try {
			ByteArrayOutputStream jpg = new ByteArrayOutputStream();
			// Quality 80 trades some image detail for a smaller body.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpg);
			// Base64 output contains +, / and =, which would be misread in a form body, so it is
			// URL-encoded like the other fields; a new random Id is sent on every call.
			String body = "studentId=" + enc(userId) + "&Id=" + enc(UUID.randomUUID().toString())
					+ "&photoTime=" + enc(DateUtil.getDateTime()) + "&videoId=" + enc(videoId)
					+ "&image64Base=" + enc(Base64.encodeToString(jpg.toByteArray(), Base64.NO_WRAP));
			HttpURLConnection conn = (HttpURLConnection) new URL(CommonConfig.BASE_HTTP
					+ "/jpyyService/uploadinfo/addVideoPhoto.do").openConnection();
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			int code = conn.getResponseCode();
			conn.disconnect();
			// Any status other than 200 counts as failure; exceptions are logged and also return
			// false.
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			LogUtil.e("PhotoUpload", "照片上传失败：" + e);
			return false;
		}
	}

	/**
	 * A null value is sent as an empty field rather than failing the upload.
	 */
	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}
}
