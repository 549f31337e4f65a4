/*
 * Carries a list of course entries next to whatever BaseBean holds; every entry field is a public
 * String, so numeric-looking values such as score or appointmentCount stay unparsed.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class GetReleaseCourseBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269220L;
	public List<InfoData> data;

    /**
     * Non-static, so each entry keeps a reference to its enclosing bean and is serialized along
     * with it.
     */
    public class InfoData implements Serializable {
		private static final long serialVersionUID = 52514333737L;
		public String id;
		public String teacherName;
		public String score;
		public String Appointment;
		public String  AppointmentInfo;
		public String  DriveYear;
		public String  Mobilephone;
		public String  TechPic;
		public String  courseTimeSlot;
		public String  courseDate;
		public String  courseType;
		public String  appointmentId;
		public String  appointmentCount;
    }
}
