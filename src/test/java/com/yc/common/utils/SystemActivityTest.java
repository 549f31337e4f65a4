package com.yc.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system screens that SystemActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

	@Test
	public void smsScreenGetsTheNumberAndText() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SystemActivity.goSendSMS("13800000001", "明天九点练车", a);
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("13800000001", sms.getStringExtra("address"));
		assertEquals("明天九点练车", sms.getStringExtra("sms_body"));
	}
}
