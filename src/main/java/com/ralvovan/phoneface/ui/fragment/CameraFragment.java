/*
 * Hosts the face-capture preview and wires the camera to detection. onResume resets the action
 * state, creates the CameraManager and SoundPool, then opens the camera at once if the surface
 * already exists or waits for surfaceCreated. initCamera opens the camera and creates the
 * BaseCameraHandler that drives detection with the shared SsDuck instance. Results go to the host
 * activity only if it implements OnFaceListener. onPause tears everything down in reverse: the
 * handler first, then the camera, the surface callback and the sound pool. The public fields are
 * detection settings, and the countdown bar can be driven from the decode thread.
 */
package com.ralvovan.phoneface.ui.fragment;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smartshino.face.SsDuck;
import com.ralvovan.Constants;
import com.ralvovan.phoneface.model.GResult;
import com.ralvovan.phoneface.ui.camera.CameraManager;
import com.ralvovan.utils.LogUtil;
import com.yc.jpyy.R;

import java.util.ArrayList;

/**
 * 人脸采集界面：前置摄像头预览，逐帧交给DecodeHandler检测（找脸、距离、动作、倒计时），
 * 采集到的人脸图片或超时结果交给宿主Activity（OnFaceListener）
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {

	private static final String TAG = CameraFragment.class.getSimpleName();

	/** 宿主接收采集结果 */
	public interface OnFaceListener {
		/** 采集到的人脸JPEG图片 */
		void onFaceCaptured(ArrayList<byte[]> faces);

		/** 采集失败（-1 超时） */
		void onFaceResult(GResult result);
	}

	/** 采集方式 */
	public static class Command {
		private final boolean checkLive;

		public Command(boolean checkLive) {
			this.checkLive = checkLive;
		}

		/** 是否做活体动作检测 */
		public boolean isCheckLive() {
			return checkLive;
		}
	}

	/** 倒计时进度条 */
	public class CountDownBar {
		/** 设置倒计时总秒数（可在解码线程调用） */
		public void setMaxProgress(final int max) {
			// Posted to the main looper because the progress bar is a view and this method may be
			// called from the decode thread.
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (progressBar != null) {
						progressBar.setMax(max);
					}
					// Resets the remaining seconds to the new maximum, so the bar starts full.
					setProgress(max);
				}
			});
		}
	}

	public Command command = new Command(true);
	/** 当前动作 */
	public String randomState = Constants.NO_ACTION;
	/** 动作列表，从第二项起依次进行，完成的标为"-100" */
	public String[] arr;
	/** 两眼距离范围(像素) */
	public int pmax = 150;
	public int pmin = 50;
	/** 输出图片大小 */
	public int imgWidth = 360;
	public int imgHeight = 440;
	/** 使用的摄像头序号 */
	public int deviceIdx = 0;
	/** 动作通过时是否提示音 */
	public int IsAudio = 1;
	/** 清晰度要求 */
	public int definitionAsk = 10;
	/** 各动作的变化阈值 */
	public int eyeDegree = 20;
	public int mouthDegree = 20;
	public int headHigh = 10;
	public int headLow = 10;
	public int headLeft = 10;
	public int headRight = 10;
	/** 1 强制活体：超时按每个动作计 */
	public int IsActived = 1;
	/** 动作个数 */
	public int action = 1;
	/** 超时秒数 */
	public int timeout = (int) (Constants.TIME_OUT_DELAY_MS / 1000);
	/**
	 * Created in onResume and released and nulled in onPause, so it is only usable while the
	 * fragment is resumed.
	 */
	public SoundPool soundPool;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final CountDownBar countDownBar = new CountDownBar();
	private final SsDuck ssDuck = new SsDuck();
	private CameraManager cameraManager;
	/**
	 * Non-null only between a successful initCamera and onPause; initCamera uses it as the
	 * "already started" flag.
	 */
	private BaseCameraHandler handler;
	/**
	 * Tracks whether the preview surface currently exists; it is set in surfaceCreated and cleared
	 * in surfaceDestroyed.
	 */
	private boolean hasSurface;
	private SurfaceView surfaceView;
	private TextView tipView;
	private TextView timeView;
	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_face_camera, container, false);
		surfaceView = (SurfaceView) view.findViewById(R.id.face_preview);
		tipView = (TextView) view.findViewById(R.id.face_tip);
		timeView = (TextView) view.findViewById(R.id.face_time);
		progressBar = (ProgressBar) view.findViewById(R.id.face_progress);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 前置摄像头，正对摄像头一个动作
		deviceIdx = frontCamera();
		// Reset on every resume, so a session always starts with the single face-the-camera
		// action.
		randomState = Constants.ZHISHI;
		arr = new String[]{Constants.ZHISHI};
		// A new manager on each resume, because onPause closes the previous one.
		cameraManager = new CameraManager(getActivity());
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundPool.load(getActivity(), R.raw.face_beep, 1);
		SurfaceHolder holder = surfaceView.getHolder();
		// When the surface survived the pause, surfaceCreated will not fire again, so the camera
		// must be opened here.
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	public void onPause() {
		if (handler != null) {
			// Stopped and dropped before the camera is closed; nulling it lets the next initCamera
			// build a new handler instead of returning early.
			handler.quitSynchronously();
			handler = null;
		}
		cameraManager.closeDriver();
		// The callback is removed only when no surface exists; while one does, it stays registered
		// so surfaceDestroyed can clear hasSurface.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		soundPool.release();
		soundPool = null;
		super.onPause();
	}

	private int frontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Returns the first front-facing index, or 0 when there is none.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return 0;
	}

	private void initCamera(SurfaceHolder holder) {
		// Guards against opening the camera twice when both onResume and surfaceCreated reach this
		// method.
		if (handler != null) {
			return;
		}
		try {
			// Turns a device with no cameras into the same failure path as an open error.
			if (Camera.getNumberOfCameras() == 0) {
				throw new RuntimeException("no camera");
			}
			cameraManager.openDriver(holder, deviceIdx);
		} catch (Exception e) {
			LogUtil.E(TAG, "打开摄像头失败:" + e);
			GResult result = new GResult();
			// Open failures are reported to the host as code -2; the handler stays null, so no
			// detection starts.
			result.setReturnCode(-2);
			result.setResultMsg("无法打开摄像头");
			handleResult(result);
			return;
		}
		// Created only after openDriver succeeded, so the handler always has an open camera.
		handler = new BaseCameraHandler(this, cameraManager, ssDuck);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The SurfaceHolder callback stays registered, so the next surfaceCreated opens the camera
		// again.
		hasSurface = false;
	}

	public TextView getViewfinderView() {
		return tipView;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public CountDownBar getProgressBar() {
		return countDownBar;
	}

	/** 剩余秒数 */
	public void setProgress(int seconds) {
		// Ignores negative counts and calls made before the views exist; it touches views, so it
		// must run on the main thread. For example, 7 shows "剩余7秒".
		if (progressBar == null || seconds < 0) {
			return;
		}
		progressBar.setProgress(seconds);
		timeView.setText("剩余" + seconds + "秒");
	}

	/** 采集完成 */
	public void handleFace(ArrayList<byte[]> faces) {
		// If the host does not implement OnFaceListener, or the fragment is detached and
		// getActivity returns null, the faces are silently dropped.
		if (getActivity() instanceof OnFaceListener) {
			((OnFaceListener) getActivity()).onFaceCaptured(faces);
		}
	}

	/** 采集失败 */
	public void handleResult(GResult result) {
		// Same delivery rule as handleFace: nothing is reported unless the host implements
		// OnFaceListener.
		if (getActivity() instanceof OnFaceListener) {
			((OnFaceListener) getActivity()).onFaceResult(result);
		}
	}
}
