/*
 * Carries the pre-registration list. Each InfoData entry holds class and car-type names, name,
 * bname, address, standard price, remark and creation time, all as strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//获取预报名列表
public class GetPreRegistrationBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -22622220L;
	public List<InfoData> data;

	public class InfoData implements Serializable {

		private static final long serialVersionUID = 59676222403737L;
		public String ClassName;
		public String CreateTime;
		public String Remark;
		public String address;
		public String bname;
		public String carTypeName;
		public String name;
		public String standardprice;

	}

}
