/*
 * Carries study-hour figures for a school. listData is a single InfoData object, not a list,
 * holding per-subject hour counts and syllabus times as strings.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

//根据驾校ID获取学时金额
public class GetLearnTimeBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -22690L;
	public InfoData listData;

	/**
	 * This is a non-static inner class, so each InfoData is tied to an enclosing GetLearnTimeBean
	 * instance.
	 */
	public class InfoData implements Serializable {

		private static final long serialVersionUID = 52514333737L;
		public String Subject1Theory;// 科目一理论课时数
		public String Subject2Operate;// 科目二实作课时数
		public String SyllabusTime_Operate2;// 大纲科目二时间
		public String Subject3Operate;// 科目三实作课时数
		public String SyllabusTime_Operate3;// 大纲科目三时间
		public String Subject3Theory;// 科目三理论课时数
		public String SyllabusTime_Theoretical1;// 大纲科目一时间
		public String SyllabusTime_Theoretical4;// 大纲科目四时间
		
	}

}
