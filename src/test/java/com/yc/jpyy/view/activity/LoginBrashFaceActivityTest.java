/*
 * Runs the face login screen against Robolectric's camera shadow. setUp registers a back and a
 * front camera and saves the preferences an earlier login would leave. start builds the screen and
 * reports its preview surface, frame renders a picture into a sensor-shaped NV21 buffer, and feed
 * pushes that buffer into the preview callback until the awaited change appears. The tests cover a
 * matching face with and without the live check, a stranger's face, an empty scene that ends in
 * the time-out, the recogniser's handle calls on their own, and the menu that offers face login
 * only when a photo is saved.
 */
package com.yc.jpyy.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import backend.Backend;

import com.ralvovan.facerecognize.algorithm.FaceRecognize;
import com.ralvovan.phoneface.ui.fragment.CameraFragment;
import com.yc.jpyy.AppTestSupport;
import com.yc.jpyy.R;
import com.yc.jpyy.common.config.CommonSharedPrefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Face login: the camera (Robolectric's) is fed preview frames made from a picture. */
public class LoginBrashFaceActivityTest extends AppTestSupport {

	private Application app;
	/**
	 * Path of the seeded student's photo; its last segment names the local seed file that the
	 * frames are drawn from.
	 */
	private String studentPic;
	/**
	 * Kept so that tearDown shuts down only a screen a test actually started; tests that never
	 * call start leave it null.
	 */
	private ActivityController<LoginBrashFaceActivity> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Cleared first so the two cameras below, at indexes 0 and 1, are the only ones, whatever
		// an earlier test registered.
		ShadowCamera.clearCameraInfo();
		// The back camera is mounted at 90 degrees and the front one at 270; frame reads the
		// orientation the screen picked and turns the picture to match it.
		ShadowCamera.addCameraInfo(0, camera(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
		ShadowCamera.addCameraInfo(1, camera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
		// this device logged in before with the seeded account, which saved the student photo
		studentPic = Backend.str(backend.first("students", "id", "1").get("Pic"));
		// setState marks the device as logged in. REMBER_PWD starts false so the tests can see a
		// face login turn it back on.
		new CommonSharedPrefer().setState(app);
		CommonSharedPrefer.put(app, "USERNAME", "13800000001");
		CommonSharedPrefer.put(app, "PASSWORD", "123456");
		CommonSharedPrefer.put(app, "ID", "1");
		CommonSharedPrefer.put(app, "ICON", studentPic);
		CommonSharedPrefer.put(app, "REMBER_PWD", false);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			// stops the camera, the decode thread and its countdown
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void studentFaceLogsInAndOpensMain() throws Exception {
		LoginBrashFaceActivity activity = start(30);
		// Only the file name after the last slash is used, so the photo is read from the seed
		// folder on disk.
		byte[] frame = frame(activity, new File("stubs/backend/seed/files",
				studentPic.substring(studentPic.lastIndexOf('/') + 1)));
		// The condition uses peek, not get, so the started intent is still there for the line
		// below.
		feed(activity, frame, () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", CommonSharedPrefer.get(app, "ID"));
		// A face login turns remember-password on, unlike the false value saved in setUp.
		assertEquals(true, CommonSharedPrefer.getBooleanValue(app, "REMBER_PWD"));
	}

	@Test
	public void studentFaceLogsInWithoutLiveCheck() throws Exception {
		LoginBrashFaceActivity activity = start(30);
		// The command is swapped in before the first frame arrives, so the whole run uses this
		// setting.
		fragment(activity).command = new CameraFragment.Command(false);
		feed(activity, frame(activity, studentPicFile()), () -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void faceShapeUsesTheGivenHandleAndReportsTheResult() throws Exception {
		FaceRecognize face = FaceRecognize.getInstance();
		// The handle comes back through the one-element array, and Init returns 0 on success.
		long[] handle = new long[1];
		assertEquals(0, face.TESO_Init(app, handle));
		face.TESO_Deinit(app, handle[0]);
		assertEquals(0, face.TESO_Init(app, handle)); // a later handle than the first
		// shape starts at -1 so the check below proves that the call wrote into it.
		int[] shape = {-1};
		assertEquals(0, face.TESO_GetFaceAttr(app, shape, BitmapFactory.decodeFile(studentPicFile().getPath()), handle[0]));
		assertTrue(shape[0] >= 0);
		// A blank 64x64 bitmap holds no face, and the call reports this with a negative result.
		assertTrue(face.TESO_GetFaceAttr(app, shape, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), handle[0]) < 0);
		face.TESO_Deinit(app, handle[0]);
	}

	private File studentPicFile() {
		return new File("stubs/backend/seed/files", studentPic.substring(studentPic.lastIndexOf('/') + 1));
	}

	@Test
	public void otherFaceIsRefusedAndLeadsToPasswordLogin() throws Exception {
		LoginBrashFaceActivity activity = start(30);
		// A picture of a different person, loaded from the test resources next to this class.
		byte[] frame = frame(activity, new File(getClass().getResource("other_face.png").toURI()));
		TextView msg = (TextView) activity.findViewById(R.id.tv_face_msg);
		// Frames keep coming until the comparison fails; after that the button must open the
		// password screen.
		feed(activity, frame, () -> msg.getText().toString().equals("人脸比对失败，请使用密码登录"));
		activity.findViewById(R.id.bt_pwd_login).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noFaceEndsWithTimeout() throws Exception {
		// A 2 second time-out keeps the empty-scene run short and well inside feed's 20 second
		// limit.
		LoginBrashFaceActivity activity = start(2);
		TextView msg = (TextView) activity.findViewById(R.id.tv_face_msg);
		// A null picture gives an all-grey frame, so no face can ever be found.
		feed(activity, frame(activity, null), () -> msg.getText().toString().equals("识别超时，请使用密码登录"));
		// peek leaves any started intent in place, so null here proves that the time-out opened
		// nothing.
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void menuOffersFaceLoginOnlyWithSavedPhoto() {
		// Built while setUp's saved ICON is present, so the menu lists face login first.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_more).performClick();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[]{"刷脸登录", "注册"}, menu.getItems());
		menu.clickOnItem(0);
		assertEquals(LoginBrashFaceActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// After the saved photo is cleared, a freshly built screen lists registration as its only
		// menu entry.
		CommonSharedPrefer.put(app, "ICON", "");
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_more).performClick();
		assertArrayEquals(new CharSequence[]{"注册"},
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
	}

	private static Camera.CameraInfo camera(int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		return info;
	}

	/** Starts the screen with the given time-out (seconds) and reports its preview surface. */
	private LoginBrashFaceActivity start(int timeout) {
		// setup runs the lifecycle through resume, so the camera fragment exists before its
		// time-out is set.
		controller = Robolectric.buildActivity(LoginBrashFaceActivity.class).setup();
		LoginBrashFaceActivity activity = controller.get();
		CameraFragment fragment = fragment(activity);
		fragment.timeout = timeout;
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.face_preview);
		// Each registered callback is run by hand with the preview's own holder, standing in for
		// the surface appearing on screen.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return activity;
	}

	private static CameraFragment fragment(LoginBrashFaceActivity activity) {
		return (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.face_camera);
	}

	/** Hands the frame to the front camera's preview callback until the condition holds. */
	private static void feed(LoginBrashFaceActivity activity, byte[] frame, BooleanSupplier done)
			throws InterruptedException {
		// The camera the fragment opened; its shadow is what delivers the frames.
		Camera camera = fragment(activity).getCameraManager().getCamera();
		// A twenty second wall-clock limit. On failure the message carries the screen's face text
		// to show where the run stopped.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out: "
						+ ((TextView) activity.findViewById(R.id.tv_face_msg)).getText());
			}
			// Each round delivers one frame and runs whatever was posted to the main looper. It
			// then sleeps 5 ms before the condition is checked again.
			shadowOf(camera).invokePreviewCallback(frame);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/**
	 * A 640x480 NV21 frame of the screen's camera, as mounted, seeing the picture in the middle of
	 * a grey scene, 1.5 times its size; null gives the empty scene.
	 */
	private static byte[] frame(LoginBrashFaceActivity activity, File picture) throws Exception {
		// Only 90 is treated specially; any other value, such as the front camera's 270, takes the
		// other rotation.
		int orientation = fragment(activity).getCameraManager().getOrientation();
		BufferedImage img = picture == null ? null : ImageIO.read(picture);
		// The upright scene is portrait, 480 wide and 640 tall, while the sensor frame below is
		// 640 by 480.
		int uw = 480;
		int uh = 640;
		double scale = 1.5;
		int pw = img == null ? 0 : (int) (img.getWidth() * scale);
		int ph = img == null ? 0 : (int) (img.getHeight() * scale);
		// These are the centring offsets. For a 200x200 picture pw and ph are both 300, so ox is
		// 90 and oy is 170. With no picture both sizes are 0 and no pixel falls inside.
		int ox = (uw - pw) / 2;
		int oy = (uh - ph) / 2;
		int w = 640;
		int h = 480;
		// NV21 is a full Y plane of w*h bytes followed by interleaved V and U at half resolution:
		// 640*480*3/2 = 460800 bytes.
		byte[] nv21 = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// the sensor frame is the upright scene turned back by the camera's orientation
				int ux = orientation == 90 ? uw - 1 - y : y;
				// At 90 degrees sensor pixel (x, y) shows scene pixel (479 - y, x); at 270 it
				// shows (y, 639 - x).
				int uy = orientation == 90 ? x : uh - 1 - x;
				// This is the grey of the scene. With r = g = b = 128, luma is
				// ((220*128+128)>>8)+16 = 126 and both chroma values come to 128.
				int c = 0x808080;
				if (img != null && ux >= ox && uy >= oy && ux < ox + pw && uy < oy + ph) {
					// The scene position is divided back by scale to pick the nearest source
					// pixel.
					c = img.getRGB((int) ((ux - ox) / scale), (int) ((uy - oy) / scale));
				}
				int r = c >> 16 & 255;
				int g = c >> 8 & 255;
				int b = c & 255;
				// Luma is written for every pixel, in integer form with the +16 offset.
				nv21[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				// Chroma is sampled once per 2x2 block, taken from the block's top-left pixel.
				if ((x & 1) == 0 && (y & 1) == 0) {
					// Each chroma row holds w bytes (w/2 V,U pairs), so the block at even (x, y)
					// lands at w*h + (y/2)*w + x. V is written first and then U, in NV21 order.
					int i = w * h + (y >> 1) * w + x;
					nv21[i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
					nv21[i + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
				}
			}
		}
		return nv21;
	}
}
