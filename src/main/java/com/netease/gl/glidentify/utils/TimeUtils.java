/*
 * Works out a person's age in whole years from a birth-date string parsed with YMD_SDF, returning
 * it as a decimal string or "" when parsing fails.
 */
package com.netease.gl.glidentify.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One shared formatter whose pattern is supplied by StringDecrept.de; getAge parses birth
     * dates with it.
     */
    public static final SimpleDateFormat YMD_SDF = new SimpleDateFormat(StringDecrept.de(""), Locale.getDefault());

    public static String getAge(String birthDay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {birthDay}, null, changeQuickRedirect, true, 76282,
                new Class[] {String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar now = Calendar.getInstance();
        if (now.before(birthDay)) {
            return "";
        }
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int birthYear;
        int birthMonth;
        int birthDayOfMonth;
        try {
            // Today's year, month and day are read into locals before the same Calendar is
            // overwritten with the birth date.
            now.setTime(YMD_SDF.parse(birthDay));
            birthYear = now.get(Calendar.YEAR);
            birthMonth = now.get(Calendar.MONTH);
            birthDayOfMonth = now.get(Calendar.DAY_OF_MONTH);
            // One year is subtracted when this year's birthday is still ahead. For example, a year
            // difference of 30 with nowMonth 2 and birthMonth 4 gives 29; the same month and an
            // equal day gives 30.
            return (nowYear - birthYear) - (nowMonth > birthMonth || (nowMonth == birthMonth && nowDay >= birthDayOfMonth) ? 0 : 1) + "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
