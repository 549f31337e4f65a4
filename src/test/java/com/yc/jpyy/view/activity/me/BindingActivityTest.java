/*
 * Checks binding the logged-in account to a student by ID card. With the account bound to student
 * 1, pressing the button with no card unbinds it, which clears the stored ID, the school and the
 * backend link. A later press with another student's card then binds to that student. An unknown
 * card leaves the account unbound and the page open.
 */
package com.yc.jpyy.view.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindingActivityTest extends AppTestSupport {

	private Context c;

	@Before
	public void resetBackend() throws Exception {
		backend.reset();
		c = logIn("1");
	}

	/**
	 * A null card leaves the field untouched, which on a bound account makes the tap an unbind.
	 */
	private BindingActivity press(String card) {
		BindingActivity a = Robolectric.buildActivity(BindingActivity.class).setup().get();
		if (card != null) {
			((EditText) a.findViewById(R.id.ed_card)).setText(card);
		}
		a.findViewById(R.id.login_button).performClick();
		return a;
	}

	@Test
	public void unbindThenBindAnotherStudent() {
		BindingActivity a = press(null);
		waitFor(a::isFinishing);
		assertEquals("0", CommonSharedPrefer.get(c, "ID"));
		assertEquals("", CommonSharedPrefer.get(c, "DriveSchoolId"));
		assertEquals("0", backend.first("accounts", "username", "13800000001").get("studentId"));

		BindingActivity b = Robolectric.buildActivity(BindingActivity.class).setup().get();
		assertEquals("立即绑定", ((Button) b.findViewById(R.id.login_button)).getText().toString());
		((EditText) b.findViewById(R.id.ed_card)).setText("610101199202022345");
		// The card belongs to student 2 of school 1, so the preferences and the account row must
		// all switch to that student.
		b.findViewById(R.id.login_button).performClick();
		waitFor(b::isFinishing);
		assertEquals("2", CommonSharedPrefer.get(c, "ID"));
		assertEquals("李四", CommonSharedPrefer.get(c, "REALNAME"));
		assertEquals("1", CommonSharedPrefer.get(c, "DriveSchoolId"));
		assertEquals("2", backend.first("accounts", "username", "13800000001").get("studentId"));
	}

	@Test
	public void unknownIdCardIsRefused() {
		// The unbound state is set directly in both the preferences and the backend row, so the
		// press tries a bind instead of an unbind.
		CommonSharedPrefer.put(c, "ID", "0");
		backend.first("accounts", "username", "13800000001").put("studentId", "0");
		BindingActivity a = press("610101199909099999");
		waitFor(() -> "未找到该身份证号的学员信息".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertEquals("0", CommonSharedPrefer.get(c, "ID"));
		assertTrue(backend.first("accounts", "username", "13800000001").get("studentId").equals("0"));
	}
}
