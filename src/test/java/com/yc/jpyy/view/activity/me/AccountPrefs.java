package com.yc.jpyy.view.activity.me;

import android.content.Context;

import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.robolectric.RuntimeEnvironment;

/** Prefs of the seeded account 13800000001 / 123456, bound to student 1 (as login leaves them). */
final class AccountPrefs {

	static Context loggedIn() {
		Context c = RuntimeEnvironment.getApplication();
		String[][] prefs = {{"USERNAME", "13800000001"}, {"PASSWORD", "123456"}, {"ID", "1"},
				{"REALNAME", "张三"}, {"IDCARDNO", "610101199001011234"}, {"BNAME", "样例驾校"},
				{"DRIVETYPENAME", "小型汽车"}, {"ADDRESS", "西安市雁塔区科技路1号"}, {"ICON", ""},
				{"DriveSchoolId", "1"}};
		for (String[] p : prefs) {
			CommonSharedPrefer.put(c, p[0], p[1]);
		}
		return c;
	}

	private AccountPrefs() {
	}
}
