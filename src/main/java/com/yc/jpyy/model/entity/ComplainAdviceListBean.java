package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

//投诉建议查询
public class ComplainAdviceListBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -3269293078522634320L;
	public List<ComplainAdviceBean> data;

	public static class ComplainAdviceBean {

		public String Id;// 编号
		public String UserName;// 投诉建议人
		public String CreateTime;// 创建时间
		public String Title;// 标题
		public String HandleTime;// 时间
		public String FContent;// 投诉内容
		public String HandleState;// 处理状态
		public String SchoolName;//对应驾校
		public String StuName;// 学员姓名
		public String Contact;//联系方式
		public String HandleIdea;// 处理结果
		/**
		 * Separate from UserName above. Field names match response keys case-sensitively, so both
		 * are read independently.
		 */
		public String Username;// 联系人
		public String StuId;//学员Id
		public String UserId;//用户Id
		public String DataType;//数据类型
		public String DriverId;//驾校ID

	}

}
