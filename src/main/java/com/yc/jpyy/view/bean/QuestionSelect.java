package com.yc.jpyy.view.bean;

public class QuestionSelect {
	public String id;	//选项id
	/**
	 * These values match ConstantUtil.isCorrect and ConstantUtil.isError.
	 */
	public String type;	//选项状态,"1"为正确 ， "0"为错误
}
