/*
 * Opens the special-practice category list for subjects "1" and "3". For each subject it taps one
 * category and follows the started intent into OnePracticeAllActivity, then checks that only that
 * category's questions load. The text helper from OnePracticeAllActivityTest reads the counter and
 * title.
 */
package com.yc.jpyy.view.activity.subjectonepratice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OneSpecialPracticeActivityTest extends AppTestSupport {

	@Test
	public void pickingACategoryPractisesOnlyItsQuestions() {
		// subject, row tapped, its name, number of its questions, first question
		String[][] cases = { { "1", "1", "道路通行规定", "4", "第1题:驾驶机动车在高速公路上可以倒车" },
				{ "3", "0", "安全行车常识", "3", "第1题:雨天" } };
		for (String[] c : cases) {
			// the intent TheoryStudyFragment sends for special practice
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSpecialPracticeActivity.class);
			intent.putExtra("subjectid", c[0]);
			intent.putExtra("drivetype", "TY");
			intent.putExtra("studytype", "2");
			// Special practice is studytype "2", sent here with an empty secondmark.
			intent.putExtra("secondmark", "");
			OneSpecialPracticeActivity list = Robolectric.buildActivity(OneSpecialPracticeActivity.class, intent).setup().get();
			ListView lv = (ListView) list.findViewById(R.id.gv_getSecondConfigInfo);
			// The adapter is set only after the category list has loaded from the backend.
			waitFor(() -> lv.getAdapter() != null);
			// Each subject has two categories in the seed.
			assertEquals(2, lv.getAdapter().getCount());
			int row = Integer.parseInt(c[1]);
			TextView name = (TextView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_secondname);
			assertEquals(c[2], name.getText().toString());

			lv.performItemClick(null, row, row);
			// The started intent is fed unchanged to the practice screen, so the chosen category
			// reaches it the same way it would on a device.
			Intent practice = shadowOf(list).getNextStartedActivity();
			assertEquals(c[0], practice.getStringExtra("subjectid"));
			OnePracticeAllActivity a = Robolectric.buildActivity(OnePracticeAllActivity.class, practice).setup().get();
			// For example, the subject "1" row 1 category has four questions, fewer than the seven
			// in the whole bank.
			waitFor(() -> OnePracticeAllActivityTest.text(a, R.id.tv_all).equals(c[3]));
			assertTrue(OnePracticeAllActivityTest.text(a, R.id.tv_title).startsWith(c[4]));
		}
	}
}
