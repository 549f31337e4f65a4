/*
 * Carries a list of bound user records whose fields mostly share names with LoginBean.Info, with
 * id in place of StudentId, but in a separate class, so changes to one do not carry over to the
 * other.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户绑定集合
 * 
 */
public class UserBindBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -22697634320L;
	public List<InfoData> data;

	public class InfoData implements Serializable {
		private static final long serialVersionUID = 525203737L;
        public String           Pic;
        public String           driveSchoolName;
        public String           id;
        public String           idcardno;
        public String           drivetype;
        public String           drivetypename;
		public String inscode;
		public String name;
		public String stuNum;
		public String  DriveSchoolId;

    }
}
