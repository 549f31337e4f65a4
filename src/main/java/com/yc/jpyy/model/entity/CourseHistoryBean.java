package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学员我的课程详情
 */
public class CourseHistoryBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2269293078522634320L;
	public List<CourseBean> listData;

	public static class CourseBean implements Serializable {

		private static final long serialVersionUID = -1552388899232765849L;
		public String courseDate; //日期
		public String courseNo;   //课程id
		public int    courseType; //课程类型
		public String courseCountName; //章节名称
		public String plateNumber;    //教练车牌号
		public String teacherName;    //教练名称
		public String coursePlace;   //训练场
		public String courseTimeSlot;  //时间段
		public String createDateTime;  //预约时间
		public String illegalDateTime; //违规时间
		public String illegalName;    //违规性质
		public String evalCount;     //评价次数
		public String payPath;    //缴费途径
		public String coursePrice;//训练费
		public String courseDiscount;   //折扣
		/**
		 * Status and score fields are primitives and read as 0 when absent, while courseStatus is
		 * a string. Compare each in its own type.
		 */
		public int    appStatus;    //学员状态
		public String courseStatus;  //课表状态
		/**
		 * A missing isCancel reads as false.
		 */
		public boolean isCancel; //是否可取消
		public String drivingType; //车型（C1、C2）
		public int VehicleStatus; //车辆评分
		public int TeacherService;//服务评分
		public int TeachingQuality;//教学评分
		public int isAvailable;
		/**
		 * Both counts are strings, so parse them before any arithmetic.
		 */
		public String appointmentCount;//已有预约人数
		public String haveAppointmentCount;//还可预约人数
		public int      evalStatus;//评论状态
		public String courseBeginDateTime;//课时开始时间
		public String teacherId;//教练ID
		public String teacherImgUrl;//教练图片
		public String teacherClass;//教练等级
		public String teacherDrivYears;//教练工龄
		public String teacherTel;//教练电话号码
	}

}
