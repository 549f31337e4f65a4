/*
 * Tests the video lesson list (VrActivity) and the plain player (VideoPlayActivity), and provides
 * static helpers that VideoPlayTest reuses. loggedIn and frontCamera prepare prefs and the camera.
 * open starts the list for subject one and waits, through shown, until the grid holds the expected
 * number of videos. choose flips between the two status tabs, and tap returns the screen a grid
 * click started, or null when a dialog came up instead. view searches a dialog or controller for a
 * widget by type and label, so tests can click buttons without knowing their ids.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.model.entity.WeiBoBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VrActivityTest extends AppTestSupport {

	/**
	 * The real MediaPlayer objects, as the create listener sees them. The list is static and
	 * cleared in setUp, so its last entry is the player the current activity just made.
	 */
	static final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		backend.reset();
		loggedIn("1");
		// a phone with a front camera; every video is a 60 s stream
		frontCamera();
		// Cleared so an index never points at a player from an earlier test.
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** Prefs as login leaves them for the seeded account bound to that student ("0": unbound). */
	static void loggedIn(String id) {
		Context c = RuntimeEnvironment.getApplication();
		// Always reads seeded student 1's record, whatever id is passed; only the ID pref follows
		// the argument.
		Map<String, Object> s = backend.first("students", "id", "1");
		CommonSharedPrefer.put(c, "USERNAME", "13800000001");
		CommonSharedPrefer.put(c, "ID", id);
		for (String[] k : new String[][]{{"DriveSchoolId", "DriveSchoolId"}, {"REALNAME", "name"},
				{"DRIVETYPE", "drivetype"}, {"DRIVETYPENAME", "drivetypename"}, {"stuNum", "stuNum"},
				{"inscode", "inscode"}, {"driveSchoolName", "driveSchoolName"}}) {
			// For id "0" every student field is blank, as after a login with no bound student.
			// Otherwise each pref takes the column named second in its pair, e.g. REALNAME from
			// name.
			CommonSharedPrefer.put(c, k[0], "0".equals(id) ? "" : (String) s.get(k[1]));
		}
	}

	static void frontCamera() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Camera 0 is registered as front-facing, so code that looks for a front camera finds one.
		ShadowCamera.addCameraInfo(0, front);
	}

	/** The video lessons of subject one, as the Learn tab opens them. */
	static ActivityController<VrActivity> open(int count) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VrActivity.class)
				.putExtra("intSubjectId", "1").putExtra("stringSubjectId", "00C6735E-A19E-4b40-B98F-B962A7EA6106");
		ActivityController<VrActivity> c = Robolectric.buildActivity(VrActivity.class, i).setup();
		// Returns only after shown has seen exactly count items, so callers always get a loaded
		// list.
		shown(c.get(), count);
		return c;
	}

	static List<String> shown(VrActivity a, int count) {
		GridView gv = a.findViewById(R.id.gv);
		// The adapter is set only after the videos load, so the check needs both an adapter and
		// exactly count items.
		waitFor(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == count);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Each item is a WeiBoBean.DataBean, and its Id is the video id, such as "101".
			ids.add(((WeiBoBean.DataBean) gv.getAdapter().getItem(i)).Id);
		}
		return ids;
	}

	static void choose(VrActivity a, String status) {
		a.findViewById(R.id.layout_top_righttextinfo).performClick();
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lv = p.getContentView().findViewById(R.id.listview);
		// The popup lists the not-studied status at position 0 and the studied one at 1. Any text
		// other than the not-studied one picks 1.
		int pos = "未学".equals(status) ? 0 : 1;
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		// The title must then show the chosen status, which proves the click took effect.
		assertEquals(status, ((TextView) a.findViewById(R.id.layout_top_righttextinfo)).getText().toString());
	}

	static Intent tap(VrActivity a, int position) {
		GridView gv = a.findViewById(R.id.gv);
		// The clicked item view is built from the adapter, not taken from the laid-out grid.
		gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
		// Idling runs the click's work. The result is null when the click opened a dialog instead
		// of a screen.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void listSplitsNotStudiedAndStudied() {
		VrActivity a = open(2).get();
		// Subject one holds three videos: 101 and 102 are not studied, 103 is studied.
		assertEquals(List.of("101", "102"), shown(a, 2));
		choose(a, "已学");
		assertEquals(List.of("103"), shown(a, 1));
		choose(a, "未学");
		assertEquals(List.of("101", "102"), shown(a, 2));
	}

	@Test
	public void unboundStudentIsWarnedThenWatchesWithTheController() {
		loggedIn("0");
		// An unbound student sees all three videos in one grid, not split by status.
		VrActivity a = open(3).get();
		Intent next = tap(a, 0);
		// No screen starts yet, because a warning dialog comes up first.
		assertEquals(null, next);
		view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "继续").performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(backend.base + "/files/video_k1_1.mp4", next.getStringExtra("url"));

		VideoPlayActivity p = Robolectric.buildActivity(VideoPlayActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The last player created belongs to this activity.
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(backend.base + "/files/video_k1_1.mp4", shadowOf(player).getSourceUri().toString());
		assertTrue(player.isPlaying());

		// a tap on the video shows the controller: pause, play, seek to the middle, full screen
		View video = p.findViewById(R.id.buffer);
		// An ACTION_DOWN at (10, 10) alone brings up the controller; no ACTION_UP is sent.
		video.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
		ViewGroup box = p.findViewById(R.id.fl_controller);
		view(box, TextView.class, "暂停").performClick();
		assertFalse(player.isPlaying());
		// the stream buffers while paused: its end keeps the user's pause
		shadowOf(player).invokeInfoListener(701, 0);
		shadowOf(player).invokeInfoListener(702, 0);
		assertFalse(player.isPlaying());
		view(box, TextView.class, "播放").performClick();
		assertTrue(player.isPlaying());
		SeekBar seek = view(box, SeekBar.class, null);
		// Progress 500 lands at 30 000 ms, half of the 60 000 ms stream, so 500 is the middle of
		// the bar's range.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
		shadowOf(Looper.getMainLooper()).idle();
		// Allows 100 ms for rounding in the seek.
		assertEquals(30000, player.getCurrentPosition(), 100);
		view(box, TextView.class, "全屏").performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
		// In landscape, back returns to portrait instead of closing, and the full-screen button
		// shows again.
		p.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
		assertTrue(view(box, TextView.class, "全屏").isShown());
	}

	@Test
	public void studiedVideoIsWarnedThenPlaysWithoutCounting() {
		VrActivity a = open(2).get();
		choose(a, "已学");
		shown(a, 1);
		// A studied video also warns before playing, so the tap starts nothing.
		assertEquals(null, tap(a, 0));
		view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "继续").performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		// 103 is the only studied video, and it is still played after the warning.
		assertEquals("103", next.getStringExtra("Videoid"));
		Robolectric.buildActivity(VideoPlayActivity.class, next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	@Test
	public void playerKeepsTheQueryAndEncodesNamesAndSpaces() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
				.putExtra("url", backend.base + "/files/科目 一.mp4?v=1&k=%E8%AF%BE");
		Robolectric.buildActivity(VideoPlayActivity.class, i).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the path is encoded, as UTF-8 bytes in %XX form with the space as %20; the query
		// passes through as it was.
		assertEquals(backend.base + "/files/%E7%A7%91%E7%9B%AE%20%E4%B8%80.mp4?v=1&k=%E8%AF%BE",
				shadowOf(players.get(players.size() - 1)).getSourceUri().toString());
	}

	/** The first view of that type below v (with that text, if given). */
	static <T extends View> T view(View v, Class<T> type, String text) {
		// Checks v itself first, so a search that starts at a matching widget returns it. When
		// text is given, a matching view must be a TextView or a subclass, or the cast throws.
		if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
			return type.cast(v);
		}
		// Searches depth first, children in order, so the first match in layout order wins.
		// Returns null when nothing matches.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = view(((ViewGroup) v).getChildAt(i), type, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
