/*
 * Checks the school notice list against the backend's notices table. For school "1" it waits for
 * two groups and compares the first group's title and date. For a school with no notices it waits
 * for the empty-state text. The backend is reset and student "1" is logged in before each test, so
 * the change the second test makes to the school id does not leak into other tests.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SystemAnnouncementActivityTest extends AppTestSupport {

	@Before
	public void resetBackend() throws Exception {
		backend.reset();
		logIn("1");
	}

	@Test
	public void schoolNoticesShowWithDates() {
		SystemAnnouncementActivity a = Robolectric.buildActivity(SystemAnnouncementActivity.class).setup().get();
		ExpandableListView lv = a.findViewById(R.id.myexpandableListView);
		waitFor(() -> lv.getExpandableListAdapter().getGroupCount() == 2);
		// Group 0 is the newest notice, because the backend sorts by Cdate descending. Passing a
		// fresh parent builds the row without reusing any view.
		View row = lv.getExpandableListAdapter().getGroupView(0, false, null, new FrameLayout(a));
		assertEquals("科目二考场开放通知", ((TextView) row.findViewById(R.id.group_name)).getText().toString());
		String cdate = (String) backend.find("notices", "DriveSchoolId", "1").get(0).get("Cdate");
		// Cdate is stored as a millisecond string. Formatting it in the default time zone gives
		// the same yyyy-MM-dd the screen shows, whatever zone the tests run in.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(cdate))),
				((TextView) row.findViewById(R.id.group_time)).getText().toString());
	}

	@Test
	public void schoolWithoutNoticesShowsEmptyState() {
		// School "9" has no notices in the seed, so the backend's list comes back empty.
		CommonSharedPrefer.put(RuntimeEnvironment.getApplication(), "DriveSchoolId", "9");
		SystemAnnouncementActivity a = Robolectric.buildActivity(SystemAnnouncementActivity.class).setup().get();
		ExpandableListView lv = a.findViewById(R.id.myexpandableListView);
		waitFor(() -> "无公告信息".equals(emptyTip(lv).getText().toString()));
		assertEquals(0, lv.getExpandableListAdapter().getGroupCount());
	}
}
