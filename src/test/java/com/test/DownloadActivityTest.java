package com.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.common.download.DownloadHelper;
import com.yc.common.download.DownloadService;
import com.yc.common.utils.DownloadUtils;
import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

/** The download demo screen and the download library behind it (issue 11). */
public class DownloadActivityTest extends AppTestSupport {

	private Application app;
	private DownloadActivity demo;
	private DownloadService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		network(ConnectivityManager.TYPE_WIFI);
		demo = Robolectric.buildActivity(DownloadActivity.class).setup().get();
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	/** Downloads as the demo's buttons do, and runs the service start the library asked for. */
	private void download(String url) {
		DownloadUtils.getInstance().doDownload(url);
		Intent start = shadowOf(app).getNextStartedService();
		if (service == null) {
			service = Robolectric.buildService(DownloadService.class, start).create().get();
		}
		service.onStartCommand(start, 0, 1);
	}

	/** Opens the download list through the demo's fourth button. */
	private ListView openList() {
		demo.findViewById(R.id.button4).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(com.yc.common.download.DownloadActivity.class.getName(), started.getComponent().getClassName());
		Activity list = Robolectric.buildActivity(com.yc.common.download.DownloadActivity.class, started).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return (ListView) list.findViewById(R.id.lv_download);
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int rowsInDb(String url, int status) {
		SQLiteDatabase db = app.openOrCreateDatabase("download.db", 0, null);
		Cursor c = db.rawQuery("SELECT downloaded FROM download WHERE hashId = ?", new String[] { url });
		int n = 0;
		while (c.moveToNext()) {
			assertEquals(status, c.getInt(0));
			n++;
		}
		c.close();
		return n;
	}

	@Test
	public void demoOpens() {
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 }) {
			assertTrue(demo.findViewById(id).isShown());
		}
	}

	@Test
	public void fourthButtonOpensTheDownloadList() {
		ListView list = openList();
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(text(list.getRootView(), R.id.tv_sdcard_size).startsWith("剩余空间："));
	}

	@Test
	public void downloadFinishesListedKeptAndCalledBack() throws Exception {
		String url = backend.fileUrl("sample_image1.png");
		download(url);
		waitFor(() -> !ShadowLog.getLogsForTag("mDownloadEntity").isEmpty());

		assertTrue(ShadowLog.getLogsForTag("mDownloadEntity").get(0).msg.contains("name=sample_image1.png"));
		byte[] served = Files.readAllBytes(new File("stubs/backend/seed/files/sample_image1.png").toPath());
		assertArrayEquals(served, Files.readAllBytes(new File(DownloadHelper.getDownloadPath(), "sample_image1.png").toPath()));
		assertEquals(1, rowsInDb(url, 2));
		// the progress notice, updated as the bytes came, still names the file
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		android.view.View notice = shadowOf(nm).getNotification(url.hashCode()).contentView.apply(app, new FrameLayout(app));
		assertEquals("sample_image1.png", text(notice, R.id.lblVideoName));
		assertEquals(android.view.View.GONE, notice.findViewById(R.id.tv_downCount).getVisibility());

		ListView list = openList();
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("sample_image1.png", text(row, R.id.tv_download_name));
		assertEquals("已完成", text(row, R.id.tv_download_state));
	}

	@Test
	public void secondDownloadOfTheSameUrlIsNotQueued() throws Exception {
		String url = backend.fileUrl("sample_image1.png");
		download(url);
		waitFor(() -> !ShadowLog.getLogsForTag("mDownloadEntity").isEmpty());
		File file = new File(DownloadHelper.getDownloadPath(), "sample_image1.png");
		assertTrue(file.setLastModified(1000));

		download(url);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, DownloadUtils.getInstance().getDownloadManager().getProvider().getAllDownloads().size());
		assertFalse(DownloadUtils.getInstance().getDownloadManager().getProvider().getAllDownloads().get(0).isRunning());
		assertEquals(1000, file.lastModified());
		assertEquals(1, rowsInDb(url, 2));
		assertEquals(1, ShadowLog.getLogsForTag("mDownloadEntity").size());
	}

	@Test
	public void wifiOnlyDemoWaitsOffWifi() {
		network(ConnectivityManager.TYPE_MOBILE);
		download(backend.fileUrl("sample_image1.png"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(new File(DownloadHelper.getDownloadPath(), "sample_image1.png").exists());
		ListView list = openList();
		assertEquals("等待下载", text(list.getAdapter().getView(0, null, list), R.id.tv_download_state));
	}
}
