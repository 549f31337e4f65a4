/*
 * Drives the mock exam under the paused main-looper clock. startPage opens the start page as the
 * theory tab does and returns the intent its start button sends. That intent opens ExamActivity,
 * whose countdown, answer counts, question grid, hand-in dialogs and back key are exercised.
 * Answer pages report running right and wrong totals in the BROADCAST_Exam broadcast, which one
 * test sends directly to reach a passing score. dialog asserts that the latest dialog is showing
 * with the expected message before returning it.
 */
package com.yc.jpyy.view.activity.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

public class ExamActivityTest extends AppTestSupport {

	/** The start page as TheoryStudyFragment opens it; returns the intent its button sends. */
	private Intent startPage(String subjectid, String type, String title, String minutes) {
		// Logs in first. The start page also takes drive type TY and study type 3 along with the
		// subject and exam type.
		logIn("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectSimulationtestFristActivity.class);
		intent.putExtra("subjectid", subjectid);
		intent.putExtra("drivetype", "TY");
		intent.putExtra("studytype", "3");
		intent.putExtra("TYPE", type);
		SubjectSimulationtestFristActivity start = Robolectric.buildActivity(SubjectSimulationtestFristActivity.class, intent).setup().get();
		// Title and minutes follow TYPE and the subject: 30 minutes for subject four, 45 for
		// subject one.
		assertEquals(title, start.modletext.getText().toString());
		assertEquals(minutes, text(start.findViewById(R.id.tv_examTime)));
		start.findViewById(R.id.btn_StartExam).performClick();
		return shadowOf(start).getNextStartedActivity();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static Dialog dialog(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The actual message is the failure text. The match is by prefix because the result
		// messages add the score after it.
		assertTrue(text(d.findViewById(R.id.message)), text(d.findViewById(R.id.message)).startsWith(message));
		return d;
	}

	@Test
	public void subjectFourExamIsTimedScoredAndHandedIn() {
		Intent intent = startPage("3", "examfour", "科目四模拟考试", "30分钟");
		ExamActivity a = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
		assertEquals("30:00", text(a.findViewById(R.id.tv_countdown)));
		// Subject four has 6 questions, and the total shows once they have loaded.
		waitFor(() -> text(a.findViewById(R.id.tv_all)).equals("6"));

		// page 1: a right answer is counted by broadcast and moves on to page 2
		View page = a.viewItems.get(0);
		assertTrue(text(page.findViewById(R.id.tv_vote_title)).startsWith("1、雨天"));
		page.findViewById(R.id.rb_vote_A).performClick();
		waitFor(() -> text(a.findViewById(R.id.tv_right)).equals("1"));
		// A right pick moves the pager from index 0 to 1.
		assertEquals(1, a.viewPager.getCurrentItem());
		// page 2: a wrong answer
		a.viewItems.get(1).findViewById(R.id.rb_vote_B).performClick();
		waitFor(() -> text(a.findViewById(R.id.tv_wrong)).equals("1"));

		// the grid jumps to a question
		a.findViewById(R.id.ll_select).performClick();
		android.widget.GridView grid = (android.widget.GridView) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(R.id.gv_question_index);
		assertEquals(6, grid.getAdapter().getCount());
		// Grid position 4 opens the fifth question, pager index 4.
		grid.performItemClick(null, 4, 4);
		assertEquals(4, a.viewPager.getCurrentItem());

		// handing in asks first; the clock stands while asked, cancelling goes back to the exam
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One second of fake time ticks the clock from 30:00 to 29:59.
		assertEquals("29:59", text(a.findViewById(R.id.tv_countdown)));
		a.findViewById(R.id.tv_handExamPaper).performClick();
		Dialog ask = dialog("确认交卷吗？");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three seconds pass while the dialog is up, yet the clock still shows 29:59.
		assertEquals("29:59", text(a.findViewById(R.id.tv_countdown)));
		ask.findViewById(R.id.bt_cancle).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After cancelling, one more second gives 29:58, and the exam stays open.
		assertEquals("29:58", text(a.findViewById(R.id.tv_countdown)));
		assertFalse(a.isFinishing());

		// confirmed: one right answer is 2 points in subject four, a fail
		a.findViewById(R.id.tv_handExamPaper).performClick();
		dialog("确认交卷吗？").findViewById(R.id.bt_ok).performClick();
		Dialog result = dialog("又一马路杀手诞生");
		// One right answer at 2 points each scores 2.
		assertTrue(text(result.findViewById(R.id.message)).contains("分数：2分"));
		result.findViewById(R.id.bt_ok).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void subjectFourPassShowsTheDoubledScore() {
		Intent intent = startPage("3", "examfour", "科目四模拟考试", "30分钟");
		ExamActivity a = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
		waitFor(() -> text(a.findViewById(R.id.tv_all)).equals("6"));
		// the running totals as the answer pages broadcast them: 45 right passes (45 x 2 >= 90)
		Intent totals = new Intent("BROADCAST_Exam");
		// The counts travel as strings under right_count and wrong_count.
		totals.putExtra("right_count", "45");
		totals.putExtra("wrong_count", "5");
		a.sendBroadcast(totals);
		waitFor(() -> text(a.findViewById(R.id.tv_right)).equals("45"));
		a.findViewById(R.id.tv_handExamPaper).performClick();
		dialog("确认交卷吗？").findViewById(R.id.bt_ok).performClick();
		// 45 × 2 = 90 points, which passes.
		assertTrue(text(dialog("恭喜您过关了！").findViewById(R.id.message)).contains("分数：90分"));
	}

	@Test
	public void subjectOneExamRunsFortyFiveMinutesThenAsksToHandIn() {
		Intent intent = startPage("1", "examone", "科目一模拟考试", "45分钟");
		ExamActivity a = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
		assertEquals("45:00", text(a.findViewById(R.id.tv_countdown)));
		waitFor(() -> text(a.findViewById(R.id.tv_all)).equals("7"));
		// 45 minutes of fake time run the clock to 00:00, which brings up the hand-in question
		// without a click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
		assertEquals("00:00", text(a.findViewById(R.id.tv_countdown)));
		dialog("确认交卷吗？").findViewById(R.id.bt_ok).performClick();
		// Nothing was answered, so the score is 0.
		assertTrue(text(dialog("又一马路杀手诞生").findViewById(R.id.message)).contains("分数：0分"));
	}

	@Test
	public void recordsPageOpens() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSubjectTestRecordsActivity.class);
		intent.putExtra("TYPE", "examfour");
		OneSubjectTestRecordsActivity a = Robolectric.buildActivity(OneSubjectTestRecordsActivity.class, intent).setup().get();
		// TYPE examfour gives the records page the subject-four title.
		assertEquals("科目四模拟考试", a.modletext.getText().toString());
	}

	@Test
	public void backAsksBeforeClosingAndAClosedExamLetsGo() {
		Intent intent = startPage("3", "examfour", "科目四模拟考试", "30分钟");
		ActivityController<ExamActivity> c = Robolectric.buildActivity(ExamActivity.class, intent).setup();
		ExamActivity a = c.get();
		waitFor(() -> text(a.findViewById(R.id.tv_all)).equals("6"));
		// the back key asks first and leaves the exam open
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both key down and key up are sent, as a real press would send them.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		dialog("确认交卷吗？").findViewById(R.id.bt_cancle).performClick();
		assertFalse(a.isFinishing());

		// closed without handing in (e.g. the phone turned): its receiver goes and its time counter stops
		c.pause().stop().destroy();
		// No receiver may remain whose class name starts with ExamActivity's, which covers the
		// activity and its nested classes.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(r -> r.broadcastReceiver.getClass().getName().startsWith(ExamActivity.class.getName())));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A zero next-task time means nothing is left scheduled on the main looper, so the
		// countdown has stopped posting ticks.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void questionGridWaitsForTheList() {
		Intent intent = startPage("3", "examfour", "科目四模拟考试", "30分钟");
		// The finally block always releases the latch, even when an assert fails, so other tests
		// are not left waiting.
		CountDownLatch answer = OnePracticeAllActivityTest.holdQuestions();
		ExamActivity a;
		try {
			a = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
			a.findViewById(R.id.ll_select).performClick();
			// With no questions loaded yet, the grid button opens no popup.
			assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		} finally {
			OnePracticeAllActivityTest.release(answer);
		}
		waitFor(() -> text(a.findViewById(R.id.tv_all)).equals("0"));
	}
}
