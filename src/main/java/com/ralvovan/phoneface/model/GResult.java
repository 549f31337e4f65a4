/*
 * Capture outcome passed to the host through OnFaceListener; for example, CameraFragment sends
 * code -2 when the camera cannot be opened.
 */
package com.ralvovan.phoneface.model;

/**
 * 采集结果：返回码与说明（-1 超时）
 */
public class GResult {

	private int returnCode;
	private String resultMsg;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
