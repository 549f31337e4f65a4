/*
 * Carries one set of scores per subject stage plus an int ExamStatus; StudyResult is static, and
 * its float scores default to 0.0 when unset, which reads the same as a real zero.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

public class GetStudyResultTotalBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -2269293078522634320L;
	public StudyResult listData;

    public static class StudyResult   {
		public int ExamStatus;
		/**
		 * 科目一学习成绩
		 */
		public float SubjectOne;
		/**
		 * 科目二理论成绩
		 */
		public float SubjectTwoLL;
		/**
		 * 科目二模拟成绩
		 */
		public float SubjectTwoMN;
		/**
		 * 科目二实操成绩
		 */
		public float SubjectTwoSC;
		/**
		 * 科目三理论成绩
		 */
		public float SubjectThreeLL;
		/**
		 * 科目三模拟成绩
		 */
		public float SubjectThreeMN;
		/**
		 * 科目三实操成绩
		 */
		public float SubjectThreeSC;
    }
}
