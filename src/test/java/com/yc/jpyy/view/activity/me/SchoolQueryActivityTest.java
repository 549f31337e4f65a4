/*
 * Checks the school-hours page for student 1. Once the total and bookable hours load, the held,
 * remaining and missed counts must match the seeded lessons.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SchoolQueryActivityTest extends AppTestSupport {

	@Before
	public void setUp() throws Exception {
		backend.reset();
	}

	private static String text(SchoolQueryActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsHoursPerSubjectAndBookedHours() {
		logIn("1");
		SchoolQueryActivity a = Robolectric.buildActivity(SchoolQueryActivity.class).setup().get();
		// Polling on two fields waits out the asynchronous load before the rest are read.
		waitFor(() -> text(a, R.id.tv_yykc).equals("60") && text(a, R.id.tv_kyllxs).equals("12"));
		// held lessons: 2 h of subject 2 (yesterday), 2 h of subject 3 (rated); one lesson missed
		assertEquals("2", text(a, R.id.tv_kescxs));
		assertEquals("2", text(a, R.id.tv_ksscxs));
		assertEquals("16", text(a, R.id.tv_kedgxs));
		assertEquals("4", text(a, R.id.tv_yxkc));
		// The expected values add up: 2 + 2 = 4 held hours, and 60 total minus 4 held leaves 56.
		assertEquals("56", text(a, R.id.tv_wxkc));
		assertEquals("1", text(a, R.id.tv_kckc));
	}
}
