/*
 * Static helpers that turn counts into short display strings for different screens. Several
 * delegate to shared formatter instances held in static fields, sometimes capping the input first.
 * The others build the text inline with DecimalFormat or integer division, scaling by 10000 or
 * 100000000. The profile and post-info fields point at the same two instances used by
 * formatHundredThousand and formatTenThousand, so those paths share one formatter object each.
 * Every method that consults PatchProxy returns the proxied result when it is supported, skipping
 * its own body.
 */
package com.netease.gl.service.base.ui.extra.format;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ProfileNumberFormatUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 超过1W 以w表示
     */
    private static IUserProfileNumberFormat sMoreThanTenThousandFormat = new FormatMoreThanTenThousand();
    /**
     * 超过10W 以W表示
     */
    private static IUserProfileNumberFormat sMoreThanHundredThousandFormat = new FormatMoreThanHundredThousand();

    /**
     * 个人中心 卡片动态数字信息
     * 超过10W 以W表示
     */
    private static IUserProfileNumberFormat sUserProfileNumberFormat = sMoreThanHundredThousandFormat;

    /**
     * 卡片动态数字信息(帖子/回复)
     * 超过1W 以W表示
     */
    private static IUserProfileNumberFormat sPostInfoNumberFormat = sMoreThanTenThousandFormat;

    /**
     * 广场圈子信息数据实现
     */
    private static IUserProfileNumberFormat sGroupInfoNumberFormat = new SquareGroupNumberFormat();

    /**
     * Hundred-thousand formatter without a separator: 99999 stays 99999, and 250000 gives 25 plus
     * its unit.
     */
    public static String formatHundredThousand(long number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true, 90654, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return sMoreThanHundredThousandFormat.formatValue(number);
    }

    /**
     * Ten-thousand formatter without a separator: 12345 gives 1 plus its unit, because the long
     * cast in the base class truncates the quotient 1.2345.
     */
    public static String formatTenThousand(long number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true, 90653, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return sMoreThanTenThousandFormat.formatValue(number);
    }

    public static String formatUserProfileNumber(long number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true, 90655, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Capping at 99999999 keeps the result at most 9999 plus unit; the separator flag makes
        // unscaled values use the grouping format.
        if (number > 99999999) {
            number = 99999999;
        }
        return sUserProfileNumberFormat.formatValue(number, true);
    }

    /**
     * Widens to long and reuses the long overload, so both inputs get the same cap and formatter.
     */
    public static String formatPostInfoNumber(int number) {
        return formatPostInfoNumber((long) number);
    }

    public static String formatPostInfoNumber(long number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true, 90657, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Capped, then formatted without a separator: 123456789 becomes 99999999 and prints as
        // 9999 plus unit.
        if (number > 99999999) {
            number = 99999999;
        }
        return sPostInfoNumberFormat.formatValue(number);
    }

    public static String formatGameBookingNum(String number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 90658, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null or empty text formats as 0. Text that Long.parseLong rejects, such as "12a", also
        // yields 0 because the catch leaves num at its initial value.
        if (TextUtils.isEmpty(number)) {
            return formatGameBookingNum(0);
        }
        long num = 0;
        try {
            num = Long.parseLong(number);
        } catch (Throwable th) {
        }
        return formatGameBookingNum(num);
    }

    private static String formatGameBookingNum(long num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 90659, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DecimalFormat format = new DecimalFormat(Util.d(""));
        // At 100000000 and above the value is divided by 1E8, and from 10000 by 10000, before
        // going through the DecimalFormat. For example, 25000 passes 2.5. Smaller values go
        // through String.format unscaled.
        if (num >= 100000000) {
            return format.format(((double) num) / 1.0E8d) + Util.d("");
        } else if (num >= 10000) {
            return format.format(((double) num) / 10000.0d) + Util.d("");
        } else {
            return String.format(Util.d(""), Long.valueOf(num));
        }
    }


    public static String formatHotScoreNum(long num, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num), s}, null, changeQuickRedirect, true, 90660, new Class[]{Long.TYPE, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DecimalFormat format = new DecimalFormat(Util.d(""));
        // At 100000000 and above the number itself is not shown, only fixed text around s. Between
        // 10000 and that limit the quotient by 10000 is followed by s, so 56000 passes 5.6 to the
        // format and then appends s.
        if (num >= 100000000) {
            return Util.d("") + s + Util.d("");
        } else if (num >= 10000) {
            return format.format(((double) num) / 10000.0d) + s;
        } else {
            return String.format(Util.d(""), Long.valueOf(num));
        }
    }


    public static String formatReadAndInteractionNumber(long num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 90661, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        // From 1000000 up, integer division truncates and no unit is appended, so 1234567 gives
        // "123". Smaller values go through the DecimalFormat unscaled.
        if (num >= 1000000) {
            builder.append(num / 10000);
            return builder.toString();
        }
        DecimalFormat format = new DecimalFormat(Util.d(""));
        return format.format(num);
    }

    public static String formatBookNum(long num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 90662, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String numStr = String.valueOf(num);
        // The test is strictly greater than 10000, so exactly 10000 stays "10000". Any exception
        // while formatting leaves the plain digits in numStr.
        if (num > 10000) {
            try {
                DecimalFormat format = new DecimalFormat(Util.d(""));
                float numF = ((float) num) * 1.0f;
                numStr = format.format((double) (numF / 10000.0f));
                numStr = numStr + Util.d("");
            } catch (Exception e) {
            }
        }
        return numStr;
    }

    public static String formatSearchFeedNum(long num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 90663, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String numStr = String.valueOf(num);
        // Above 999 a fixed string is returned. From 100 to 999 only the hundreds digit is kept by
        // integer division, so 345 gives 3 followed by fixed text. Below 100 the digits are
        // returned as they are.
        if (num > 999) {
            return Util.d("");
        }
        if (num < 100) {
            return numStr;
        }
        try {
            return (num / 100) + Util.d("");
        } catch (Exception e) {
            return numStr;
        }
    }

    public static String formatBangumiFollowerCount(long num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 90664, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String numStr = String.valueOf(num);
        // Unlike formatBookNum, 10000 itself is scaled. The value is divided by 10000 in float
        // before formatting, and any exception returns the plain digits.
        if (num >= 10000) {
            try {
                return new DecimalFormat(Util.d("")).format((((float) num) * 1.0f) / 10000.0f) + Util.d("");
            } catch (Exception e) {
                return numStr;
            }
        } else {
            return numStr;
        }
    }

    /**
     * Delegates to the square-group formatter through its single-argument formatValue.
     */
    public static String formatGroupInfoCount(long num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 90665, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return sGroupInfoNumberFormat.formatValue(num);
    }

    public static String formatFollowingNumber(long number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true, 90656, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Capping at 99999 keeps the value below the profile formatter's 100000 threshold, so the
        // result is the grouped plain number and never carries the unit.
        if (number > 99999) {
            number = 99999;
        }
        return sUserProfileNumberFormat.formatValue(number, true);
    }

    public static String formatSelfHeaderInfoNumber(long number) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(number)}, null, changeQuickRedirect, true, 90666, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Both branches use FLOOR with one fraction digit and grouping size 0, so 12599 gives 1.2
        // rather than 1.3. Below 10000, or if formatting throws, the raw digits are returned.
        try {
            if (number >= 100000000) {
                DecimalFormat format = new DecimalFormat();
                format.setGroupingSize(0);
                format.setMaximumFractionDigits(1);
                format.setRoundingMode(RoundingMode.FLOOR);
                return format.format(1.0f * ((float) number) / 1.0E8f) + Util.d("");
            } else if (number >= 10000) {
                DecimalFormat format2 = new DecimalFormat();
                format2.setGroupingSize(0);
                format2.setMaximumFractionDigits(1);
                format2.setRoundingMode(RoundingMode.FLOOR);
                return format2.format(1.0f * ((float) number) / 10000.0f) + Util.d("");
            }
        } catch (Exception e) {
        }
        return number + "";
    }
}
