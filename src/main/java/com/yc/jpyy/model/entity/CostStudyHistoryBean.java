/*
 * Carries the consumed study-hours reply, with its CostStudy entries under listData rather than
 * data.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取已消费学时
 */
public class CostStudyHistoryBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2269293078522634320L;
	public List<CostStudy> listData;

	/**
	 * The start and end times are longs and sumTime and courseType are ints, so values the reply
	 * omits default to 0, not null.
	 */
	public static class CostStudy  {
		
		public String T_Name;//教练姓名
		public String courseDate;//预定学习日期
		public String courseTimeSlot;//预定时间段
		public String T_Photo;// 教练照片
		public String courseContent;//学习内容
		public long beginDateTime;//开始学习时间
		public long endDateTime;//结束学习时间
		public int    sumTime;//本次学习时长
		public int    courseType;//课程类型
	}

}
