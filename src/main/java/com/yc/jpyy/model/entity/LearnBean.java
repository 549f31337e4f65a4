/*
 * Serializable row of name, answer and an int type; nothing limits type to 1 or 2.
 */
package com.yc.jpyy.model.entity;

import java.io.Serializable;

/**
 * 练车前学习和学车注意事项、领证流程实体bean
 * 
 */
public class LearnBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public String answer;
	public int type;// 1是小标题，2是内容
}
