/*
 * Holds permission name constants, here the push-message permission string.
 */
package com.yc.common.utils;

/**
 * Manifest里的权限
 */

public final class Manifest {


	public static final class permission {
		/** 消息推送的权限 **/
		public static final String JPUSH_MESSAGE = "com.yc.travel.permission.JPUSH_MESSAGE";
	}
}
