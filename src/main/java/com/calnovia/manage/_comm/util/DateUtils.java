/*
 * Static helpers that format the current time, parse date strings in several layouts, and read
 * single fields out of dates, using the default locale and time zone. The getters that take a
 * String go through parseDate, which picks a SimpleDateFormat pattern from the separators and
 * am/pm markers found in the text. Every call builds its own Calendar and formatter, so no state
 * is shared between calls.
 */
package com.calnovia.manage._comm.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Local time to the second, with HH giving hours 0 to 23.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(cal.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(cal.getTime());
    }

    /**
     * The text must fit a layout parseDate accepts; otherwise parseDate returns null and
     * Calendar.setTime throws a NullPointerException.
     */
    public static int getYear(String sDate) {
        Date date = parseDate(sDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(String sDate) {
        Date date = parseDate(sDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, so 1 is added to return 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDay(String sDate) {
        Date date = parseDate(sDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.add rolls over month and year, so day 30 of a 31-day month plus 3 gives day 2 of
     * the next month, and a negative day goes back; the time of day is dropped from the output.
     */
    public static String addDays(Date trigTime, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(trigTime);
        cal.add(Calendar.DAY_OF_MONTH, day);
        Date datAfterOneMonth = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(datAfterOneMonth);
    }

    /**
     * Conditions are tested in order and the first match wins; only lowercase am and pm count as
     * 12-hour markers.
     */
    public static Date parseDate(String dateStr) {
        int w1 = dateStr.indexOf("-");
        int w2 = dateStr.indexOf(" ");
        SimpleDateFormat simp;
        // No dash, space or slash means the compact layout, all digits from year down to seconds.
        if (w1 <= -1 && w2 < 0 && dateStr.indexOf("/") < 0) {
            simp = new SimpleDateFormat("yyyyMMddHHmmss");
        } else if (dateStr.indexOf("-") > -1 && dateStr.indexOf(" ") <= -1) {
            simp = new SimpleDateFormat("yyyy-MM-dd");
        } else if (dateStr.indexOf("-") > -1 && dateStr.indexOf(" ") > -1 && dateStr.indexOf("am") <= -1 && dateStr.indexOf("pm") <= -1) {
            simp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else if (dateStr.indexOf("/") > -1 && (dateStr.indexOf("am") > -1 || dateStr.indexOf("pm") > -1)) {
            simp = new SimpleDateFormat("yyyy/MM/dd KK:mm:ss a");
        } else if ((dateStr.indexOf("-") > -1 && dateStr.indexOf("am") > -1 || dateStr.indexOf("pm") > -1)) {
            simp = new SimpleDateFormat("yyyy-MM-dd KK:mm:ss a");
        } else if (dateStr.indexOf("/") > -1 && dateStr.indexOf(" ") <= -1) {
            simp = new SimpleDateFormat("yyyy/MM/dd");
        } else if (dateStr.indexOf("/") > -1 && dateStr.indexOf(" ") > -1) {
            simp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else {
            simp = new SimpleDateFormat("yyyy-MM-dd");
        }

        // The ParsePosition overload returns null instead of throwing when parsing fails at the
        // start, and ignores any text after the part it could read.
        return simp.parse(dateStr, new ParsePosition(0));
    }

    public static int getDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    public static String formatTimestamp(long timestamp, String formatString) {
        SimpleDateFormat dataFormat = new SimpleDateFormat(formatString);
        // DateFormat.format(Object) takes a Number as epoch milliseconds, so the boxed long is
        // formatted directly; a bad pattern throws IllegalArgumentException in the constructor.
        return dataFormat.format(timestamp);
    }

    public static String formatDate(Date date, String formatString) {
        return formatTimestamp(date.getTime(), formatString);
    }

    public static String formatDate(Calendar cal, String formatString) {
        return formatDate(cal.getTime(), formatString);
    }

    /**
     * Both strings are read as yyyy-MM-dd, so any time after the date is ignored and the same day
     * gives true; a ParseException is printed and gives false.
     */
    public static boolean isDateNotAfter(String dateStr1, String dateStr2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long dateMillis1 = sdf.parse(dateStr1).getTime();
            long dateMillis2 = sdf.parse(dateStr2).getTime();
            return dateMillis1 <= dateMillis2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 如果日期小于10说明是个位，则在日期侧前方拼接一个‘0’
     */
    public static String padTwoDigits(int day) {
        return day < 10 ? "0" + day : "" + day;
    }

    /** Day numbers "01" to the last day of the month (month 1-12). */
    public static String[] getDays(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() resets the time fields taken from now, and set() takes a zero-based month, hence
        // month - 1.
        cal.clear();
        cal.set(year, month - 1, 1);
        // getActualMaximum gives the month's length, so month 2 of a leap year yields 29 entries,
        // "01" to "29".
        String[] days = new String[cal.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++)
            days[i] = padTwoDigits(i + 1);
        return days;
    }
}
