package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTestSupport {

	@Test
	public void reminderSwitchAndLeadTime() {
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
		items.performItemClick(null, 2, 2);
		assertEquals("3小时", time.getText().toString());
	}
}
