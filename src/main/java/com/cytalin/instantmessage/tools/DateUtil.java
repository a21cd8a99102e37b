/*
 * Calendar helpers that build a date from a 1-based month and step it one day back or forward
 * without touching the caller's Calendar.
 */
package com.cytalin.instantmessage.tools;

import java.util.Calendar;

public class DateUtil {

	/**
	 * The day given with a month from 1 to 12, at midnight.
	 */
	public static Calendar setCalendar(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the time fields, so the result is midnight rather than the current time.
		c.clear();
		c.set(year, month - 1, day);
		return c;
	}

	public static Calendar getBeforeDay(Calendar c) {
		return addDays(c, -1);
	}

	public static Calendar getAfterDay(Calendar c) {
		return addDays(c, 1);
	}

	private static Calendar addDays(Calendar c, int days) {
		// Working on a clone leaves the argument unchanged; add rolls over months and years, e.g.
		// March 1 minus one day becomes the last day of February.
		Calendar day = (Calendar) c.clone();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}
}
