/*
 * String keys for storing the camera number and its start and stop values.
 */
package com.yc.jpyy.common.config;

public class CameraConfigUtils {
	public static final String CAMERANUMBER = "CAMERANUMBER";
	public static final String CAMERASTART = "CAMERASTART";
	public static final String CAMERASTOP = "CAMERASTOP";
}
