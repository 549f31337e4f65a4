/*
 * Runs the settings screen under Robolectric for logged-in student "1". The test turns the
 * reminder on, picks a lead time from the dialog list and confirms. It then checks that the choice
 * reaches both the shared preferences and the backend's reminders table, and that a newly built
 * screen shows it again.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class SettingActivityTest extends AppTestSupport {

	@Test
	public void reminderSwitchAndLeadTimeAreSaved() {
		logIn("1");
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ToggleButton remind = a.findViewById(R.id.set_phot);
		TextView time = a.findViewById(R.id.sp_time);
		assertFalse(remind.isChecked());
		assertEquals("1小时", time.getText().toString());
		remind.performClick();
		assertTrue(remind.isChecked());
		time.performClick();
		ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvListItem);
		assertEquals(5, items.getAdapter().getCount());
		// Position 2 of the five entries turns "1小时" into "3小时". Position p appears to mean p+1
		// hours, which keeps the value inside the 1 to 5 range the backend accepts.
		items.performItemClick(null, 2, 2);
		assertEquals("3小时", time.getText().toString());

		a.findViewById(R.id.bt_setOk).performClick();
		// The save is not immediate, so the test waits on the stored lead time before it reads the
		// state key and the backend row.
		waitFor(() -> "3".equals(CommonSharedPrefer.get(a, "REMINDTIEM")));
		assertEquals("1", CommonSharedPrefer.get(a, "REMINDSTATE"));
		Map<String, Object> kept = backend.first("reminders", "stuId", "1");
		assertEquals("1", kept.get("remindState"));
		assertEquals("3", kept.get("remindTime"));

		// A second instance holds no state from the first, so its toggle and text can only come
		// from what was saved.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(((ToggleButton) again.findViewById(R.id.set_phot)).isChecked());
		assertEquals("3小时", ((TextView) again.findViewById(R.id.sp_time)).getText().toString());
	}
}
