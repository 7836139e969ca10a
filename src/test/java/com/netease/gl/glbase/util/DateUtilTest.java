package com.netease.gl.glbase.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class DateUtilTest {

    private static Date day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0, 0);
        return c.getTime();
    }

    @Test
    public void daysBetweenCountsBackwardsAcrossANewYear() {
        assertEquals(1, DateUtil.daysBetween(day(2023, 12, 31), day(2024, 1, 1)));
        assertEquals(-1, DateUtil.daysBetween(day(2024, 1, 1), day(2023, 12, 31)));
        assertEquals(-367, DateUtil.daysBetween(day(2025, 1, 1), day(2023, 12, 31)));
    }
}
