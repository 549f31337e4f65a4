/*
 * Runs its own message loop and creates a DecodeHandler on it, so per-frame face detection happens
 * off the main thread. The constructor only stores the camera handler, fragment, SsDuck instance
 * and tip callback; run() builds the handler from them on the new thread. A latch makes
 * getHandler() block until run() has created that handler, so callers must start the thread before
 * they can usefully ask for its handler.
 */
package com.ralvovan.phoneface.decode;

import android.os.Handler;
import android.os.Looper;

import com.smartshino.face.SsDuck;
import com.ralvovan.phoneface.model.result.ResultPointCallback;
import com.ralvovan.phoneface.ui.fragment.BaseCameraHandler;
import com.ralvovan.phoneface.ui.fragment.CameraFragment;

import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的消息循环上运行DecodeHandler，逐帧检测人脸
 */
public final class DecodeThread extends Thread {

	private final BaseCameraHandler baseHandler;
	private final CameraFragment fragment;
	private final SsDuck ssDuck;
	private final ResultPointCallback resultPointCallback;
	/**
	 * Released once by run() after the handler field is assigned, which publishes the handler to
	 * threads waiting in getHandler().
	 */
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	public DecodeThread(BaseCameraHandler baseHandler, CameraFragment fragment, SsDuck ssDuck,
			ResultPointCallback resultPointCallback) {
		super("DecodeThread");
		this.baseHandler = baseHandler;
		this.fragment = fragment;
		this.ssDuck = ssDuck;
		this.resultPointCallback = resultPointCallback;
	}

	/** 等待线程建好DecodeHandler后返回它 */
	public Handler getHandler() {
		try {
			// Blocks the caller until run() counts the latch down; calling this before start()
			// would wait indefinitely.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		// A Handler binds to the looper of the thread that creates it, so the looper must be
		// prepared here before DecodeHandler is constructed.
		Looper.prepare();
		handler = new DecodeHandler(baseHandler, fragment, ssDuck, resultPointCallback);
		// Counted down before Looper.loop(), because loop() does not return while the thread is
		// processing messages.
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
