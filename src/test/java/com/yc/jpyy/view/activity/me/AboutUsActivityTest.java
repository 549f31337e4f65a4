/*
 * Builds the about page through its full lifecycle and checks that its top-bar title reads as
 * expected.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTestSupport {

	@Test
	public void pageOpens() {
		AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("关于我们", ((TextView) a.findViewById(R.id.layout_top_modleinfo)).getText().toString());
	}
}
