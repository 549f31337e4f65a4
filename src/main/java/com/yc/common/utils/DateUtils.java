/*
 * Date helpers built on Calendar and SimpleDateFormat, formatting with Locale.CHINA.
 */
package com.yc.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/** 毫秒时间转 yyyy-MM-dd HH:mm */
	public static String getDateToString(long time) {
		return format(new Date(time), "yyyy-MM-dd HH:mm");
	}

	/** n 天后的日期（不改动传入的日历） */
	public static Calendar afterNDays(Calendar calendar, int n) {
		// The clone keeps the caller's calendar unchanged; n may be negative to go back in time.
		Calendar c = (Calendar) calendar.clone();
		c.add(Calendar.DAY_OF_MONTH, n);
		return c;
	}

	public static String format(Calendar calendar, String pattern) {
		return format(calendar.getTime(), pattern);
	}

	public static String format(Date date, String pattern) {
		// A new formatter is made on each call because SimpleDateFormat holds mutable state.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 星期几 */
	public static String getWeekDay(Calendar calendar) {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEK; Monday
		// (2) gives "周一".
		return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
