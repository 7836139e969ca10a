/*
 * Formats search-feed timestamps by period. Today's times become relative text built from
 * localized strings taken from AppProfile's context: just now, minutes ago or hours ago. Yesterday
 * becomes the yesterday string followed by the 24-hour time. This week and this year share MD_SDF,
 * and older times use YMD_SDF. Each method first defers to PatchProxy.proxy when it reports
 * isSupported.
 */
package com.netease.gl.glbase.util.timeformat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.glbase.R;
import com.netease.xcrash.Util;

import java.util.Date;

public class SearchFeedListTimeFormat implements ITimeFormat {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getTodayTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75243, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The age is measured against the clock at call time, so one timestamp renders differently
        // as time passes. A future timestamp gives a negative diff and lands in the first branch.
        long diff = new Date().getTime() - time;
        String value;
        // An age under 60,000 ms, for example 45,000 ms, shows only the "just" string, with no
        // number.
        if (diff < 60 * 1000) {
            value = AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_just);
        } else if (diff < 60 * 60 * 1000) {
            // The float division is cast to int, which truncates: 150,000 ms gives 2.5, which
            // shows as 2 minutes.
            value = String.valueOf((int) ((float) diff / (60 * 1000))) +  AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_minutes_ago);
        } else {
            // There is no upper bound here, so 9,000,000 ms shows as 2 hours, and any age a caller
            // routes here keeps counting in hours.
            value = String.valueOf((int) ((float) diff / (60 * 60 * 1000))) +  AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_hours_ago);
        }
        return value;
    }

    @Override
    public String getYesterdayTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75244, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The text is the yesterday string, then the string returned by Util.d, then the time from
        // TIME_24_SDF.
        return  AppProfile.getContext().getString(R.string.libbase_notification_and_feed_list_time_format_yesterday) +
                Util.d("3A==\n") + TimeUtil.TIME_24_SDF.format(new Date(time));
    }

    @Override
    public String getThisWeekTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75245, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TimeUtil.MD_SDF.format(new Date(time));
    }

    @Override
    public String getThisYearTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75246, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegating to getThisWeekTime keeps both periods on one format, including any
        // replacement of that method.
        return getThisWeekTime(time);
    }

    @Override
    public String getBeforeThisYearTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75247, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TimeUtil.YMD_SDF.format(new Date(time));
    }
}
