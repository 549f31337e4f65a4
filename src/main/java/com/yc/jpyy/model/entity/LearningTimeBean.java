/*
 * Carries one record of eight String values, syllabus times and per-subject figures for theory and
 * operation stages; the inner class needs an enclosing LearningTimeBean to be created.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

public class LearningTimeBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public LearningTimeInfo data;

	public class LearningTimeInfo implements Serializable {
		private static final long serialVersionUID = -274820210091116971L;
		public String SyllabusTime_Theoretical1;
		public String Subject1Theory;
		public String SyllabusTime_Operate2;
		public String Subject2Operate;
		public String SyllabusTime_Theoretical4;
		public String Subject3Theory;
		public String SyllabusTime_Operate3;
		public String Subject3Operate;

	}
}
