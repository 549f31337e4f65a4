package com.yc.jpyy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Backend;

import com.yc.jpyy.common.config.CommonSharedPrefer;
import com.yc.jpyy.common.util.LocationUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: the backend replacement on 127.0.0.1, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	protected static Backend backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = Backend.shared();
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The tip that EmptyLayout puts by a list: above it in a LinearLayout, else on it. */
	public static TextView emptyTip(AbsListView list) {
		ViewGroup parent = (ViewGroup) list.getParent();
		return (TextView) parent.getChildAt(parent.indexOfChild(list) + (parent instanceof LinearLayout ? -1 : 1));
	}

	/** Fails unless the view is shown, laid out with a height, and lies inside its window. */
	public static void assertSeen(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		View root = view.getRootView();
		if (!view.isShown() || view.getHeight() == 0 || at[1] < 0 || at[1] + view.getHeight() > root.getHeight()) {
			throw new AssertionError("not seen: y=" + at[1] + " height=" + view.getHeight() + " window=" + root.getHeight());
		}
	}

	/**
	 * The state a login leaves: the prefs LoginActivity writes for the seeded bound student (id "1")
	 * or an unbound account ("0"), and a location fix (LoginActivity starts the location).
	 */
	public static Context logIn(String studentId) {
		Context c = RuntimeEnvironment.getApplication();
		boolean bound = !"0".equals(studentId);
		String[][] prefs = {{"USERNAME", bound ? "13800000001" : "13800000009"}, {"PASSWORD", "123456"},
				{"ID", studentId}, {"DriveSchoolId", bound ? "1" : ""}, {"REALNAME", bound ? "张三" : ""},
				{"IDCARDNO", bound ? "610101199001011234" : ""}, {"BNAME", bound ? "样例驾校" : ""},
				{"DRIVETYPE", bound ? "C1" : ""}, {"DRIVETYPENAME", bound ? "小型汽车" : ""},
				{"ADDRESS", bound ? "西安市雁塔区科技路1号" : ""}, {"stuNum", bound ? "XA20260001" : ""},
				{"inscode", bound ? "6101000001" : ""}, {"driveSchoolName", bound ? "样例驾校" : ""},
				{"ICON", bound ? backend.base + "/files/student1.png" : ""}};
		for (String[] p : prefs) {
			CommonSharedPrefer.put(c, p[0], p[1]);
		}
		CommonSharedPrefer.put(c, "REMBER_PWD", true);
		new LocationUtils(c).startBaidu();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}
}
