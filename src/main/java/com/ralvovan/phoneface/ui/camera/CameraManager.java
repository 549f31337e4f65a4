/*
 * Opens one camera by index, picks the preview size nearest 640x480 and sets the display
 * orientation from the screen rotation and the camera's mounting. Callers then call openDriver,
 * startPreview and, for each frame they want, requestPreviewFrame, which arms a one-shot callback
 * that sends that single NV21 frame to the given Handler. stopPreview and closeDriver clear the
 * pending handler, so a frame that arrives after stopping is dropped. The public methods are
 * synchronized because frames are requested from the decode thread while the UI thread opens and
 * closes the camera.
 */
package com.ralvovan.phoneface.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.ralvovan.phoneface.ui.fragment.CameraFragment;
import com.ralvovan.utils.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理：打开指定摄像头、预览，并把下一帧预览数据(NV21)交给指定Handler
 */
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();
	private static final int WANT_WIDTH = 640;
	private static final int WANT_HEIGHT = 480;

	private final Context context;
	private Camera camera;
	/**
	 * Stays -1 until a camera is opened and is not reset by closeDriver, so getOrientation keeps
	 * reporting the last opened camera.
	 */
	private int cameraId = -1;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;
	private Handler previewHandler;
	private int previewMessage;

	/**
	 * Reads previewHandler into a local and nulls the field, so each requestPreviewFrame call
	 * delivers at most one message.
	 */
	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Handler handler = previewHandler;
			if (handler != null && data != null) {
				// 只送一帧，下一帧需要再次请求
				previewHandler = null;
				handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
			}
		}
	};

	public CameraManager(Context context) {
		this.context = context;
	}

	/** 打开摄像头并设置预览尺寸与显示方向 */
	public synchronized void openDriver(SurfaceHolder holder, int id) throws IOException {
		// An already open camera is reused and keeps its old id, even if a different id is passed.
		if (camera == null) {
			camera = Camera.open(id);
			cameraId = id;
		}
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				// Picks the size whose pixel count is closest to 640*480 = 307200; for 800x600
				// (diff 172800), 640x480 (diff 0) and 320x240 (diff 230400) it picks 640x480.
				// Because the comparison is strict, the first size wins a tie.
				if (best == null || Math.abs(size.width * size.height - WANT_WIDTH * WANT_HEIGHT)
						< Math.abs(best.width * best.height - WANT_WIDTH * WANT_HEIGHT)) {
					best = size;
				}
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			camera.setParameters(parameters);
		}
		// Reads the size back from the camera rather than from best, so the width and height sent
		// with each frame match the preview the camera actually uses, including the default size
		// when no list was returned.
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		// Must run after cameraId is set above, because displayOrientation looks up the camera
		// info by that id.
		camera.setDisplayOrientation(displayOrientation());
		camera.setPreviewDisplay(holder);
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			// Stops the preview before release; this also clears any pending frame handler.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		// Cleared even when the preview is not running, so a one-shot frame already on its way is
		// ignored by the callback.
		previewHandler = null;
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 请求一帧预览数据：以Message(what, arg1=宽, arg2=高, obj=NV21数据)发给handler */
	public synchronized void requestPreviewFrame(CameraFragment fragment, Handler handler, int message) {
		// A frame is only armed while the preview runs and the fragment is attached; otherwise the
		// request is just logged and no message will ever arrive.
		if (camera != null && previewing && fragment.isAdded()) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		} else {
			LogUtil.D(TAG, "摄像头未预览，不请求数据");
		}
	}

	/** 摄像头图像方向(0/90/180/270) */
	public int getOrientation() {
		// Returns 0 before any camera has been opened.
		if (cameraId < 0) {
			return 0;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return info.orientation;
	}

	public Camera getCamera() {
		return camera;
	}

	private int displayOrientation() {
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
		int degrees = 0;
		if (rotation == Surface.ROTATION_90) {
			degrees = 90;
		} else if (rotation == Surface.ROTATION_180) {
			degrees = 180;
		} else if (rotation == Surface.ROTATION_270) {
			degrees = 270;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front cameras are mirrored, so the sum is inverted; for example, a front sensor at
			// 270 with rotation 0 gives (360 - 270) % 360 = 90.
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		// Back camera: a sensor at 90 with the screen at ROTATION_90 gives (90 - 90 + 360) % 360 =
		// 0; the added 360 keeps the result non-negative.
		return (info.orientation - degrees + 360) % 360;
	}
}
