/*
 * Formats a millisecond timestamp for red-packet display, with one ITimeFormat callback per
 * period. Today uses TimeUtil.TIME_24_SDF; yesterday, this week and this year all end up with
 * TIME_MD_24_SDF; earlier years use TIME_YMD_24_SDF. The class does not decide which period a
 * timestamp belongs to. Each method first calls PatchProxy.proxy, and when result.isSupported it
 * returns that result in place of its own body.
 */
package com.netease.gl.glbase.util.timeformat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.TimeUtil;

import java.util.Date;

public class RedPacketTimeFormat implements ITimeFormat {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getThisYearTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75241, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // This goes through getYesterdayTime rather than the formatter, so any replacement of
        // getYesterdayTime also changes this-year output.
        return getYesterdayTime(time);
    }

    @Override
    public String getThisWeekTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75240, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // This week reuses the yesterday format by the same call.
        return getYesterdayTime(time);
    }

    @Override
    public String getTodayTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75238, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The time is read as epoch milliseconds, as the Date constructor requires.
        return TimeUtil.TIME_24_SDF.format(new Date(time));
    }

    @Override
    public String getYesterdayTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75239, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TimeUtil.TIME_MD_24_SDF.format(new Date(time));
    }

    @Override
    public String getBeforeThisYearTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 75242, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date date = new Date(time);
        return TimeUtil.TIME_YMD_24_SDF.format(date);
    }
}
