/*
 * Formats, parses and splits dates with SimpleDateFormat and Calendar in the default locale and
 * time zone. Each call builds its own formatter or Calendar, so no mutable object is shared
 * between threads. Methods without a Date argument use the current time, and the field getters all
 * read through the private get helper.
 */
package com.hk.talrelin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String MONTH_DATE_FORMAT = "MM-dd";

    public static String dateToString(Date date) {
        return dateToString(date, DATE_FORMAT);
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String dateToDateTime(Date date, String format) {
        return dateToString(date, format);
    }

    /**
     * Throws IllegalArgumentException when the text does not match the format.
     */
    public static Date stringToDate(String date, String format) {
        try {
            // Lenient parsing rolls out-of-range fields over instead of failing, and any text
            // after the matched part is ignored.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getCurrentDate() {
        return dateToString(new Date());
    }

    public static String getCurrentDateTime(String format) {
        return dateToString(new Date(), format);
    }

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        // add carries across the ends of months and years, so on the first of a month this gives
        // the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        return dateToString(calendar.getTime());
    }

    public static boolean isToday(long time) {
        // time is in epoch milliseconds. Both sides are compared as yyyy-MM-dd text, so the hour
        // does not matter.
        return getCurrentDate().equals(dateToString(new Date(time)));
    }

    private static int get(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getYearOfDate() {
        return getYearOfDate(new Date());
    }

    public static int getYearOfDate(Date date) {
        return get(date, Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonthOfDate() {
        return getMonthOfDate(new Date());
    }

    public static int getMonthOfDate(Date date) {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return get(date, Calendar.MONTH) + 1;
    }

    public static int getDayOfDate(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days in the month (1 to 12) of the year.
     */
    public static int getDayOfDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time's fields, so only the year and month decide the result.
        calendar.clear();
        // month is 1-based here. In a leap year, month 2 gives 29, and month 13 rolls into January
        // of the next year, giving 31.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDayNum(int year, int month) {
        return getDayOfDate(year, month);
    }

    public static int getHourOfDate(Date date) {
        return get(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinutesOfDate(Date date) {
        return get(date, Calendar.MINUTE);
    }

    public static int getSecondOfDate(Date date) {
        return get(date, Calendar.SECOND);
    }

    public static Date getFirstDayOfMonth() {
        return getFirstDayOfMonth(new Date());
    }

    public static Date getFirstDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The time of day from date is kept, so the result is not midnight.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfMonth() {
        return getLastDayOfMonth(new Date());
    }

    public static Date getLastDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
}
