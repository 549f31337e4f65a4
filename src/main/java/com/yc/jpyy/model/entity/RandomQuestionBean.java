/*
 * Carries a list of quiz questions with up to five option texts QA to QE, an answer, and several
 * id-and-name pairs such as DrivingType and DrivingTypeName.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class RandomQuestionBean extends BaseBean implements Serializable {
	private static final long serialVersionUID = -22613078522634320L;
	public List<RandomQuestionInfoData> listData;

	public class RandomQuestionInfoData implements Serializable {

		private static final long serialVersionUID = 565143326403737L;
		public String ImportId;
		public String ImagePath;
		public String ImagePathUrl;

		public String QuestionsName;
		public String QA;
		public String QB;
		public String QC;
		public String QD;
		public String QE;

		public String Mark;
		public String Description;

		public String stuCardId;
		/**
		 * Each id field and its matching name field are set independently; nothing keeps
		 * IsMultiterm and IsMultitermName, or the other pairs, consistent.
		 */
		public String IsMultiterm;
		public String IsMultitermName;
		public String DrivingType;
		public String DrivingTypeName;
		public String SubType;
		public String SubTypeName;
		public String QuestionCategory;
		public String QuestionCategoryId;
		public String Answer;
		public String CreateDate;


    }
}
