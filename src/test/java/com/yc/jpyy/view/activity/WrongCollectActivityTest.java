/*
 * Checks that questions answered wrong or starred in practice come back in the review screen. A
 * run in OnePracticeAllActivity writes rows to the local DBManager tables. WrongCollectActivity,
 * opened with a subject id and a type of "wrong" or "collect", reads them back and lets the user
 * answer again. jumpTo, sequential and text are shared with OnePracticeAllActivityTest, so both
 * tests work on the same question set.
 */
package com.yc.jpyy.view.activity;

import static com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivityTest.jumpTo;
import static com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivityTest.sequential;
import static com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.subjectonepratice.OnePracticeAllActivity;
import com.yc.jpyy.view.db.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WrongCollectActivityTest extends AppTestSupport {

	/** The intent TheoryStudyFragment sends for the review (subject "1" or "4"). */
	private static WrongCollectActivity review(String subjectid, String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongCollectActivity.class);
		intent.putExtra("subjectid", subjectid);
		intent.putExtra("type", type);
		return Robolectric.buildActivity(WrongCollectActivity.class, intent).setup().get();
	}

	private static OnePracticeAllActivity practice(String subjectid, int total) {
		OnePracticeAllActivity a = Robolectric.buildActivity(OnePracticeAllActivity.class, sequential(subjectid)).setup().get();
		// Waits until the total shows the subject's question count, which means the questions have
		// loaded.
		waitFor(() -> text(a, R.id.tv_all).equals(String.valueOf(total)));
		return a;
	}

	@Test
	public void wrongQuestionsAreReviewedAndARightAnswerRemovesOne() {
		// two wrong answers in practice: a four-option question, then a true/false one
		OnePracticeAllActivity p = practice("1", 7);
		jumpTo(p, 2);
		p.findViewById(R.id.rb_Option_B).performClick();
		jumpTo(p, 1);
		p.findViewById(R.id.rb_Option_B).performClick();
		DBManager db = new DBManager(p);
		// Each wrong pick adds one row to the subject-one wrong table, two in all.
		assertEquals(2, db.queryOneAllData().length);

		WrongCollectActivity w = review("1", "wrong");
		assertEquals("2", text(w, R.id.tv_all));
		// The review numbers its questions from 1, and the sign question shows its picture.
		assertTrue(text(w, R.id.tv_title).startsWith("第1题:这个标志"));
		assertEquals(View.VISIBLE, w.findViewById(R.id.iv_pic).getVisibility());
		assertEquals("注意行人", text(w, R.id.rb_Option_D));

		// the true/false question keeps only its own two options
		jumpTo(w, 2);
		assertTrue(text(w, R.id.tv_title).startsWith("第2题:红灯亮时"));
		assertEquals(View.GONE, w.findViewById(R.id.rb_Option_C).getVisibility());
		w.findViewById(R.id.rb_Option_A).performClick();
		// A right pick counts on the review screen and deletes that question's row. Only the other
		// row is left, with questionSelect 102.
		assertEquals("1", text(w, R.id.tv_right));
		assertEquals(1, db.queryOneAllData().length);
		assertEquals("102", db.queryOneAllData()[0].questionSelect);

		// read mode shows the answer and takes no picks
		w.findViewById(R.id.rg_read).performClick();
		// Read mode disables the options; waitFor is used because this happens after the click.
		waitFor(() -> !w.findViewById(R.id.rb_Option_A).isEnabled());
	}

	@Test
	public void collectedQuestionsAreReviewedAndAnEmptyListSaysSo() {
		// Practice takes "3" and the review takes "4" for the same subject; both reach the
		// queryFour tables. The subject has 6 questions.
		OnePracticeAllActivity p = practice("3", 6);
		p.findViewById(R.id.ll_collect_title).performClick();
		assertEquals(1, new DBManager(p).queryFourCollectAllData().length);

		WrongCollectActivity w = review("4", "collect");
		assertEquals("1", text(w, R.id.tv_all));
		assertTrue(text(w, R.id.tv_title).startsWith("第1题:雨天"));
		assertEquals("正确", text(w, R.id.rb_Option_A));

		// No wrong answers exist for this subject (the query returns null, not an empty array), so
		// the wrong review opens empty.
		assertNull(new DBManager(p).queryFourAllData());
		WrongCollectActivity empty = review("4", "wrong");
		// An empty review shows a toast and hides the bottom bar.
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.findViewById(R.id.ll_dibu).getVisibility() == View.VISIBLE);
		// a pick on the empty screen does nothing
		empty.findViewById(R.id.rb_Option_A).performClick();
		// The wrong count stays at 0.
		assertEquals("0", text(empty, R.id.tv_wrong));
	}
}
