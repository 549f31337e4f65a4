/*
 * Review result flags are held as Strings, so they must be compared with equals, not ==.
 */
package com.yc.jpyy.model.entity;

public class ConstantUtil {
	// "0"为错误评论
	public static final String isError = "0";
	// "1"为正确评论
	public static final String isCorrect = "1";
}
