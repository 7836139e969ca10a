/*
 * Formats epoch-millisecond timestamps as text and parses text back into timestamps with
 * SimpleDateFormat. getDateString fixes one pattern and passes it to getDateTimeString. That
 * method builds a formatter for the default locale and hands it to the overload that formats a
 * Date. getTimetagFromTimeString goes the other way and returns 0 when parsing fails.
 */
package com.netease.gl.geo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Checked through PatchProxy.proxy at the top of each method; a supported result is returned
     * directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取日期字符串
     */
    public static String getDateString(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, TimeUtil.changeQuickRedirect, true, 73029, new Class[]{Long.TYPE}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            // MediaUtil builds its grouping keys from this method, so changing this pattern
            // changes how media are bucketed and ordered.
            String pattern = Util.d("");
            return getDateTimeString(time, pattern);
        }
    }

    public static String getDateTimeString(long time, String pattern) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, pattern}, null, TimeUtil.changeQuickRedirect, true, 73030, new Class[]{Long.TYPE, String.class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            // A new formatter per call means none is shared between threads, since
            // SimpleDateFormat keeps mutable state. The device's default time zone applies.
            SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.getDefault());
            return getDateTimeString(time, format);
        }
    }

    public static String getDateTimeString(long time, SimpleDateFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, format}, null, TimeUtil.changeQuickRedirect, true, 73031, new Class[]{Long.TYPE, SimpleDateFormat.class}, String.class);
        if(result.isSupported) {
            return (String)result.result;
        } else {
            // time is milliseconds since the epoch, so 0 formats as the epoch instant in the
            // formatter's time zone.
            Date date = new Date(time);
            return format.format(date);
        }
    }

    public static long getTimetagFromTimeString(String time, String pattern) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, pattern}, null, TimeUtil.changeQuickRedirect, true, 73032, new Class[]{String.class, String.class}, Long.TYPE);
        if(result.isSupported) {
            return ((Long)result.result).longValue();
        } else {
            Date date;
            try {
                // This constructor also uses the default locale. A null or malformed pattern
                // throws here, outside the ParseException catch.
                SimpleDateFormat sf = new SimpleDateFormat(pattern);
                date = sf.parse(time);
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
        }
    }
}
