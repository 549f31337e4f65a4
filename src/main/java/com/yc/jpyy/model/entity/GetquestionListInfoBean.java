/*
 * Models a list of questions, each with its own list of answer items, using two levels of
 * non-static inner classes.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;
import java.util.List;

public class GetquestionListInfoBean extends BaseBean implements Serializable{

	private static final long serialVersionUID = -293078522634320L;
	public List<GetquestionList> data;

	public class GetquestionList implements Serializable{

		private static final long serialVersionUID = -2578522320L;
		public String Id;
		public String type;
		public String QuestionsName;
		public String ImagePath;
		public List<Questionitems> questionitems;


		/**
		 * Building an item needs a GetquestionList instance, which in turn needs an enclosing
		 * bean; IsAnswer is a String, not a boolean.
		 */
		public class Questionitems implements Serializable {
			private static final long serialVersionUID = -29334320L;
			public String id;
			public String QuestionItem;
			public String QuestionId;
			public String IsAnswer;


		}

	}
}
