/*
 * Carries a driving school list fetched by student and location. Each entry's coordinates, score,
 * price and rank are strings that must be parsed before any numeric use.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//获取驾校列表（通过学员ID和经度纬度获取）
public class GetDriveListInfoBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -226978522634320L;
	public List<GetDriveList> data;

	/**
	 * This is a non-static inner class, so every entry keeps a hidden reference to its enclosing
	 * GetDriveListInfoBean.
	 */
	public class GetDriveList implements Serializable {

		private static final long serialVersionUID = 525249676403737L;

		public String id;// 驾校ID
		public String DriveSchoolNo;// 驾校编号
		public String Name;// 驾校名称
		public String Photo;// 驾校头像
		public String RecommendPrice;// 推荐价格
		public String Score;//驾校评分
		public String StudyNum;// 学习人数
		public String longitude;//经度
		public String Latitude;//纬度
		public String seq;//排名

	}

}
