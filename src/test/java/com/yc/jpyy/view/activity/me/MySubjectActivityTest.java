/*
 * Checks the lesson history page for student 1, which sorts lessons into finished, not yet held
 * and awaiting a rating, with a count for each. Tapping a tab shows that tab's list. Tapping a
 * lesson not yet held starts the cancel page for its appointment. For an account bound to no
 * student, the empty view of the upcoming list asks the user to bind first.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MySubjectActivityTest extends AppTestSupport {

	@Before
	public void setUp() throws Exception {
		backend.reset();
	}

	private static String text(MySubjectActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listsUpcomingToEvaluateAndFinishedLessons() {
		logIn("1");
		MySubjectActivity a = Robolectric.buildActivity(MySubjectActivity.class).setup().get();
		// The counts load asynchronously, so the test waits until they show 2 finished, 1 not held
		// and 1 to rate.
		waitFor(() -> text(a, R.id.tv_finishCourseHistorytext).equals("2")
				&& text(a, R.id.tv_NoCourseHistorytext).equals("1")
				&& text(a, R.id.tv_waitCourseHistorytext).equals("1"));

		a.findViewById(R.id.tv_waitCourseHistory).performClick();
		ListView wait = (ListView) a.findViewById(R.id.ll_daipingjia_view);
		assertEquals(View.VISIBLE, wait.getVisibility());
		View row = wait.getAdapter().getView(0, null, wait);
		assertEquals("08:00-10:00", ((TextView) row.findViewById(R.id.tv_datatime)).getText().toString());
		assertEquals("待评价", ((TextView) row.findViewById(R.id.tv_reviewStatus)).getText().toString());

		// performItemClick at position 0 runs the list's item listener for the first upcoming
		// lesson, whose appointment id is 4.
		a.findViewById(R.id.tv_NoCourseHistory).performClick();
		((ListView) a.findViewById(R.id.ll_weikaike_view)).performItemClick(null, 0, 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CancelReservationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("AppointmentId"));

		// a row that showed the missed lesson in red is reused for the rated one
		a.findViewById(R.id.tv_finishCourseHistory).performClick();
		ListView done = (ListView) a.findViewById(R.id.ll_yiwancheng_view);
		View reused = done.getAdapter().getView(0, null, done);
		assertEquals("缺勤", ((TextView) reused.findViewById(R.id.tv_reviewStatus)).getText().toString());
		// Passing the missed lesson's row as convertView for position 1 checks that the adapter
		// resets both the status text and its colour, here opaque blue 0xFF1E88E5.
		TextView status = (TextView) done.getAdapter().getView(1, reused, done).findViewById(R.id.tv_reviewStatus);
		assertEquals("已评价", status.getText().toString());
		assertEquals(0xFF1E88E5, status.getCurrentTextColor());
	}

	@Test
	public void unboundAccountIsToldToBind() {
		logIn("0");
		MySubjectActivity a = Robolectric.buildActivity(MySubjectActivity.class).setup().get();
		ListView upcoming = (ListView) a.findViewById(R.id.ll_weikaike_view);
		assertEquals("未绑定请先绑定", emptyTip(upcoming).getText().toString());
	}
}
