/*
 * Carries the current student's driving school as a list of entries with name, photo, album,
 * score, rank and coordinates, all kept as strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//当前学员的所在驾校信息
public class GetDriveSchoolInfoBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -3269293078522634320L;
	public List<GetDriveSchool> data;

	/**
	 * Declared static, so entries can be created without an enclosing GetDriveSchoolInfoBean
	 * instance.
	 */
	public static class GetDriveSchool  {

		/** 驾校注册信息 */
		private static final long serialVersionUID = -326929334320L;
		public String ID;
		public String Name;// 驾校名称
		public String Photo;// 驾校头像
		public String Score;// 驾校评分
		public String RecommendPrice;// 推荐价格
		public String SignNum;// 报名人数
		public String PhotoAlbum;//驾校相册
		public String seq;//排名
		public String Latitude;//纬度
		public String Longitude;//经度
		
	}

}
