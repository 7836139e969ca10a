/*
 * Formats notification and feed-list timestamps. Today's times are relative to now: a "just"
 * label, whole minutes, or whole hours. Yesterday shows its label plus the time, joined by the
 * Util.d string. All older buckets show a date only, with no time. This week and this year use
 * TimeUtil.MD_SLASH_SDF, and anything before this year uses YMD_SLASH_SDF.
 */
package com.netease.gl.glbase.util.timeformat;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import java.util.Date;

public class NotificationAndFeedListTimeFormat implements ITimeFormat {
    @Override
    public String getTodayTime(long timestamp) {
        long subValue = new Date().getTime() - timestamp;
        // At 59,999 ms the "just" label is used; at 60,000 ms the text becomes 1 minute ago.
        if (subValue < 60000L) {
            return AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_just);
        } else if (subValue < 3600000L) {
            int value = (int)((float)subValue / 60000L);
            return String.valueOf(value) + AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_minutes_ago);
        } else {
            int value = (int) ((float) subValue / 3600000L);
            // Truncation means 7,199,999 ms still reads as 1 hour.
            return String.valueOf(value) + AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_hours_ago);
        }
    }

    @Override
    public String getYesterdayTime(long timestamp) {
        return AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_yesterday)
                + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(new Date(timestamp));
    }

    @Override
    public String getThisWeekTime(long timestamp) {
        return TimeUtil.MD_SLASH_SDF.format(new Date(timestamp));
    }

    @Override
    public String getThisYearTime(long timestamp) {
        // Same month-day text as this week.
        return getThisWeekTime(timestamp);
    }

    @Override
    public String getBeforeThisYearTime(long timestamp) {
        return TimeUtil.YMD_SLASH_SDF.format(new Date(timestamp));
    }
}
