/*
 * Carries the finished-course reply: time slot, appointment id, date, account state and coach
 * name, all as strings. Its nested class has the same simple name as the one in
 * CurriculumEvaluationBean but is a separate type.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//学員课程
public class FinishCourseHistoryBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -22694320L;
	public List<FinishCourseHistory> data;

	public static class FinishCourseHistory implements Serializable {

		/**
		 * 已完成课表
		 */
		//为0显示预约，1、显示完成
		private static final long serialVersionUID = -155849L;
		public String courseTimeSlot;
		public String AppointmentId;
		public String courseDate;
		public String StuType;//账号状态（通过或待通过）
		public String TeacherName;//教练姓名
	}

}
