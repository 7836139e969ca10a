/*
 * Date and time-span helpers: an open-interval membership test, elapsed whole seconds, day counts
 * by elapsed time or by calendar date, and fractional days. The Date-based methods first offer the
 * call to PatchProxy.proxy and return its result when it reports isSupported. The two methods
 * taking long timestamps skip that check.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static boolean belongTime(Date date, Date startTime, Date endTime){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, startTime, endTime}, null,
                changeQuickRedirect, true, 74426, new Class[]{Date.class, Date.class, Date.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        Calendar d = Calendar.getInstance();
        d.setTime(date);
        Calendar s = Calendar.getInstance();
        s.setTime(startTime);
        Calendar e = Calendar.getInstance();
        e.setTime(endTime);

        boolean flag = false;
        // Both comparisons are strict, so a date equal to startTime or endTime falls outside the
        // range.
        flag = d.after(s) && d.before(e);

        return flag;
    }

    public static int calculateSecondBetween(long startMills, long endMills){
        int days = 0;
        // Returns 0 unless end is later than start and start is not negative; start 1000 and end
        // 4500 give 3, dropping the remaining 500 ms.
        if(endMills > startMills && startMills >= 0){
            days = (int) ((endMills - startMills)/(1000));
        }

        return days;
    }
    public static int daysBetween(long startMills, long endMills) {
        // Counts whole 24-hour periods truncated toward zero: 36 hours (129,600,000 ms) give 1,
        // and an earlier end gives a negative count.
        int days = (int) ((endMills-startMills)/(24 * 3600 * 1000));

        return days;
    }
    public static int daysBetween(Date date1,Date date2)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date1, date2}, null, changeQuickRedirect, true,
                74424, new Class[]{Date.class, Date.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Time of day is ignored, so 23:59 and 00:01 the next day are one day apart.
        int day1= cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if(year1 != year2)   //Different years
        {
            int timeDistance = 0 ;
            // At most one of the two loops runs: this one adds the year lengths when date2 is in a
            // later year, the next subtracts them when it is earlier. From 31 Dec 2023 (day 365)
            // to 1 Jan 2024 (day 1), 365 + (1 - 365) gives 1; swapped, -365 + (365 - 1) gives -1.
            for(int i = year1 ; i < year2 ; i ++)
            {
                if(i%4==0 && i%100!=0 || i%400==0)    //Leap year
                {
                    timeDistance += 366;
                }
                else    //Not a leap year
                {
                    timeDistance += 365;
                }
            }

            for(int i = year2 ; i < year1 ; i ++)
            {
                timeDistance -= (i%4==0 && i%100!=0 || i%400==0) ? 366 : 365;
            }

            return timeDistance + ( day2-day1) ;
        }
        else    //Same year
        {
            return day2-day1;
        }
    }
    public static double daysBetweenInSecond(Date date1,Date date2){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date1, date2}, null, changeQuickRedirect, true,
                74425, new Class[]{Date.class, Date.class}, double.class);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }

        Long bg = date1.getTime();
        Long ed = date2.getTime();
        // 开始时间和结束时间的时间戳对应的毫秒数之差
        Long cha = ed - bg;
        // whole seconds first, then fractional days
        return cha / 1000L / 86400.0;
    }
}
