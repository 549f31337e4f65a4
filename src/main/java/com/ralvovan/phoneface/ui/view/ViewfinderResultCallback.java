/*
 * Maps the detection codes reported from the decode thread to tip strings and posts the text to
 * the main thread for display on the viewfinder TextView. Codes with no tip leave the current text
 * unchanged. Once a result has been sent, only the success code still changes the text, so later
 * frames cannot overwrite the final message.
 */
package com.ralvovan.phoneface.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ralvovan.Constants;
import com.ralvovan.phoneface.model.result.ResultPointCallback;

/**
 * 将检测提示码转成文字显示在取景框提示上（回调来自解码线程，在主线程更新）
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

	private final TextView viewfinderView;
	/**
	 * Bound to the main looper because the callback arrives on the decode thread, but the TextView
	 * may only be changed on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ViewfinderResultCallback(TextView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(String code, int faceFlag, boolean isSended) {
		// After the result has been sent, every code except SUCCESS is ignored, so the completion
		// tip stays on screen.
		if (isSended && !Constants.SUCCESS.equals(code)) {
			return;
		}
		final String tip = tipOf(code, faceFlag);
		// A null tip keeps the previous text instead of blanking it.
		if (tip == null || viewfinderView == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				viewfinderView.setText(tip);
			}
		});
	}

	private static String tipOf(String code, int faceFlag) {
		switch (code) {
			case Constants.NO_ACTION:
				// While a face is present, the no-action code returns null, so the last
				// instruction stays visible.
				return faceFlag == Constants.NO_FACE ? "未检测到人脸，请正对摄像头" : null;
			case Constants.NO_CHECK:
				return "请保持不动";
			case Constants.MOVE_CLOSER:
				return "请靠近一点";
			case Constants.MOVE_FURTHER:
				return "请离远一点";
			case Constants.BLINK:
				return "请眨眨眼";
			case Constants.MOUTH:
				return "请张张嘴";
			case Constants.YAW_LEFT:
				return "请向左转头";
			case Constants.YAW_RIGHT:
				return "请向右转头";
			case Constants.PITCH_UP:
				return "请抬头";
			case Constants.PITCH_DOWN:
				return "请低头";
			case Constants.YAW:
				return "请左右摇头";
			case Constants.PITCH:
				return "请上下点头";
			case Constants.ZHISHI:
				return "请正对摄像头";
			case Constants.SUCCESS:
				return "采集完成，正在比对";
			default:
				return null;
		}
	}
}
