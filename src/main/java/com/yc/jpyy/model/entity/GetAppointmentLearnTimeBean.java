/*
 * Carries contracted study hours: one object with total, used and remaining hours and an absence
 * count, all as strings, so any arithmetic needs parsing first.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

//获取用户已和合同的学时
public class GetAppointmentLearnTimeBean extends BaseBean implements
		Serializable {

	private static final long serialVersionUID = 155L;
	public GetAppointmentLearnTime data;

	public class GetAppointmentLearnTime implements Serializable {

		/** 预约学时  */
		private static final long serialVersionUID = -27481116971L;

		public String sumHours;// 总学时
		public String usedHours;// 完成学时
		public String restHours;// 剩余学时
		public String absentNum;// 旷课次数

	}

}
