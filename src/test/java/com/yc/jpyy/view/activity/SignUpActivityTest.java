/*
 * Drives the sign-up screen under Robolectric against the test backend and checks the result on
 * screen, in prefs and on the server. fill types a phone number and password and taps the button.
 * canLogIn then proves a new account by a real login request, not by reading backend tables. The
 * backend is reset before each test, so every run starts from the seeded data: the taken number
 * exists and the new one does not.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SignUpActivityTest extends AppTestSupport {

	@Before
	public void resetBackend() throws Exception {
		backend.reset();
	}

	/** Whether the backend's login path accepts this name and password. */
	public static boolean canLogIn(String username, String password) throws Exception {
		// Public and static so other tests can reuse the check. setDoOutput makes this a POST, and
		// both fields are URL-encoded so characters such as '+' or '&' reach the server intact.
		HttpURLConnection c = (HttpURLConnection) new URL(backend.base + "/jpyyService/userregister/UserLogin.do").openConnection();
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(("username=" + URLEncoder.encode(username, "UTF-8") + "&password="
					+ URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			// Spaces are stripped before matching, so a reply of {"errorcode": 0} counts the same
			// as {"errorcode":0}. Any other code, or no errorcode at all, gives false.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "").contains("\"errorcode\":0");
		}
	}

	private SignUpActivity fill(String phone, String password) {
		SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_Username)).setText(phone);
		((EditText) a.findViewById(R.id.et_passWord)).setText(password);
		a.findViewById(R.id.login_button).performClick();
		return a;
	}

	@Test
	public void newAccountCanLogIn() throws Exception {
		SignUpActivity a = fill("13900000009", "abc123");
		// peek leaves the started intent queued, so the next line can still take it with
		// getNextStartedActivity.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13900000009", CommonSharedPrefer.get(a, "USERNAME"));
		// The new account has no bound student, and "0" is the unbound marker.
		assertEquals("0", CommonSharedPrefer.get(a, "ID"));
		assertTrue(canLogIn("13900000009", "abc123"));
		// The wrong password must fail; otherwise the check above would prove nothing.
		assertFalse(canLogIn("13900000009", "abc1234"));
	}

	@Test
	public void shortPasswordAndTakenNumberAreRefused() {
		SignUpActivity a = fill("13900000009", "12345");
		assertEquals("密码不能少于六位数",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		// The short password is stopped by a dialog on the device, and no account row is created.
		assertNull(backend.first("accounts", "username", "13900000009"));

		// 13800000001 is the seeded account other tests log in as, so the server refuses it with a
		// toast and no screen is started.
		SignUpActivity b = fill("13800000001", "abcdef");
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(b).getNextStartedActivity());
	}
}
