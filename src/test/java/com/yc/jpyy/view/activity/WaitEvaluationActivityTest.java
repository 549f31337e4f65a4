/*
 * Follows one lesson from the to-rate list to its stored rating. MySubjectActivity lists the
 * student's lessons, and a click opens WaitEvaluationActivity for the waiting lesson. There the
 * popup takes three star ratings and a remark. After submission the lesson moves to the finished
 * list, where EvaluationActivity reads the same values back. Each screen is built from the intent
 * the previous one started, taken through next.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.me.MySubjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WaitEvaluationActivityTest extends AppTestSupport {

	@Before
	public void setUp() throws Exception {
		backend.reset();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent next() {
		// Reads the application-wide queue of started activities; each call consumes one intent.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void rateLessonThenReadRating() {
		logIn("1");
		ActivityController<MySubjectActivity> mine = Robolectric.buildActivity(MySubjectActivity.class).setup();
		MySubjectActivity my = mine.get();
		// The waiting count reads 1 once the lessons have loaded: the seeded student has exactly
		// one lesson to rate.
		waitFor(() -> text(my, R.id.tv_waitCourseHistorytext).equals("1"));
		my.findViewById(R.id.tv_waitCourseHistory).performClick();
		((ListView) my.findViewById(R.id.ll_daipingjia_view)).performItemClick(null, 0, 0);

		WaitEvaluationActivity rate = Robolectric.buildActivity(WaitEvaluationActivity.class, next()).setup().get();
		// The status must have loaded before the rating button is used.
		waitFor(() -> text(rate, R.id.tv_reviewStatus).equals("可评价"));
		assertEquals("08:00-10:00", text(rate, R.id.tv_courseTimeSlot));
		rate.findViewById(R.id.bt_putIn).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((RatingBar) menu.getContentView().findViewById(R.id.rb_Vehicle)).setRating(4);
		((RatingBar) menu.getContentView().findViewById(R.id.rb_CoachService)).setRating(5);
		((RatingBar) menu.getContentView().findViewById(R.id.rb_CourseQuality)).setRating(3);
		((EditText) menu.getContentView().findViewById(R.id.editText2)).setText("教练很耐心");
		menu.getContentView().findViewById(R.id.bt_pingjia).performClick();
		// Submitting the rating closes the rating screen.
		waitFor(rate::isFinishing);

		// The counts are re-read after pause and resume: the rated lesson moves from waiting to
		// finished.
		mine.pause().resume();
		waitFor(() -> text(my, R.id.tv_finishCourseHistorytext).equals("3")
				&& text(my, R.id.tv_waitCourseHistorytext).equals("0"));
		my.findViewById(R.id.tv_finishCourseHistory).performClick();
		// finished lessons run oldest first: missed (3 days ago), rated (2 days ago), this one
		((ListView) my.findViewById(R.id.ll_yiwancheng_view)).performItemClick(null, 2, 2);
		// Position 2 is the lesson just rated, by the order in the comment above.
		EvaluationActivity read = Robolectric.buildActivity(EvaluationActivity.class, next()).setup().get();
		waitFor(() -> text(read, R.id.tv_reviewStatus).equals("已评价"));
		// Stars must match exactly (tolerance 0) the values entered: vehicle 4, service 5, quality
		// 3.
		assertEquals(4f, ((RatingBar) read.findViewById(R.id.rb_VehicleStatus)).getRating(), 0f);
		assertEquals(5f, ((RatingBar) read.findViewById(R.id.rb_TeacherService)).getRating(), 0f);
		assertEquals(3f, ((RatingBar) read.findViewById(R.id.rb_TeachingQuality)).getRating(), 0f);
		assertEquals("教练很耐心", text(read, R.id.tv_evlContent));
	}
}
