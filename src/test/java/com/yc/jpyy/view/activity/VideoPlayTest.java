/*
 * Plays a counted study video end to end. setUp logs in as bound student 1, adds a front camera,
 * fakes a 30 s stream and binds the real photo service. Each test then opens the lesson list
 * through VrActivityTest's helpers and plays the first video in VideoPlay while stepping the
 * main-looper clock. Finally it checks the photos, schedule and play note the backend received.
 * players collects the shadow of each MediaPlayer as it is created, so a test can fire info events
 * on the player the activity made and read its source.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.view.widget.camers.PhotoWindowService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPlayTest extends AppTestSupport {

	/**
	 * Filled by the create listener in setUp. Index 0 is the first player the activity creates.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		backend.reset();
		VrActivityTest.loggedIn("1");
		VrActivityTest.frontCamera();
		// a 30 s stream that stalls for a second at 2 s
		ShadowMediaPlayer.MediaInfo stream = new ShadowMediaPlayer.MediaInfo(30000, 0);
		// Offsets are media-time milliseconds: at 2 s the stream reports a buffer underrun lasting
		// 1 s, so playback stalls once on its own.
		stream.scheduleBufferUnderrunAtOffset(2000, 1000);
		// Every data source gets the same stream info, whatever address the activity passes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> stream);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// the photo service the player binds to
		Application app = RuntimeEnvironment.getApplication();
		PhotoWindowService service = Robolectric.buildService(PhotoWindowService.class).create().get();
		// Binding to PhotoWindowService returns this service's binder, so the player talks to a
		// real service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PhotoWindowService.class),
				service.onBind(null));
	}

	@Test
	public void countedStudyUploadsPhotosAndRecordsTheVideoAsStudied() throws Exception {
		ActivityController<VrActivity> list = VrActivityTest.open(2);
		Intent next = VrActivityTest.tap(list.get(), 0);
		assertEquals(VideoPlay.class.getName(), next.getComponent().getClassName());
		// The list is paused and stopped as if covered by the player, so restart() later replays
		// its return to the front.
		list.pause().stop();

		ActivityController<VideoPlay> play = Robolectric.buildActivity(VideoPlay.class, next).setup();
		// Each step advances the fake clock one second. The cap of 40 leaves room beyond the 30 s
		// video for stalls, and the loop ends as soon as the activity finishes itself.
		for (int s = 0; s < 40 && !play.get().isFinishing(); s++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// 701 and 702 are MediaPlayer's buffering-start and buffering-end info codes, so the
			// test stalls the stream from 15 s to 16 s.
			if (s == 15 || s == 16) {
				// a second stall at 15 s: the photos after it must still be uploaded once
				players.get(0).invokeInfoListener(s == 15 ? 701 : 702, 0);
			}
		}
		assertTrue(play.get().isFinishing());
		play.pause().stop().destroy();

		// one photo every 3 s (a tenth of the video), ten in all, each uploaded once to both paths
		List<Map<String, Object>> study = backend.table("studyPhotos");
		List<Map<String, Object>> video = backend.table("videoPhotos");
		// 30 s of video at one photo every 3 s gives ten photos, and each must land in both tables
		// exactly once.
		waitFor(() -> study.size() == 10 && video.size() == 10);
		assertEquals(1, backend.find("studyPhotos", "eventType", "17").size());
		assertEquals(8, backend.find("studyPhotos", "eventType", "5").size());
		assertEquals(1, backend.find("studyPhotos", "eventType", "18").size());
		assertEquals("XA20260001", study.get(0).get("stuNum"));
		assertEquals("101", video.get(0).get("videoId"));
		for (Map<String, Object> photo : List.of(study.get(0), video.get(0))) {
			new URL((String) photo.get("file")).openStream().close(); // kept and served
		}

		waitFor(() -> backend.table("classSchedules").size() == 1 && backend.find("videoPlayNotes", "videoId", "101").size() == 1);
		Map<String, Object> schedule = backend.table("classSchedules").get(0);
		assertEquals(study.get(0).get("classId"), schedule.get("classId"));
		// The valid time is .50 both with and without stalls; the second test checks the no-stall
		// case.
		assertEquals(".50", schedule.get("validActualTime"));
		assertEquals("12", schedule.get("subjectId"));
		assertEquals("4211010000", schedule.get("trainingPrograms")); // C1
		// The note is filed under the student id that loggedIn("1") put in prefs.
		assertEquals("1", backend.find("videoPlayNotes", "videoId", "101").get(0).get("studentId"));

		// back in the list the video has moved to the studied ones
		list.restart().start().resume();
		// Coming back to the front reloads the list, and the played 101 has left the not-studied
		// tab.
		assertEquals(List.of("102"), VrActivityTest.shown(list.get(), 1));
		VrActivityTest.choose(list.get(), "已学");
		// The studied tab now holds the played 101 next to the already-studied 103.
		assertEquals(List.of("101", "103"), VrActivityTest.shown(list.get(), 2));
	}

	@Test
	public void studyWithoutStallsIsCountedFromItsStartAndTheAddressKeepsItsQuery() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		Intent next = VrActivityTest.tap(VrActivityTest.open(2).get(), 0);
		// The query carries an already percent-encoded value, to check that the player receives
		// the address unchanged rather than encoded twice.
		String url = next.getStringExtra("url") + "?v=1&k=%E8%AF%BE";
		ActivityController<VideoPlay> play = Robolectric.buildActivity(VideoPlay.class, next.putExtra("url", url)).setup();
		Thread.sleep(1100); // the play ends in a later second than it began
		for (int s = 0; s < 40 && !play.get().isFinishing(); s++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// The source must equal the address exactly, query and escapes included.
		assertEquals(url, players.get(0).getSourceUri().toString());
		play.pause().stop().destroy();
		waitFor(() -> backend.table("classSchedules").size() == 1 && backend.find("videoPlayNotes", "videoId", "101").size() == 1);
		Map<String, Object> schedule = backend.table("classSchedules").get(0);
		assertEquals(".50", schedule.get("validActualTime"));
		// Without stalls the note's playTime equals the schedule's beginTime, so counting starts
		// at the first second of play.
		assertEquals(schedule.get("beginTime"), backend.find("videoPlayNotes", "videoId", "101").get(0).get("playTime"));
		waitFor(() -> backend.table("studyPhotos").size() == 10);
	}
}
