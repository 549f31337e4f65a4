/*
 * Builds the subject-four special practice screen and checks only its title text.
 */
package com.yc.jpyy.view.activity.subjectfourpractice;

import static org.junit.Assert.assertEquals;

import com.yc.jpyy.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FourSpecialPracticeActivityTest extends AppTestSupport {

	@Test
	public void opens() {
		FourSpecialPracticeActivity a = Robolectric.buildActivity(FourSpecialPracticeActivity.class).setup().get();
		assertEquals("科目四专项练习", a.modletext.getText().toString());
	}
}
