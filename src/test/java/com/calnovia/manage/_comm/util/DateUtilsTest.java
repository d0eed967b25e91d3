/*
 * Exercises the DateUtils day list for a month and its year, month and day readers with plain
 * JUnit.
 */
package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void dayWheelFollowsMonthLengthAndLeapYears() {
        // 2024 is divisible by 4 and so has 29 days in February; 1900 is divisible by 100 but not
        // by 400, so it gets 28; days are two-digit strings starting at "01".
        String[] feb2024 = DateUtils.getDays(2024, 2);
        assertEquals(29, feb2024.length);
        assertEquals("01", feb2024[0]);
        assertEquals(28, DateUtils.getDays(2023, 2).length);
        assertEquals(28, DateUtils.getDays(1900, 2).length);
        assertEquals(31, DateUtils.getDays(2023, 12).length);
    }

    @Test
    public void aSlashDateWithoutTimeIsRead() {
        assertEquals(2026, DateUtils.getYear("2026/12/17"));
        assertEquals(12, DateUtils.getMonth("2026/12/17"));
        assertEquals(17, DateUtils.getDay("2026/12/17"));
    }
}
