package com.ralvovan.phoneface.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ralvovan.phoneface.model.result.ResultPointCallback;

/**
 * 将检测提示码转成文字显示在取景框提示上（回调来自解码线程，在主线程更新）
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

	private final TextView viewfinderView;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ViewfinderResultCallback(TextView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(String code, int faceFlag, boolean isSended) {
		if (isSended && !"100".equals(code)) {
			return;
		}
		final String tip = tipOf(code, faceFlag);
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
			case "-1":
				return faceFlag == 0 ? "未检测到人脸，请正对摄像头" : null;
			case "-2":
				return "请保持不动";
			case "11":
				return "请靠近一点";
			case "12":
				return "请离远一点";
			case "1":
				return "请眨眨眼";
			case "2":
				return "请张张嘴";
			case "3":
				return "请向左转头";
			case "4":
				return "请向右转头";
			case "5":
				return "请抬头";
			case "6":
				return "请低头";
			case "7":
				return "请左右摇头";
			case "8":
				return "请上下点头";
			case "A":
				return "请正对摄像头";
			case "100":
				return "采集完成，正在比对";
			default:
				return null;
		}
	}
}
