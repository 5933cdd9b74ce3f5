/*
 * Formats dates for display by parsing the input with StringUtil.parseDate, which accepts second
 * or millisecond timestamps and dashed, slashed or dotted date strings, then printing it in a
 * fixed pattern with the Chinese locale. Text that cannot be parsed passes through unchanged and
 * null becomes an empty string, while the weekday and interval helpers return an empty string
 * instead. Calendar work uses the device's default time zone.
 */
package com.obrevo.walk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化；参数为"yyyy-MM-dd[ HH:mm:ss]"格式日期或时间戳
 */
public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String value, String pattern) {
        Date date = StringUtil.parseDate(value);
        // The fallback shows the raw text, so "abc" is displayed as "abc" rather than blank.
        return date == null ? (value == null ? "" : value) : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * MM-dd
     */
    public static String dateFormatForMMdd(String date) {
        return format(date, "MM-dd");
    }

    /**
     * MM月dd日
     */
    public static String dateFormatForMMAndDD(String date) {
        return format(date, "MM月dd日");
    }

    /**
     * 星期几
     */
    public static String dateWeek(String value) {
        Date date = StringUtil.parseDate(value);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * MM.dd
     */
    public static String getMMDotDDTime(String timeStamp) {
        return format(timeStamp, "MM.dd");
    }

    /**
     * 两个日期之间的天数（含首尾），如"3天"
     */
    public static String intervalDays(String start, String end) {
        Date startDate = StringUtil.parseDate(start);
        Date endDate = StringUtil.parseDate(end);
        if (startDate == null || endDate == null) {
            return "";
        }
        // Both ends are cut to midnight first, so the time of day does not count; e.g. from the
        // 1st at 23:00 to the 3rd at 01:00 is 2 whole days, shown as "3天", and an end one day
        // before the start gives "0天".
        long days = (dayStart(endDate) - dayStart(startDate)) / (24L * 3600 * 1000);
        return (days + 1) + "天";
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * yyyy-MM-dd
     */
    public static String dateFormatForYYMMDD(String date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateTimeMinutes(Date date) {
        // Takes a Date directly, with no parsing or fallback.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * yyyy.MM.dd
     */
    public static String getYYMMDD(String timeStamp) {
        return format(timeStamp, "yyyy.MM.dd");
    }
}
