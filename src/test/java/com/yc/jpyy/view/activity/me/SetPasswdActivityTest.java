/*
 * Checks changing the password. A correct old password with a matching new one of six or more
 * characters is accepted, stored in preferences and becomes the only one that logs in, and the
 * success dialog's OK closes the page. Mismatched or short new passwords are refused at once by
 * toast. A wrong old password is refused only after the request, and the original password still
 * works afterwards.
 */
package com.yc.jpyy.view.activity.me;

import static com.yc.jpyy.view.activity.SignUpActivityTest.canLogIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SetPasswdActivityTest extends AppTestSupport {

	@Before
	public void resetBackend() throws Exception {
		backend.reset();
		logIn("1");
	}

	private SetPasswdActivity change(String old, String pwd, String again) {
		SetPasswdActivity a = Robolectric.buildActivity(SetPasswdActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_old_password)).setText(old);
		((EditText) a.findViewById(R.id.et_new_passWord)).setText(pwd);
		((EditText) a.findViewById(R.id.et_newtwo_passWord)).setText(again);
		a.findViewById(R.id.bt_modification).performClick();
		return a;
	}

	@Test
	public void onlyTheNewPasswordLogsIn() throws Exception {
		SetPasswdActivity a = change("123456", "654321", "654321");
		// The latest dialog may be absent, or lack a message view, while the request runs, so both
		// are checked before the text is read.
		waitFor(() -> {
			TextView m = ShadowDialog.getLatestDialog() == null ? null
					: (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
			return m != null && "密码修改成功".equals(m.getText().toString());
		});
		assertEquals("654321", CommonSharedPrefer.get(a, "PASSWORD"));
		assertTrue(canLogIn("13800000001", "654321"));
		assertFalse(canLogIn("13800000001", "123456"));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void wrongOldMismatchedOrShortPasswordsAreRefused() throws Exception {
		change("123456", "654321", "654322");
		assertEquals("两次输入的新密码不同！", ShadowToast.getTextOfLatestToast());
		// Five characters is one under the six-character minimum.
		change("123456", "65432", "65432");
		assertEquals("新密码输入长度少于6位！", ShadowToast.getTextOfLatestToast());
		// The two refusals above are read at once, with no waiting, while the wrong old password
		// is only known after the request, so its toast is polled.
		change("111111", "654321", "654321");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(canLogIn("13800000001", "123456"));
	}
}
