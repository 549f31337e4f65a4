/*
 * Runs the splash screen against the test backend and checks which screen it opens next and what
 * it reports on the way. The tests cover the install record, the version check and its update
 * dialog, login from remembered prefs, the package download and the upload of a saved crash
 * report. Device.setUp prepares the app before each test, and Device.runUntil runs it until the
 * awaited screen, dialog or record appears. The backend is reset before and after each test
 * because the update tests edit version records in place.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;


import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.Device;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.CrashHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class WelcomeActivityTest extends AppTestSupport {

	private Application app;

	@Before
	public void setUp() throws Exception {
		backend.reset();
		app = RuntimeEnvironment.getApplication();
		Device.setUp(app);
	}

	@After
	public void tearDown() throws Exception {
		// Also reset afterwards, so the edited apkVersions record does not carry over.
		backend.reset();
	}

	/** Starts the splash and runs the app until it starts another screen; returns that intent. */
	private Intent startAndWaitForNextScreen() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// A one-slot array lets the lambda hand the intent out. The intent is kept as soon as it
		// is read, because getNextStartedActivity removes it from the queue.
		final Intent[] next = new Intent[1];
		Device.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	private Dialog startAndWaitForUpdateDialog() {
		// Edits the seeded JP_XY record so the server reports a version newer than the installed
		// V1.1.0, which makes the splash show the update dialog.
		Map<String, Object> rec = backend.first("apkVersions", "APKCode", "JP_XY");
		rec.put("APKVersion", "V1.2.0");
		rec.put("UpdateLog", "新增刷脸登录");
		rec.put("Package", "jpyy-V1.2.0.apk");
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// The dialog must be present and showing, so a dismissed one does not count.
		Device.runUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void startWithoutSavedLogin_recordsInstallChecksUpdate_opensLogin() {
		Intent next = startAndWaitForNextScreen();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// One start records exactly one install.
		assertEquals(1, backend.table("installs").size());
		Map<String, Object> install = backend.table("installs").get(0);
		assertEquals("JP_XY", install.get("apkCode"));
		assertEquals("V1.1.0", install.get("apkVersion"));
		assertFalse(String.valueOf(install.get("deviceNum")).isEmpty());
	}

	@Test
	public void rememberedPassword_logsInByItself() {
		CommonSharedPrefer.put(app, "USERNAME", "13800000001");
		CommonSharedPrefer.put(app, "PASSWORD", "123456");
		// With REMBER_PWD true, the splash logs in with the saved name and password and skips the
		// login screen.
		CommonSharedPrefer.put(app, "REMBER_PWD", true);
		Intent next = startAndWaitForNextScreen();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// ID 1 and the school name come from seeded student 1's login reply.
		assertEquals("1", CommonSharedPrefer.get(app, "ID"));
		assertEquals("样例驾校", CommonSharedPrefer.get(app, "driveSchoolName"));
	}

	@Test
	public void closedBeforeInstallReply_thenFailedVersionCheck_goesOnToLogin() {
		// The first splash is destroyed right after setup. The second start then finds no version
		// records, and even with that failed check the app must still reach login.
		Robolectric.buildActivity(WelcomeActivity.class).setup().destroy();
		backend.table("apkVersions").clear();
		Intent next = startAndWaitForNextScreen();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void newerVersion_later_goesOnToLogin() {
		Dialog dialog = startAndWaitForUpdateDialog();
		String text = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
		assertTrue(text, text.contains("V1.2.0") && text.contains("新增刷脸登录"));
		// The later-update button dismisses the dialog, and the app carries on to login.
		Device.tap(dialog, "稍后更新");
		final Intent[] next = new Intent[1];
		Device.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
	}

	@Test
	public void newerVersion_update_downloadsPackageAndOffersInstall() throws Exception {
		Dialog dialog = startAndWaitForUpdateDialog();
		Device.tap(dialog, "更新程序");
		DownloadManager dm = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
		// The update button must have queued a download whose address is the package named in the
		// record.
		Cursor c = dm.query(new DownloadManager.Query());
		assertTrue(c.moveToFirst());
		assertEquals(backend.fileUrl("jpyy-V1.2.0.apk"),
				c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
		long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
		// Exactly one pending download is completed.
		assertEquals(1, Device.completeDownloads(app));
		final Intent[] next = new Intent[1];
		Device.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		// The finished download goes to the installer as ACTION_VIEW with the APK MIME type on the
		// downloaded file's URI.
		assertEquals(Intent.ACTION_VIEW, next[0].getAction());
		assertEquals("application/vnd.android.package-archive", next[0].getType());
		assertEquals(dm.getUriForDownloadedFile(id), next[0].getData());
	}

	@Test
	public void keptCrashReport_reachesServerAtNextStart() {
		// Saves a report as the crash handler would, without a real crash; the next start must
		// send it.
		CrashHandler.getInstance().saveCrashInfo(new IllegalStateException("测试崩溃"));
		startAndWaitForNextScreen();
		// The report may arrive after the next screen opens, so it is waited for separately.
		Device.runUntil(() -> !backend.table("crashReports").isEmpty());
		assertTrue(String.valueOf(backend.table("crashReports").get(0).get("exception"))
				.contains("测试崩溃"));
	}
}
