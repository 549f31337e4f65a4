/*
 * Carries the remaining course time as one SurplusTime object under listData. Because surplusTime
 * is an int, it stays 0 when the reply leaves it out.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

/**
 * 获取课程剩余时间
 */
public class CourseAppointmentBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2269293078522634320L;
	public SurplusTime listData;

	public static class SurplusTime implements Serializable {

		private static final long serialVersionUID = -1552388899232765849L;
		public int surplusTime; //剩余时间
	}

}
