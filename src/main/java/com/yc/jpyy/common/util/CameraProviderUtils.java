/*
 * Answers the front-camera question from a stored CommonSharedPrefer flag rather than by querying
 * the hardware.
 */
package com.yc.jpyy.common.util;

import com.yc.jpyy.common.config.CommonSharedPrefer;

/**
 * 摄像头检测
 */
public class CameraProviderUtils {

	/**
	 * 是否有前置摄像头
	 */
	public static boolean hasFrontFacingCamera() {
		return CommonSharedPrefer.checkCameraFacingFront();
	}
}
