package com.calnovia.manage._comm;

import com.calnovia.manage._comm.enums.SystemUserGroupTypeEnum;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DateUtils;

import java.util.Calendar;
import java.util.Locale;

/** Items of the pickers (dates, times, fee and repair states), chart colours and the account's role. */
public class AccountUtils {
    private static final int[] CHART_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFFF7043, 0xFFFDD835, 0xFF8E24AA,
            0xFF00ACC1, 0xFFE53935, 0xFF6D4C41, 0xFF3949AB, 0xFF7CB342};

    private static String[] numbers(int from, int to) {
        String[] items = new String[to - from + 1];
        for (int i = from; i <= to; i++)
            items[i - from] = String.format(Locale.ROOT, "%02d", i);
        return items;
    }

    /** Years from n years back to n years ahead of the current one. */
    public static String[] getYears(int n) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return numbers(year - n, year + n);
    }

    public static String[] getMonths() { return numbers(1, 12); }

    public static String[] getDays(int year, int month) { return DateUtils.getDays(year, month); }

    public static String[] getDaysOfMonth(int year, int month) { return DateUtils.getDays(year, month); }

    public static String[] getHours() { return numbers(0, 23); }

    public static String[] getMinutes() { return numbers(0, 59); }

    public static String[] getHourList() { return getHours(); }

    public static String[] getMinuteList() { return getMinutes(); }

    public static String[] lightHourList() { return getHours(); }

    public static String[] lightMinuteList() { return getMinutes(); }

    /** "2016年" to "2036年" around the current year (index 10 is the current year). */
    public static String[] getYearItems() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] items = new String[21];
        for (int i = 0; i < items.length; i++)
            items[i] = (year - 10 + i) + "年";
        return items;
    }

    public static String[] getMonthItems() {
        String[] items = new String[12];
        for (int i = 0; i < items.length; i++)
            items[i] = (i + 1) + "月";
        return items;
    }

    /** Fee states; the first is sent as "1" (paid). */
    public static String[] getPayStatusItems() { return new String[]{"已缴费", "未缴费"}; }

    public static String[] getStatusItems() { return getPayStatusItems(); }

    /** Ways of payment; the first is sent as "1". */
    public static String[] getPayWayItems() { return new String[]{"线上缴费", "线下缴费"}; }

    /** Repair states "0", "1", "2". */
    public static String[] getRepairStatusNames() { return new String[]{"未完成", "已完成", "已过期"}; }

    public static int getChartColor(int index) { return CHART_COLORS[index % CHART_COLORS.length]; }

    public static int getColor(int index) { return getChartColor(index); }

    /** Name of the account's group (e.g. 派出所), empty when unknown. */
    public static String getRoleName() {
        for (SystemUserGroupTypeEnum group : SystemUserGroupTypeEnum.values())
            if (group.getType().equals(AppPrefs.getGroupType()))
                return group.getName();
        return "";
    }
}
