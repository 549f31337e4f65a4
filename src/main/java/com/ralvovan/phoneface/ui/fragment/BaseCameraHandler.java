package com.ralvovan.phoneface.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.smartshino.face.SsDuck;
import com.ralvovan.phoneface.decode.DecodeThread;
import com.ralvovan.phoneface.decode.IConstants;
import com.ralvovan.phoneface.model.GResult;
import com.ralvovan.phoneface.ui.camera.CameraManager;
import com.ralvovan.phoneface.ui.view.ViewfinderResultCallback;
import com.ralvovan.utils.LogUtil;

import java.util.ArrayList;

/**
 * This class handles all the messaging which comprises the state machine.
 * 基础拍照处理类,用于处理用户各种操作
 *
 */
public class BaseCameraHandler extends Handler implements IConstants {

	private static final String TAG = BaseCameraHandler.class.getSimpleName();

	private final CameraFragment fragment;
	private final DecodeThread decodeThread;
	private State state;
	private final CameraManager cameraManager;

	private enum State {
		/**
		 *预览
		 */
		PREVIEW,
		/**
		 *成功
		 */
		SUCCESS,
		/**
		 *结束
		 */
		DONE,
		/**
		 *暂停
		 */
		PAUSE,
		/**
		 *错误
		 */
		ERROR
	}

	// 是否已经超时
	boolean timeout = false;
	// 进行是否丢帧
	boolean lostframe = false;

	BaseCameraHandler(CameraFragment fragment, CameraManager cameraManager, SsDuck ssDuck) {
		this.fragment = fragment;
		decodeThread = new DecodeThread(this, fragment, ssDuck,
				new ViewfinderResultCallback(fragment.getViewfinderView()));
		decodeThread.start();
		// Starting in SUCCESS makes the first restartPreviewAndDecode request a frame and move to
		// PREVIEW.
		state = State.SUCCESS;

		// Start camera
		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
		timeout = false;
		lostframe = false;
	}

	/*
	 * 结果回调 将结果返回给CameraFragment，由它展示结果。
	 */
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 5:
				//视图重启
				restartPreviewAndDecode();
				break;
			case 2:
				LogUtil.D(TAG, "Decode SUCCEEDED");
				// While paused, decode results are dropped so they cannot request frames; only
				// message 5 resumes from PAUSE.
				if (state != State.PAUSE) {
					state = State.SUCCESS;
					restartPreviewAndDecode();
				}
				break;
			case 3:
				if (state != State.PAUSE) {
					state = State.ERROR;
					restartPreviewAndDecode();
				}
				break;
			case 8:
				//人脸生成返回
				lostframe = true;
				timeout = true;
				pauseCamera();
				ArrayList<byte[]> arrayList = (ArrayList<byte[]>) message.obj;
				fragment.handleFace(arrayList);
				break;
			case 222:
				if (timeout) {
					//已经超时
					LogUtil.E(TAG, "已经超时");
					break;
				}
				// arg1 of -1 or lower signals a timeout; other values are passed on as progress.
				int seconds = message.arg1;
				if (seconds <= -1) {
					//超时返回
					timeout = true;
					LogUtil.D(TAG, "收到超时信息");
					pauseCamera();
					GResult pResult = new GResult();
					pResult.setReturnCode(-1);
					pResult.setResultMsg("超时");
					fragment.handleResult(pResult);
				} else {
					fragment.setProgress(seconds);
				}
				break;
			default:
				LogUtil.D(TAG, "Unknown message: " + message.what);
				break;
		}
	}

	/**
	 * 停止处理并结束消息等待
	 * Finish all parts of the thread and handle
	 */
	public void quitSynchronously() {
		LogUtil.D(TAG, "停止线程并退出");
		state = State.DONE;
		cameraManager.stopPreview();
		// Message 1 asks the decode thread to quit, and it is given at most 500 ms to finish.
		Message quit = Message.obtain(decodeThread.getHandler(), 1);
		quit.sendToTarget();
		try {
			// Wait at most half a second
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
			LogUtil.D(TAG, "InterruptedException");
		}
		// Be absolutely sure we don't send any queued up messages

		//移除消息,如果不移除消息有些消息还会处理
		removeMessages(5);
		// The messages are removed only after the join, so anything the decode thread posted while
		// stopping is also discarded.
		removeMessages(8);
		removeMessages(2);
		removeMessages(3);
		removeMessages(0);
		removeMessages(9);
		removeMessages(222);
	}

	/**
	 * 暂停摄像头
	 * 移除消息以防被处理,停止预览
	 */
	public void pauseCamera() {
		LogUtil.D(TAG, "暂停摄像头并阻止消息");
		state = State.PAUSE;
		cameraManager.stopPreview();
		// Be absolutely sure we don't send any queued up messages
		removeMessages(5);
		removeMessages(8);
		removeMessages(2);
		removeMessages(3);
		removeMessages(0);
		removeMessages(9);
		removeMessages(222);
	}

	/**
	 * 启动预览呈现
	 * Start the preview
	 */
	private void restartPreviewAndDecode() {
		// DONE matches no branch, so after quitSynchronously nothing restarts.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(fragment, decodeThread.getHandler(), 0);
		} else if (state == State.PAUSE) {
			// Resuming from PAUSE restarts the preview and requests a frame, so decoding goes on.
			LogUtil.D(TAG, "超时返回" + state + "：重新启动摄像头");
			cameraManager.startPreview();
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(fragment, decodeThread.getHandler(), 0);
		} else if (state == State.ERROR) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(fragment, decodeThread.getHandler(), 0);
		}
	}
}
