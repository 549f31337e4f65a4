package com.yc.jpyy.view.bean;

/** 
 * @ClassName: ConstantUtil 
 * @Description: 常量
 */
public class ConstantUtil {
	/**
	 * 错误
	 */
	public static final String isError = "0";
	/**
	 * 对
	 */
	public static final String isCorrect= "1";
	
}
