/*
 * Carries the user's profile as one Info object: id, name, ID card number, level, licence type
 * name, address, phone and picture, all strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

//获取用户登入信息类
public class GetPersonalInformationBean extends BaseBean implements
		Serializable {
	private static final long serialVersionUID = -3111111L;
	public Info data;

	public class Info implements Serializable {

		public String id;// 用户id
		public String Name;// 用户名称
		public String IDCardNo;// 身份证号
		public String BName;// 用户等级
		public String SecondName;// 驾照类型名称
		public String FamilyAddress;// 地址
		public String Mobilephone;// 手机号
		public String Pic;// 头像
		
	}

}
