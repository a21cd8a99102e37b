/*
 * Checks the date helpers on fixed strings. compare2Date gives 1, -1 or 0 for later, earlier or
 * equal. isSameDate compares only the day part, and StringFormat reformats a value using either a
 * default or a given input pattern. getWeek numbers the days from Sunday as 0.
 */
package com.cytalin.unificationmanagement.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytalin.instantmessage.AppTestBase;

import org.junit.Test;

public class CalendarUtilTest extends AppTestBase {

	@Test
	public void clockingIsComparedWithTheScheduledTime() {
		String now = "2024-03-05 09:00:01";
		// Rebuilds the scheduled time from the day part of now plus 09:00:00, so now falls one
		// second after it.
		String scheduled = CalendarUtil.stringByDate(now) + " " + "09:00" + ":00";
		assertEquals(1, CalendarUtil.compare2Date(now, scheduled));
		assertEquals(-1, CalendarUtil.compare2Date("2024-03-05 17:59:59", "2024-03-05 18:00:00"));
		assertEquals(0, CalendarUtil.compare2Date(scheduled, "2024-03-05 09:00:00"));
	}

	@Test
	public void listTimesShowTheHourTodayAndTheDateOtherwise() {
		assertTrue(CalendarUtil.isSameDate("2024-03-05 00:00:00", "2024-03-05 23:59:59"));
		assertFalse(CalendarUtil.isSameDate("2024-03-05 10:00:00", "2024-03-06 10:00:00"));
		// Two empty strings are expected to count as different days.
		assertFalse(CalendarUtil.isSameDate("", ""));
		assertEquals("14:30", CalendarUtil.toHHMM(CalendarUtil.YYYYMMDDHHMMSSToCalendar("2024-03-05 14:30:00")));
		assertEquals("2024-03-05", CalendarUtil.toYYYYMMDD(CalendarUtil.YYYYMMDDHHMMSSToCalendar("2024-03-05 14:30:00")));
	}

	@Test
	public void serverTimesAreReformatted() {
		assertEquals("09:07", CalendarUtil.StringFormat("2024-03-05 09:07:00", "HH:mm"));
		assertEquals("2024-03-05 14:30", CalendarUtil.StringFormat("2024-03-05 14:30:00", "yyyy-MM-dd HH:mm"));
		assertEquals("2024年03月", CalendarUtil.StringFormat("2024-03", "yyyy-MM", "yyyy年MM月"));
		assertEquals("2024-03-05", CalendarUtil.StringFormat("2024.03.05", "yyyy.MM.dd", "yyyy-MM-dd"));
		// A value that does not match the input pattern should come back as an empty string, not
		// as an exception.
		assertEquals("", CalendarUtil.StringFormat("2024-03-05", "yyyy.MM.dd", "yyyy-MM-dd"));
		assertNull(CalendarUtil.stringToDate("not a day"));
		assertEquals(3, CalendarUtil.getMonth("2024-03-05 09:07:00"));
		// getMinute is expected to accept a time without seconds.
		assertEquals(7, CalendarUtil.getMinute("2024-03-05 09:07"));
	}

	@Test
	public void weekRowsStartOnSunday() {
		// 2024-03-03 is a Sunday and should give 0, and the following Saturday should give 6.
		assertEquals(0, CalendarUtil.getWeek("2024-03-03"));
		assertEquals(6, CalendarUtil.getWeek("2024-03-09"));
		assertEquals("星期二", CalendarUtil.getWeekString("2024-03-05"));
	}
}
