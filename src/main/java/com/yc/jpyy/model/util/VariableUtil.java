/*
 * Holds public static, non-final strings shared as global values. Most start with fixed text, and
 * SEX starts as null until it is assigned.
 */
package com.yc.jpyy.model.util;

/**
 * 变量类
 * 
 */
public class VariableUtil {

	public static String USERNAME = "test1";

	// 驾照类型
	public static String CARTYPE = "C1";

	// 累计学习时长
	public static String STUDYTIME = "7时10分10秒";
	
	// 有效学时
	public static String VALIDSTUDYTIME = "4时16分7秒";
	
	// 学习状态
	public static String STUDY = "未开始学习";
	
	//科目考试的状态
	public static String KMSTATE = "不可报名";
	
	//SP考试的状态
	public static String SPSTATE = "不可报名";

	public static String SEX;

	public static String SHENFENZHENG = "610125198834561102";
	
}
