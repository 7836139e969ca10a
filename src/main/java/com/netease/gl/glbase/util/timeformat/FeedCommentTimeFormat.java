/*
 * Formats feed-comment timestamps. Today's times are shown relative to the current clock: a "just"
 * label, then whole minutes, then whole hours. Yesterday shows a label plus the 24-hour time. This
 * week and this year both show TimeUtil.MD_SDF with the time. Older dates use TimeUtil.YMD_SDF
 * with the time. Each date and time is joined by the string from Util.d.
 */
package com.netease.gl.glbase.util.timeformat;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import java.util.Date;

public class FeedCommentTimeFormat implements ITimeFormat {
    @Override
    public String getTodayTime(long timestamp) {
        long subValue = new Date().getTime() - timestamp;
        // A timestamp in the future gives a negative difference, which also lands in the "just"
        // branch.
        if (subValue < 60000L) {
            return AppProfile.getContext().getString(R.string.libbase_feed_detail_time_format_just);
        } else if (subValue < 3600000L) {
            // The float division is truncated by the int cast. For example, 150,000 ms gives 2.5,
            // which becomes 2 minutes.
            int value = (int)((float)subValue / 60000L);
            return String.valueOf(value) + AppProfile.getContext().getString(R.string.libbase_feed_detail_time_format_minutes_ago);
        } else {
            int value = (int) ((float) subValue / 3600000L);
            return String.valueOf(value) + AppProfile.getContext().getString(R.string.libbase_feed_detail_time_format_hours_ago);
        }
    }

    @Override
    public String getYesterdayTime(long timestamp) {
        return AppProfile.getContext().getString(R.string.libbase_feed_detail_time_format_yesterday)
                + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(new Date(timestamp));
    }

    @Override
    public String getThisWeekTime(long timestamp) {
        Date date = new Date(timestamp);
        return TimeUtil.MD_SDF.format(date) + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(date);
    }

    @Override
    public String getThisYearTime(long timestamp) {
        // This-year dates use the this-week format, month-day plus time.
        return getThisWeekTime(timestamp);
    }

    @Override
    public String getBeforeThisYearTime(long timestamp) {
        // Only dates before this year include the year.
        Date date = new Date(timestamp);
        return TimeUtil.YMD_SDF.format(date) + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(date);
    }
}
