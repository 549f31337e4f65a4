/*
 * Types into the box of the school search screen and taps search three times on the same screen.
 * The first search uses part of a name that matches one school, the second an empty box that lists
 * all three, and the third a name with no match. Each result arrives asynchronously, so the test
 * waits on the list adapter or on the empty tip. A tap on a listed row opens the school detail
 * with that school's id.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching driving schools by name. */
public class SearchSchoolTeacherActivityTest extends AppTestSupport {

	@Before
	public void setUp() throws Exception {
		// Logs in as student 1 through the base class before each test.
		logIn("1");
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void searchesByNameListsAllWhenEmptyAndShowsTheEmptyStateOnNoMatch() {
		SearchSchoolTeacherActivity a = Robolectric.buildActivity(SearchSchoolTeacherActivity.class).setup().visible().get();
		EditText box = (EditText) a.findViewById(R.id.et_seccher);
		ListView list = (ListView) a.findViewById(R.id.pull_down_view);

		box.setText("东城");
		a.findViewById(R.id.tv_seacher).performClick();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("东城驾校", text(row, R.id.tv_schoolName));
		assertEquals("￥ 3500", text(row, R.id.tv_schoolPrice));
		assertEquals("4.5分", text(row, R.id.tv_score));
		// On this screen a sign-up count above 100000 is shown in full.
		assertEquals("报名：250000人", text(row, R.id.tv_studentname));
		assertEquals(true, text(row, R.id.tv_distance).matches("距离我[0-9.]+km"));

		box.setText("");
		a.findViewById(R.id.tv_seacher).performClick();
		waitFor(() -> list.getAdapter().getCount() == 3);
		// When all three schools are listed, row 2 is the school with id 3.
		shadowOf(list).performItemClick(2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("driveid"));

		box.setText("没有这所驾校");
		a.findViewById(R.id.tv_seacher).performClick();
		// The tip must show the no-match message while the list holds no rows.
		TextView empty = emptyTip(list);
		waitFor(() -> "没有找到相关驾校".equals(empty.getText().toString()));
		assertSeen(empty);
		assertEquals(0, list.getCount());
	}
}
