package com.yc.jpyy;

import android.content.Context;

import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.robolectric.RuntimeEnvironment;

/** The prefs LoginActivity writes, for the seeded bound student (id "1") or an unbound account ("0"). */
public final class BookingLogin {

	public static void as(String studentId) {
		Context c = RuntimeEnvironment.getApplication();
		boolean bound = !"0".equals(studentId);
		CommonSharedPrefer.put(c, "REMBER_PWD", true);
		CommonSharedPrefer.put(c, "USERNAME", bound ? "13800000001" : "13800000009");
		CommonSharedPrefer.put(c, "PASSWORD", "123456");
		CommonSharedPrefer.put(c, "ID", studentId);
		CommonSharedPrefer.put(c, "DriveSchoolId", bound ? "1" : "");
		CommonSharedPrefer.put(c, "REALNAME", bound ? "张三" : "");
		CommonSharedPrefer.put(c, "IDCARDNO", bound ? "610101199001011234" : "");
		CommonSharedPrefer.put(c, "DRIVETYPE", bound ? "C1" : "");
		CommonSharedPrefer.put(c, "DRIVETYPENAME", bound ? "小型汽车" : "");
		CommonSharedPrefer.put(c, "ICON", "");
		CommonSharedPrefer.put(c, "stuNum", bound ? "XA20260001" : "");
		CommonSharedPrefer.put(c, "inscode", bound ? "6101000001" : "");
		CommonSharedPrefer.put(c, "driveSchoolName", bound ? "样例驾校" : "");
	}
}
