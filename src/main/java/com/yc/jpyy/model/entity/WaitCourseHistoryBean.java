/*
 * Holds a list of waiting course entries, each an appointment id, teacher name, date and time slot
 * as Strings, in a static serializable nested class.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class WaitCourseHistoryBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269234320L;
	public List<WaitCourseHistory> data;

	public static class WaitCourseHistory  implements Serializable{
		private static final long serialVersionUID = -15565849L;
		public String AppointmentId;
		public String TeacherName;

		public String courseTimeSlot;
		public String courseDate;

    }
}
