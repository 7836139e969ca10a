/*
 * Formats chat-detail timestamps, with one method per age bucket. Today shows only the 24-hour
 * time. Yesterday shows a localized label, this week the weekday from TimeUtil.getWeekOfDate, and
 * this year the TimeUtil.YMD_SDF_CHINESE date. In each of those three cases the time follows,
 * joined by the string from Util.d.
 */
package com.netease.gl.glbase.util.timeformat;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import java.util.Date;

public class ChatDetailListTimeFormat implements ITimeFormat {
    @Override
    public String getTodayTime(long timestamp) {
        return TimeUtil.TIME_24_SDF.format(new Date(timestamp));
    }

    @Override
    public String getYesterdayTime(long timestamp) {
        return AppProfile.getContext().getString(R.string.libbase_chat_detail_list_time_format_yesterday)
                + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(new Date(timestamp));
    }

    @Override
    public String getThisWeekTime(long timestamp) {
        Date date = new Date(timestamp);
        return TimeUtil.getWeekOfDate(date) + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(date);
    }

    @Override
    public String getThisYearTime(long timestamp) {
        Date date = new Date(timestamp);
        return TimeUtil.YMD_SDF_CHINESE.format(date) + Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(date);
    }

    @Override
    public String getBeforeThisYearTime(long timestamp) {
        // Dates before this year get exactly the same text as this-year dates.
        return getThisYearTime(timestamp);
    }
}
