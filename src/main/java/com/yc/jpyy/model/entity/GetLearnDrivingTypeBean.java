/*
 * Lists licence vehicle types, each pairing an int DriveType, which is 0 when absent, with its
 * display name.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//获取所有驾校车型
public class GetLearnDrivingTypeBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -4269293078522634320L;
	public List<LearnDrivingTypeBean> listData;

	public static class LearnDrivingTypeBean {
		public int DriveType;//车型ID
		public String SecondName;//驾照类型名称
	}

}
