package com.cytalin.unificationmanagement.library.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on the server's text forms ("yyyy-MM-dd HH:mm:ss" and its shorter prefixes).
 */
public class CalendarUtil {

    public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDD = "yyyy-MM-dd";

    private static final String[] FORMATS = {YYYYMMDDHHMMSS, "yyyy-MM-dd HH:mm", YYYYMMDD,
            "yyyy-MM", "yyyy", "HH:mm:ss", "HH:mm"};

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The whole text parsed with the pattern, or null.
     */
    private static Date parse(String time, String format) {
        if (StringUtils.isEmpty(time)) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        sdf.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = sdf.parse(time, pos);
        return pos.getIndex() == time.length() ? date : null;
    }

    private static Date parse(String time) {
        for (String format : FORMATS) {
            Date date = parse(time, format);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static String format(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * The time read in any of the server's forms, or now when it does not parse.
     */
    private static Calendar toCalendar(String time) {
        return toCalendar(parse(time));
    }

    private static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        return c;
    }

    /**
     * Reformats a time given in one of the server's forms; "" when it does not parse.
     */
    public static String StringFormat(String time, String outFormat) {
        return format(parse(time), outFormat);
    }

    public static String StringFormat(String time, String inFormat, String outFormat) {
        return format(parse(time, inFormat), outFormat);
    }

    public static String getCurrentDate(String format) {
        return format(new Date(), format);
    }

    public static String getCurrentByString() {
        return getCurrentDate(YYYYMMDDHHMMSS);
    }

    public static int getYear(String time) {
        return toCalendar(time).get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth(String time) {
        return toCalendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(String time) {
        return toCalendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(String time) {
        return toCalendar(time).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String time) {
        return toCalendar(time).get(Calendar.MINUTE);
    }

    /**
     * Column of the day in a week that starts on Sunday: 0 for Sunday to 6 for Saturday.
     */
    public static int getWeek(String time) {
        return toCalendar(time).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String getWeekString(String time) {
        return WEEKS[getWeek(time)];
    }

    public static int getMonth1(String time, String format) {
        return toCalendar(parse(time, format)).get(Calendar.MONTH) + 1;
    }

    public static int getDay1(String time, String format) {
        return toCalendar(parse(time, format)).get(Calendar.DAY_OF_MONTH);
    }

    public static int getCalendarYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static Calendar YYYYMMDDHHMMSSToCalendar(String time) {
        return toCalendar(time);
    }

    public static String toYYYYMMDD(Calendar c) {
        return format(c.getTime(), YYYYMMDD);
    }

    public static String toHHMM(Calendar c) {
        return format(c.getTime(), "HH:mm");
    }

    public static String toYYYYMMDDHHMMSS(Calendar c) {
        return format(c.getTime(), YYYYMMDDHHMMSS);
    }

    /**
     * A "yyyy-MM-dd" day, or null.
     */
    public static Date stringToDate(String date) {
        return parse(date, YYYYMMDD);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time, or null.
     */
    public static Date stringToDateTime(String time) {
        return parse(time, YYYYMMDDHHMMSS);
    }

    /**
     * The "yyyy-MM-dd" day of a time.
     */
    public static String stringByDate(String time) {
        return StringFormat(time, YYYYMMDD);
    }

    /**
     * A "yyyy-MM-dd" day as "yyyy年MM月dd日".
     */
    public static String stringByDateForYMD(String date) {
        return StringFormat(date, YYYYMMDD, "yyyy年MM月dd日");
    }

    public static boolean isSameDate(String time1, String time2) {
        String day1 = stringByDate(time1);
        return !day1.isEmpty() && day1.equals(stringByDate(time2));
    }

    /**
     * 1 when the first time is later, -1 when it is earlier, 0 when equal or either does not
     * parse.
     */
    public static int compare2Date(String time1, String time2) {
        Date d1 = parse(time1);
        Date d2 = parse(time2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return Integer.signum(d1.compareTo(d2));
    }
}
