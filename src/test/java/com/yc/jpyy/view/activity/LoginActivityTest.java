/*
 * Drives the password login screen through its form under Robolectric and checks what each answer
 * from the test backend leaves behind. On success that is the next screen, the saved preferences
 * and the cached login bean; on failure it is a message while the screen stays open. Every test
 * fills both fields and taps the button through logIn, then polls with Device.runUntil for the
 * asynchronous result. The backend is reset before and after each test so that rows one test adds
 * never reach the next.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;


import com.yc.common.utils.CacheModelUtil;
import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.Device;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.model.entity.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class LoginActivityTest extends AppTestSupport {

	private Application app;
	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		backend.reset();
		app = RuntimeEnvironment.getApplication();
		// A fresh activity is built for each test after the reset, so it starts against the seeded
		// data only.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		backend.reset();
	}

	/**
	 * Both fields are filled before the click so the handler sees this test's values; an empty
	 * string is typed as empty, never left unset.
	 */
	private void logIn(String user, String password) {
		((EditText) login.findViewById(R.id.et_Username)).setText(user);
		((EditText) login.findViewById(R.id.et_passWord)).setText(password);
		login.findViewById(R.id.login_button).performClick();
	}

	@Test
	public void seededAccount_savesSession_opensMain() {
		logIn("13800000001", "123456");
		// A one-slot array is used because the lambda can only capture effectively final locals.
		// getNextStartedActivity removes the intent it returns, so the intent is kept here for the
		// assertions below.
		final Intent[] next = new Intent[1];
		Device.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals("13800000001", CommonSharedPrefer.get(app, "USERNAME"));
		assertEquals("1", CommonSharedPrefer.get(app, "ID"));
		assertEquals("张三", CommonSharedPrefer.get(app, "REALNAME"));
		// A successful password login leaves remember-password switched on.
		assertTrue(CommonSharedPrefer.getBooleanValue(app, "REMBER_PWD"));
		assertTrue(new CommonSharedPrefer().getState(app));
		// the login snapshot is kept in its file too, and reads back from there (as after a restart)
		LoginBean kept = (LoginBean) CacheModelUtil.getInstance(app).getFileCache("UserLoginBean");
		assertEquals("张三", kept.data.get(0).name);
		// Waits for a usage row under this function code, which appears only after the screen has
		// already moved on.
		Device.runUntil(() -> backend.first("functionVisits", "functionNum", "JP_XY_025") != null);
	}

	@Test
	public void wrongPassword_showsServerMessage_andStays() {
		logIn("13800000001", "654321");
		// The toast carries the server's own message, and polling is needed because the reply
		// comes back asynchronously.
		Device.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void emptyPassword_isRefusedByTheScreen() {
		// The empty password is caught before any request is made, so the dialog is already there
		// and no waiting is needed.
		logIn("13800000001", "");
		TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertEquals("请输入密码！", msg.getText().toString());
		assertFalse(login.isFinishing());
	}

	@Test
	public void unboundAccount_isSavedWithStudentIdZero() {
		// An account with an empty ID-card number and student id "0" is added on top of the seed;
		// the reset in tearDown removes it again.
		Map<String, Object> acc = new HashMap<>();
		acc.put("username", "13900000009");
		acc.put("password", "abcdef");
		acc.put("idcardno", "");
		acc.put("studentId", "0");
		backend.table("accounts").add(acc);
		logIn("13900000009", "abcdef");
		Device.runUntil(() -> shadowOf(app).getNextStartedActivity() != null);
		// With no bound student the saved ID is "0" and the icon is saved as an empty string, not
		// left out.
		assertEquals("0", CommonSharedPrefer.get(app, "ID"));
		assertEquals("", CommonSharedPrefer.get(app, "ICON"));
	}
}
