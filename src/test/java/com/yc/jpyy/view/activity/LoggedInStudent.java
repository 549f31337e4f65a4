package com.yc.jpyy.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.LocationUtils;

import org.robolectric.RuntimeEnvironment;

/** The state a login of the seeded student 13800000001 leaves: its prefs and a location fix. */
public class LoggedInStudent {

	public static void setUp(String base) {
		Context app = RuntimeEnvironment.getApplication();
		CommonSharedPrefer.put(app, "REMBER_PWD", true);
		CommonSharedPrefer.put(app, "USERNAME", "13800000001");
		CommonSharedPrefer.put(app, "PASSWORD", "123456");
		CommonSharedPrefer.put(app, "ID", "1");
		CommonSharedPrefer.put(app, "DriveSchoolId", "1");
		CommonSharedPrefer.put(app, "REALNAME", "张三");
		CommonSharedPrefer.put(app, "DRIVETYPE", "C1");
		CommonSharedPrefer.put(app, "DRIVETYPENAME", "小型汽车");
		CommonSharedPrefer.put(app, "ICON", base + "/files/student1.png");
		// LoginActivity starts the location; the device stand-in reports central Xi'an.
		new LocationUtils(app).startBaidu();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
