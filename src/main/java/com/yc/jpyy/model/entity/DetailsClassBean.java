package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//课程详细评价
public class DetailsClassBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -2269320L;
	public List<DetailsClass> data;

	/**
	 * Every field is a string here, including score and courseType, while CourseHistoryBean holds
	 * its ratings and courseType as ints.
	 */
	public static class DetailsClass implements Serializable {

		private static final long serialVersionUID = -15589L;
		public String id;//教练ID
		public String remark;//教练信息
		// "TeachYear": "十年教学经验"
		public String TeachYear;
		public String EvalClass;//评价类型 教学、训练、服务
		public String EvalStatus;//是否评价
		public String courseTimeSlot;//课程时间段
		public String courseDate;//课程日期/
		public String score;//评级
		public String TechPic;//教练头像
		public String VehicleLevel;//车辆等级
		public String CourseLevel;//课时等级
		public String EvalContent;//评语内容
		public String courseType;//课时类型
		public String teacherName;//教练名称
		public String Mobilephone;//联系方式

	}

}
