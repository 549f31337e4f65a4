/*
 * Installs itself as the process-wide uncaught-exception handler and chains to the handler it
 * replaced. Each crash becomes a timestamped text file in the app's crash directory.
 * doUpLoadServer later sends every saved file to a URL on a background thread. A report is deleted
 * only after the server answers 200, so failed uploads are retried on the next call. init must run
 * first, because it sets the directory that both saving and uploading use.
 */
package com.yc.jpyy.common.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * 全局异常捕获：未捕获的异常写成报告保存在应用目录 crash/ 下，下次启动时由 doUpLoadServer 上传，
 * 上传成功的报告即删除。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private File mDir;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mDir = new File(context.getFilesDir(), "crash");
		// Calling init twice must not record this handler as its own predecessor, because
		// uncaughtException would then recurse forever.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The report is written first; the previous handler then runs so the platform still ends
		// the process as usual.
		saveCrashInfo(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/** 保存异常报告，返回报告文件 */
	public File saveCrashInfo(Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println("time=" + DateUtil.getDateTime());
		pw.println("model=" + Build.MODEL + " android=" + Build.VERSION.RELEASE);
		ex.printStackTrace(pw);
		pw.close();
		try {
			mDir.mkdirs();
			// The millisecond timestamp keeps report names unique and lets them sort in crash
			// order.
			File f = new File(mDir, "crash-" + System.currentTimeMillis() + ".log");
			OutputStream os = new FileOutputStream(f);
			os.write(sw.toString().getBytes("UTF-8"));
			os.close();
			return f;
		} catch (Exception e) {
			// This also covers mDir being null when init was not called; the caller then gets null
			// instead of a file.
			Log.e(TAG, "save crash report", e);
			return null;
		}
	}

	/** 在后台把保存的报告逐个以表单字段 exception POST 到 url，成功后删除；done 不为空时在结束后运行 */
	public void doUpLoadServer(final String url, final Runnable done) {
		// The file list is taken on the caller's thread; when there is nothing to upload, the
		// method returns at once and done is never run.
		final File[] logs = mDir == null ? null : mDir.listFiles();
		if (logs == null || logs.length == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (File f : logs) {
					try {
						HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
						String report = new String(Files.readAllBytes(f.toPath()), "UTF-8");
						OutputStream os = conn.getOutputStream();
						os.write(("exception=" + URLEncoder.encode(report, "UTF-8")).getBytes("UTF-8"));
						os.close();
						// Any status other than 200 keeps the file for a later attempt; one
						// failing file does not stop the others.
						if (conn.getResponseCode() == 200) {
							f.delete();
						}
						conn.disconnect();
					} catch (Exception e) {
						Log.e(TAG, "upload crash report", e);
					}
				}
				// done runs on the background thread, not on the caller's thread.
				if (done != null) {
					done.run();
				}
			}
		}).start();
	}
}
