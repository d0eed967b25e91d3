package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void dayWheelFollowsMonthLengthAndLeapYears() {
        String[] feb2024 = DateUtils.getDays(2024, 2);
        assertEquals(29, feb2024.length);
        assertEquals("01", feb2024[0]);
        assertEquals(28, DateUtils.getDays(2023, 2).length);
        assertEquals(28, DateUtils.getDays(1900, 2).length);
        assertEquals(31, DateUtils.getDays(2023, 12).length);
    }
}
