/*
 * Formats the current time with the yyyy-MM-dd HH:mm:ss pattern in the device time zone.
 */
package com.yc.jpyy.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {

	/** 当前时间，yyyy-MM-dd HH:mm:ss */
	public static String getDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
