/*
 * Holds a list of course history entries with course and appointment ids, teacher name, date, time
 * slot and type, all Strings; the static nested class needs no outer instance.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class NoCourseHistoryBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -226934320L;
	public List<NoCourseHistory> data;

	public static class NoCourseHistory  implements Serializable {
		private static final long serialVersionUID = -15522765849L;
		public String CourseID;
		public String AppointmentId;
		public String TeacherName;

		public String courseTimeSlot;
		public String courseDate;
		public String courseType;

    }
}
