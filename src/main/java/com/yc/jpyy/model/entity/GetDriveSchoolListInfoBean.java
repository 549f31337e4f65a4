package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//获取驾校列表
public class GetDriveSchoolListInfoBean extends BaseBean implements
		Serializable {

	private static final long serialVersionUID = -32692920L;
	public List<GetDriveSchool> data;

	public static class GetDriveSchool  {

		/** 驾校信息 */
		private static final long serialVersionUID = -3269293340L;
		public String id;
		public String seq;// 排名
		public String drivename; //驾校名字
		public String Photo;// 头像
		public String Score;// 评论
		public String StudyNum;// 报名人数
		public String BName; //所属品牌
		public String Address; //地址
		public String Description; //描述
		public String PhotoAlbum;//相册
		public String Mobilephone; //联系电话
		public String Latitude;//纬度
		/**
		 * Lower-case longitude next to capital Latitude, matching the keys this response uses.
		 */
		public String longitude;//经度
		public String AskNum;//留言数量
		//驾校班级信息
		public List<Classinfo> classinfo;
		
		public static class Classinfo 
		{
			public String id;
			public String ClassName;// 班级名称
			public String ConsultNum;// 咨询次数
			public String SeAddress;// 训练场地址
			public String SeLatitude;// 训练场纬度
			public String SeLongitude;// 训练场经度
			public String SeBName;// 训练场名称
			public String CarTypeName;// 课程
			public String StandardPrice;// 标准价格
			public String ChargeDescribe;// 收费说明
			public String StudyNum;// 学习人数
			public String ServiceExplain;// 服务说明
			public String PayMentPattern;// 付款方式
			/**
			 * Per its comment, a school ID, kept separate from this class's own id.
			 */
			public String BranchSchoolId;// 驾校ID
			public String SignNum;// 签约次数
			public String ClassIntro;// 班级介绍
		
		}

	}

}
