import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;


import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.Device;
import com.yc.jpyy.R;
import com.yc.jpyy.view.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * The app's start command (README): the backend replacement on 127.0.0.1, the address setting
 * pointed at it, then the app as a user runs it from its launcher under Robolectric, saving a PNG
 * of each screen it reaches under target/screens/:
 * 1. first start: splash, install report, update check, login screen; log in with the seeded
 *    account, main screen;
 * 2. start again with the saved login ("remember password"): it logs in by itself;
 * 3. start again after a newer version was put in the server's version record: the update dialog;
 *    "更新程序" downloads the package through the system download manager and offers to install it.
 * Not a *Test, so `mvn test` leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp extends AppTestSupport {

	private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
	private Application app;
	private int shot;

	@Test
	public void start() throws Exception {
		dir.mkdirs();
		app = RuntimeEnvironment.getApplication();
		Device.setUp(app);
		System.out.println("backend on " + backend.base);

		// 1. first start
		Activity welcome = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, WelcomeActivity.class));
		save(welcome, null, "splash");
		Device.runUntil(() -> welcome.findViewById(R.id.rl_progress).getVisibility() == View.VISIBLE);
		save(welcome, null, "update-check");
		Activity login = launch(nextScreen());
		save(login, null, "login");
		((EditText) login.findViewById(R.id.et_Username)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
		save(login, null, "login-filled");
		login.findViewById(R.id.login_button).performClick();
		Activity main = launch(nextScreen());
		settle();
		save(main, null, "main");

		// 2. start again: the saved login is used
		Activity again = launch(new Intent(app, WelcomeActivity.class));
		Device.runUntil(() -> "自动登陆中".contentEquals(
				((android.widget.TextView) again.findViewById(R.id.tv_msg)).getText()));
		save(again, null, "auto-login");
		Activity main2 = launch(nextScreen());
		settle();
		save(main2, null, "main-after-auto-login");

		// 3. start again with a newer version in the server's record
		Map<String, Object> rec = backend.first("apkVersions", "APKCode", "JP_XY");
		rec.put("APKVersion", "V1.2.0");
		rec.put("UpdateLog", "1.优化登录\n2.修复已知问题");
		rec.put("Package", "jpyy-V1.2.0.apk");
		Dialog before = ShadowDialog.getLatestDialog();
		Activity update = launch(new Intent(app, WelcomeActivity.class));
		Device.runUntil(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		save(update, dialog, "update-dialog");
		Device.tap(dialog, "更新程序");
		settle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("downloads completed by the device: " + Device.completeDownloads(app));
		Intent install = nextScreen();
		System.out.println("install offered: " + install + " type " + install.getType());
	}

	private Activity launch(Intent intent) {
		System.out.println("screen: " + intent.getComponent().getClassName());
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Lets the app run for a moment of real time (answers arriving, images loading). */
	private void settle() {
		long end = System.currentTimeMillis() + 1500;
		Device.runUntil(() -> System.currentTimeMillis() > end);
	}

	/** Runs the app until it starts another screen. */
	private Intent nextScreen() {
		final Intent[] next = new Intent[1];
		Device.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Saves the activity's window, with the dialog drawn over it when one is given. */
	private void save(Activity activity, Dialog dialog, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		root.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			canvas.drawColor(Color.argb(96, 0, 0, 0));
			canvas.save();
			canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
			canvas.restore();
		}
		File f = new File(dir, String.format("%02d-%s.png", ++shot, name));
		try (OutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + f);
	}
}
