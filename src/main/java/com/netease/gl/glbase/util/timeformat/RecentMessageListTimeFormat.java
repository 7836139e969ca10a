/*
 * Formats recent-message-list timestamps as a single short piece per bucket. Today shows the
 * 24-hour time and yesterday only a localized label. This week shows the weekday, and any earlier
 * date the TimeUtil.YMD_SLASH_SDF date.
 */
package com.netease.gl.glbase.util.timeformat;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.glbase.R;

import java.util.Date;

public class RecentMessageListTimeFormat implements ITimeFormat {
    @Override
    public String getTodayTime(long timestamp) {
        return TimeUtil.TIME_24_SDF.format(new Date(timestamp));
    }

    @Override
    public String getYesterdayTime(long timestamp) {
        // Yesterday ignores the timestamp and returns the same label every time.
        return AppProfile.getContext().getString(R.string.libbase_recent_message_list_time_format_yesterday);
    }

    @Override
    public String getThisWeekTime(long timestamp) {
        return TimeUtil.getWeekOfDate(new Date(timestamp));
    }

    @Override
    public String getThisYearTime(long timestamp) {
        return TimeUtil.YMD_SLASH_SDF.format(new Date(timestamp));
    }

    @Override
    public String getBeforeThisYearTime(long timestamp) {
        // Dates before this year get the same text as this-year dates.
        return getThisYearTime(timestamp);
    }
}
