/*
 * Holds a list of teacher profiles whose fields, score and years included, are public Strings; the
 * static nested class needs no outer instance.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class GetTeacherListInfoBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -32692930L;
	public List<GetTeacherListInfo> data;

    public static class GetTeacherListInfo {
		public String ID;
		public String TeacherName;
		public String Score;
		public String DriveYear;
		public String  Mobilephone;
		public String  TechPic;
		public String  TeachYear;

    }
}
