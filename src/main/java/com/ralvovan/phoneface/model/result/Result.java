/*
 * Immutable pair holding one frame's result type text and an attached data object.
 */
package com.ralvovan.phoneface.model.result;

/**
 * 一帧的检测结果：结果类型与附带数据
 */
public class Result {

	private final String text;
	private final Object data;

	public Result(String text, Object data) {
		this.text = text;
		this.data = data;
	}
}
