/*
 * Immutable value for one date cell in appointment booking; index is only set through the
 * constructor.
 */
package com.yc.jpyy.model.entity;

/**
 * 预约日期选择的一格：序号、yyyy-MM-dd 日期、附加内容、星期、MM-dd 日期
 */
public class CantingFenleiData {

	private int index;
	private String time;
	private String content;
	private String week;
	/**
	 * Same day as time, in MM-dd display form.
	 */
	private String data;

	public CantingFenleiData(int index, String time, String content, String week, String data) {
		this.index = index;
		this.time = time;
		this.content = content;
		this.week = week;
		this.data = data;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getWeek() {
		return week;
	}

	public String getData() {
		return data;
	}
}
