/*
 * Validates strings against precompiled patterns; every check returns false for null.
 */
package com.yc.common.utils;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public class RegexUtils {

	/** 手机号：1 开头的 11 位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 电话：手机号，或带区号的固定电话 */
	private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");
	/** 纯数字 */
	private static final Pattern DIGIT = Pattern.compile("^\\d+$");

	public static boolean checkMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * Accepts a mobile number, or a landline such as 010-12345678 or 07551234567: a 0, two or
	 * three more digits, an optional hyphen, then seven or eight digits.
	 */
	public static boolean checkPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * An empty string fails because at least one digit is required.
	 */
	public static boolean checkDigit(String digit) {
		return digit != null && DIGIT.matcher(digit).matches();
	}
}
