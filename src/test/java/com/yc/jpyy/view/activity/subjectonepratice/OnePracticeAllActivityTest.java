/*
 * Exercises the practice screen and its ViewPager variant OnePracticeAllActivity2 against the
 * theory question bank served by the test backend. The tests cover scoring, storage of wrong
 * answers, collecting and un-collecting, and the picture viewer. They also check that taps do
 * nothing before the question list arrives or when it comes back empty. The static helpers are
 * shared with OneSpecialPracticeActivityTest. holdQuestions and release must be used as a pair in
 * a try/finally, because holdQuestions swaps out the question route until release puts the bank
 * back.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.ScaleImageDetailActivity;
import com.yc.jpyy.view.bean.CollectQuestionInfo;
import com.yc.jpyy.view.db.DBManager;

import backend.Backend;
import backend.TheoryApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OnePracticeAllActivityTest extends AppTestSupport {

	/** The intent TheoryStudyFragment sends for sequential practice (subject "1" or "3"). */
	public static Intent sequential(String subjectid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnePracticeAllActivity.class);
		intent.putExtra("subjectid", subjectid);
		intent.putExtra("drivetype", "TY");
		// Studytype "1" is sequential practice; the special-practice test sends "2" instead.
		intent.putExtra("studytype", "1");
		return intent;
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the question grid and taps question n (1-based). */
	public static void jumpTo(Activity a, int n) {
		// The ll_select tap opens the question-number grid as a popup, which the app shadow
		// records as its latest popup window.
		a.findViewById(R.id.ll_select).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.gv_question_index);
		assertTrue(grid.getAdapter().getCount() >= n);
		// Grid positions are 0-based, so question n sits at position n-1.
		grid.performItemClick(null, n - 1, n - 1);
		// The jump is done only once the current-question counter reads n.
		waitFor(() -> text(a, R.id.tv_current).equals(String.valueOf(n)));
	}

	/** Holds the question list's answer until release; it then comes back empty. */
	public static CountDownLatch holdQuestions() {
		CountDownLatch answer = new CountDownLatch(1);
		backend.on("/jpyyService/questionlist/GetquestionListInfo.do", req -> {
			// The 10-second limit keeps a handler that is never released from blocking forever.
			// The await result is ignored, so on timeout it still answers with the empty list.
			answer.await(10, TimeUnit.SECONDS);
			return Backend.ok("查询成功", new ArrayList<>());
		});
		return answer;
	}

	/** Lets the held answer go and puts the question bank back. */
	public static void release(CountDownLatch answer) {
		answer.countDown();
		// The countdown comes first so the held request finishes with its empty list.
		// Re-registering then restores the real routes for any activity built afterwards.
		TheoryApi.register(backend);
	}

	@Test
	public void sequentialPracticeScoresSavesWrongAnswersAndShowsThePicture() {
		OnePracticeAllActivity a = Robolectric.buildActivity(OnePracticeAllActivity.class, sequential("1")).setup().get();
		// Subject "1" has seven questions in the seed bank; reaching that total means the list has
		// loaded.
		waitFor(() -> text(a, R.id.tv_all).equals("7"));
		assertTrue(text(a, R.id.tv_title).startsWith("第1题:红灯亮时"));
		assertEquals("正确", text(a, R.id.rb_Option_A));
		// Question 1 is a true/false question, so only two options show and C is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.rb_Option_C).getVisibility());

		// a wrong answer counts and is stored as a subject-one wrong question
		a.findViewById(R.id.rb_Option_B).performClick();
		assertEquals("1", text(a, R.id.tv_wrong));
		DBManager db = new DBManager(a);
		// Question 101's correct answer "A" goes into the subject-one wrong store only; the
		// subject-four store has no row.
		assertEquals("A", db.queryOneData("101")[0].questionAnswer);
		assertNull(db.queryFourData("101"));

		// question 2 has a picture; a right answer is not stored
		jumpTo(a, 2);
		assertTrue(text(a, R.id.tv_title).startsWith("第2题:这个标志"));
		a.findViewById(R.id.rb_Option_A).performClick();
		assertEquals("1", text(a, R.id.tv_right));
		assertNull(db.queryOneData("102"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pic).getVisibility());
		a.findViewById(R.id.iv_pic).performClick();
		Intent big = shadowOf(a).getNextStartedActivity();
		assertEquals(ScaleImageDetailActivity.class.getName(), big.getComponent().getClassName());
		// The picture address is the backend's base URL plus the file path, and it is passed to
		// the viewer as "imgPic".
		assertEquals(backend.base + "/files/theory_sign.png", big.getStringExtra("imgPic"));
		// Building the viewer with that intent checks that it starts without throwing.
		Robolectric.buildActivity(ScaleImageDetailActivity.class, big).setup();
	}

	@Test
	public void heartCollectsAndSecondTapRemoves() {
		OnePracticeAllActivity a = Robolectric.buildActivity(OnePracticeAllActivity.class, sequential("3")).setup().get();
		// Subject "3" has six questions in the seed, and its first is question 201.
		waitFor(() -> text(a, R.id.tv_all).equals("6"));
		assertTrue(text(a, R.id.tv_title).startsWith("第1题:雨天"));
		DBManager db = new DBManager(a);

		a.findViewById(R.id.ll_collect_title).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Collecting a subject-four question writes to the subject-four collect store, whose
		// questionSelect field holds the id "201".
		assertEquals("201", db.queryFourCollectData("201")[0].questionSelect);
		assertNull(db.queryOneCollectData("201"));

		// The same tap on a collected question removes it again.
		a.findViewById(R.id.ll_collect_title).performClick();
		assertNull(db.queryFourCollectData("201"));

		// subject four's wrong answers go to its own store
		((RadioButton) a.findViewById(R.id.rb_Option_B)).performClick();
		assertNotNull(db.queryFourData("201"));
		// The subject-one wrong store stays empty, so queryOneAllData gives null.
		assertNull(db.queryOneAllData());
	}

	@Test
	public void viewPagerVersionOpensAndShowsTheQuestions() {
		OnePracticeAllActivity2 a = Robolectric.buildActivity(OnePracticeAllActivity2.class, sequential("1")).setup().get();
		waitFor(() -> text(a, R.id.tv_all).equals("7"));
		assertEquals("答题模式", a.modletext.getText().toString());
	}

	@Test
	public void nothingIsPickedOrDrawnBeforeTheQuestionsOrFromAnEmptyList() {
		CountDownLatch answer = holdQuestions();
		OnePracticeAllActivity a;
		try {
			// The screen is built while the question request is held, so no list exists yet.
			a = Robolectric.buildActivity(OnePracticeAllActivity.class, sequential("1")).setup().get();
			// the progress is cancelled while the list is on its way; a pick, a swipe and read mode do nothing
			ShadowDialog.getLatestDialog().cancel();
			a.findViewById(R.id.rb_Option_A).performClick();
			// The fling goes from x=300 to x=100, a leftward swipe; false means it did not move to
			// another question.
			assertFalse(a.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
					MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0), 0, 0));
			a.findViewById(R.id.rg_read).performClick();
			// Idling the main looper runs any work the clicks posted, so a crash on the missing
			// list would surface here.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Releasing in finally stops a failed assertion from leaving the handler blocked and
			// the bank missing for later tests.
			release(answer);
		}
		// the list comes back empty: said so, and a pick or another mode still does nothing
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.rb_Option_B).performClick();
		a.findViewById(R.id.rg_answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping an option on the empty list scores nothing, and the bottom bar ll_dibu stays
		// hidden.
		assertEquals("0", text(a, R.id.tv_wrong));
		assertEquals(View.GONE, a.findViewById(R.id.ll_dibu).getVisibility());
	}

	@Test
	public void aCollectedTwoOptionQuestionKeepsNoOtherOptions() {
		OnePracticeAllActivity a = Robolectric.buildActivity(OnePracticeAllActivity.class, sequential("1")).setup().get();
		waitFor(() -> text(a, R.id.tv_all).equals("7"));
		// Question 2 (four options) is collected before question 1 (two options). This checks that
		// the two-option row does not take C and D from the row saved before it.
		jumpTo(a, 2);
		a.findViewById(R.id.ll_collect_title).performClick();
		jumpTo(a, 1);
		a.findViewById(R.id.ll_collect_title).performClick();
		DBManager db = new DBManager(a);
		assertEquals("会车让行", db.queryOneCollectData("102")[0].optionC);
		CollectQuestionInfo two = db.queryOneCollectData("101")[0];
		assertEquals("错误", two.optionB);
		// Missing options are stored as empty strings, not null.
		assertEquals("", two.optionC);
		assertEquals("", two.optionD);
	}

	@Test
	public void viewPagerVersionKeepsOnePagePerQuestionInEachModeAndCollectsOnlyItsOwnOptions() {
		CountDownLatch answer = holdQuestions();
		try {
			// read mode before the list has arrived does nothing
			OnePracticeAllActivity2 early = Robolectric.buildActivity(OnePracticeAllActivity2.class, sequential("1")).setup().get();
			early.findViewById(R.id.rg_read).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			release(answer);
		}
		OnePracticeAllActivity2 a = Robolectric.buildActivity(OnePracticeAllActivity2.class, sequential("1")).setup().get();
		waitFor(() -> text(a, R.id.tv_all).equals("7"));
		// Switching modes twice each way checks that each switch rebuilds the pages rather than
		// adding to them, so both pagers still hold one page per question.
		for (int id : new int[] {R.id.rg_read, R.id.rg_answer, R.id.rg_read, R.id.rg_answer}) {
			a.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(7, a.viewPager.getAdapter().getCount());
		assertEquals(7, ((ViewPager) a.findViewById(R.id.vote_read_viewpager)).getAdapter().getCount());

		// collected: a four-option question, then a true/false one
		jumpTo(a, 2);
		a.findViewById(R.id.tv_shoucang).performClick();
		jumpTo(a, 1);
		a.findViewById(R.id.tv_shoucang).performClick();
		// The rows come back in the order they were collected, so rows[0] is question 2 and
		// rows[1] is question 1.
		CollectQuestionInfo[] rows = new DBManager(a).queryOneCollectAllData();
		assertEquals("会车让行", rows[0].optionC);
		assertEquals("正确", rows[1].optionA);
		assertEquals("", rows[1].optionC);
		assertEquals("", rows[1].optionD);
	}
}
