/*
 * Wraps one sign-up result record, not a list, holding id, name, id card number and driving type
 * code and name as Strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

public class SignUpBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public Info data;


	public class Info implements Serializable {
		private static final long serialVersionUID = 11L;
		public String id;
		public String name;
		public String idcardno;
		public String drivetype;
		public String Drivetypename;


	}
}
