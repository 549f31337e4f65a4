/*
 * Returns login results as a list of Info records carrying school, student identity and
 * driving-type fields, all Strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class LoginBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2222634320L;
	public List<LoginBean.Info> data;

	/**
	 * Non-static inner class, so each Info holds a reference to its LoginBean.
	 */
	public class Info implements Serializable {
		private static final long serialVersionUID = -2222320L;
		public String DriveSchoolId;
		public String StudentId;
		public String Pic;
		public String driveSchoolName;
		public String idcardno;
		public String inscode;
		public String name;
		public String stuNum;
		public String drivetype;
		public String drivetypename;
	}
}
