package com.yc.jpyy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a phone does around the app that Robolectric leaves out: the sticky connectivity broadcast,
 * mounted storage, the system download service (fetching queued downloads for real), and time
 * passing on the main thread.
 */
public final class Device {

	private Device() {
	}

	/** A phone that is online, has mounted storage and the system download manager. */
	public static void setUp(Context context) {
		context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo downloads = new PackageInfo();
		downloads.packageName = "com.android.providers.downloads";
		downloads.applicationInfo = new ApplicationInfo();
		downloads.applicationInfo.packageName = downloads.packageName;
		shadowOf(context.getPackageManager()).installPackage(downloads);
	}

	/** Runs the main thread, letting its clock pass, until the condition holds (10 s at most). */
	public static void runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The system download service: fetches each queued download to its file, then reports it done. */
	public static int completeDownloads(Context context) throws Exception {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager sdm = Shadow.extract(dm);
		int done = 0;
		Cursor c = dm.query(new DownloadManager.Query());
		while (c.moveToNext()) {
			long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
			ShadowDownloadManager.ShadowRequest r = Shadow.extract(sdm.getRequest(id));
			if (r.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
				continue;
			}
			File file = new File(r.getDestination().getPath());
			file.getParentFile().mkdirs();
			long size = 0;
			try (InputStream in = new URL(r.getUri().toString()).openStream();
					OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; size += n) {
					out.write(buf, 0, n);
				}
			}
			r.setTotalSize(size);
			r.setBytesSoFar(size);
			r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
			context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
					.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
			done++;
		}
		c.close();
		return done;
	}

	/** Taps the button of a dialog that shows the given text. */
	public static void tap(Dialog dialog, String text) {
		Button b = find(dialog.getWindow().getDecorView(), text);
		if (b == null) {
			throw new AssertionError("no button " + text);
		}
		b.performClick();
	}

	private static Button find(View v, String text) {
		if (v instanceof Button && v.getVisibility() == View.VISIBLE
				&& text.contentEquals(((Button) v).getText())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
