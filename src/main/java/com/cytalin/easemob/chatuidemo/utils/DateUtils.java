/*
 * Formats a message time relative to today by comparing the calendar year first and then the day
 * of the year.
 */
package com.cytalin.easemob.chatuidemo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示
 */
public class DateUtils {

	/**
	 * 今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日 HH:mm"
	 */
	public static String getTimestampString(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar time = Calendar.getInstance();
		time.setTime(date);
		String pattern;
		// Year is checked first, so the day comparisons only run within one year; for example, Dec
		// 31 seen on Jan 1 differs in year and gets the full date, not "yesterday".
		if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
			pattern = "yyyy年M月d日 HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR) == 1) {
			pattern = "昨天 HH:mm";
		} else {
			// A future date in the current year also ends up here.
			pattern = "M月d日 HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
