/*
 * Formats counts for feed display, appending the caller's suffix and switching to a figure of
 * count divided by 10,000 once a count reaches 10,000. The suffix is joined into the format
 * pattern itself, so a '%' inside it is read as a format conversion.
 */
package com.netease.gl.compfeed.feed.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class FeedNumUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Below 10,000 the raw count is formatted. Otherwise count / 10000.0 goes through a
     * DecimalFormat with its default half-even rounding; for example, 12,345 passes 1.2345.
     */
    public static String getFeedNum(long count, String suffix) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedNumUtil.changeQuickRedirect;
        Class[] clsArr = {Long.TYPE, String.class};
        Object[] objArr = {new Long(count), suffix};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 54253, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return count >= 10000 ? String.format(Locale.CHINA, Util.d("") + suffix, new DecimalFormat(Util.d("")).format(count / 10000.0d)) : String.format(Locale.CHINA, Util.d("") + suffix, Long.valueOf(count));
    }

    /**
     * Like getFeedNum, but the DecimalFormat rounds toward zero, so the figure never reads higher
     * than the count, and counts of 10,000,000 and up get their own pattern. Above 99,990,000,
     * where count / 10000 would exceed 9999, a fixed string replaces the number. Negative counts
     * fall through to the raw branch.
     */
    public static String getFormatNum(long count, String suffix) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedNumUtil.changeQuickRedirect;
        Class[] clsArr = {Long.TYPE, String.class};
        Object[] objArr = {new Long(count), suffix};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 54252, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (count > 99990000) {
            return Util.d("") + suffix;
        }
        String d = Util.d("");
        if (count >= 10000000) {
            DecimalFormat decimalFormat = new DecimalFormat(Util.d(""));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            // For example, 12,345,678 becomes 1234.5678 before the pattern truncates it.
            return String.format(Locale.CHINA, d + suffix, decimalFormat.format(count / 10000.0d));
        } else if (count >= 10000) {
            DecimalFormat decimalFormat2 = new DecimalFormat(Util.d(""));
            decimalFormat2.setRoundingMode(RoundingMode.DOWN);
            return String.format(Locale.CHINA, d + suffix, decimalFormat2.format(count / 10000.0d));
        } else {
            return String.format(Locale.CHINA, Util.d("") + suffix, Long.valueOf(count));
        }
    }
}
