package com.netease.gl.compfeed.feed.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The relative time that the dual-column feed card shows under a post. */
public class FeedTimeFormatterTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    @Test
    public void recentPostsShowHoursOrDaysAgo() {
        long now = System.currentTimeMillis();

        assertEquals("刚刚", FeedTimeFormatter.INSTANCE.formatRelativeTime(now - 30 * MINUTE));
        assertEquals("2小时前", FeedTimeFormatter.INSTANCE.formatRelativeTime(now - 2 * HOUR - 30 * MINUTE));
        assertEquals("23小时前", FeedTimeFormatter.INSTANCE.formatRelativeTime(now - DAY + 10 * MINUTE));
        assertEquals("3天前", FeedTimeFormatter.INSTANCE.formatRelativeTime(now - 3 * DAY - HOUR));
    }
}
