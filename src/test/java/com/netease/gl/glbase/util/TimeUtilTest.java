package com.netease.gl.glbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtilTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void dayArithmeticFollowsTheCalendar() {
        long morning = at(2024, 3, 1, 0, 5);
        long evening = at(2024, 3, 1, 23, 55);
        assertTrue(TimeUtil.isSameDay(morning, evening));
        assertFalse(TimeUtil.isSameDay(evening, at(2024, 3, 2, 0, 1)));
        assertEquals(at(2024, 3, 1, 0, 0), TimeUtil.getDateBegin(evening));
        assertEquals(1, TimeUtil.differentDays(at(2024, 2, 29, 23, 0), at(2024, 3, 1, 1, 0)));
        // 2024-03-04 is a Monday, 2024-03-10 a Sunday
        assertEquals(0, TimeUtil.getWeekOfDate(at(2024, 3, 4, 12, 0)));
        assertEquals(6, TimeUtil.getWeekOfDate(at(2024, 3, 10, 12, 0)));
        long now = System.currentTimeMillis();
        assertTrue(TimeUtil.isYesterday(TimeUtil.getTodayBegin() - 1));
        assertFalse(TimeUtil.isYesterday(now));
    }

    @Test
    public void durationsAndDatesAreFormattedAsTheListsShowThem() {
        assertEquals("00:00", TimeUtil.secToTime(0));
        assertEquals("01:05", TimeUtil.secToTime(65));
        assertEquals("01:01:01", TimeUtil.secToTime(3661));
        assertEquals("00:02", TimeUtil.getVideoTimeStr(1500));
        assertEquals("00:30", TimeUtil.getRemainingVideoTimeStr(60_000, 30_000));
        assertEquals("2024-03-01", TimeUtil.getDateString(at(2024, 3, 1, 8, 0)));
        assertEquals("2024/03/01 08:00", TimeUtil.getDateTimeString(at(2024, 3, 1, 8, 0), "yyyy/MM/dd HH:mm"));

        long todayNoon = TimeUtil.getTodayBegin() + 12 * 3600_000L;
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(todayNoon)),
                TimeUtil.getTimeShowString(todayNoon, TimeUtil.ShowLocation.RECENT_MESSAGE_LIST));
        long lastYear = at(Calendar.getInstance().get(Calendar.YEAR) - 1, 6, 15, 10, 0);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(lastYear)),
                TimeUtil.getTimeShowString(lastYear, TimeUtil.ShowLocation.RECENT_MESSAGE_LIST));
    }

    @Test
    public void ageCountsWholeYearsAndRejectsWhatItCannotRead() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -20);
        c.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrowTwentyYearsAgo = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        assertEquals("19", TimeUtil.getAge(tomorrowTwentyYearsAgo));
        assertEquals("", TimeUtil.getAge("not a date"));
        assertEquals("", TimeUtil.getAge(""));
    }
}
