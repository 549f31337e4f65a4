/*
 * Carries the course review reply: a list of finished-course entries whose absence, review and
 * course status flags are all Strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//学員课程评论
public class CurriculumEvaluationBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -22694320L;
	public List<FinishCourseHistory> data;

	public static class FinishCourseHistory implements Serializable {

		/**
		 * 已完成课表
		 */
		//为0显示预约，1、显示完成
		//评价状态，0表示未评价1：表示已评价
		private static final long serialVersionUID = -155849L;
		public String courseTimeSlot;
		public String AppointmentId;
		public String courseDate;
		/**
		 * Compare these flags against text values such as "0", not integers, since they are
		 * declared as String.
		 */
		public String IsAbsenteeism;//是否旷课0未旷课1旷课
		public String EvalStatus;//评价状态0未评价
		public String appStatus;//课程状态
	}

}
