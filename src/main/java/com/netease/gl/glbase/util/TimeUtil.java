package com.netease.gl.glbase.util;

import android.text.TextUtils;

import com.netease.gl.glbase.util.timeformat.ChatDetailListTimeFormat;
import com.netease.gl.glbase.util.timeformat.FeedCommentTimeFormat;
import com.netease.gl.glbase.util.timeformat.FeedDetailTimeFormat;
import com.netease.gl.glbase.util.timeformat.ITimeFormat;
import com.netease.gl.glbase.util.timeformat.NotificationAndFeedListTimeFormat;
import com.netease.gl.glbase.util.timeformat.RecentMessageListTimeFormat;
import com.netease.gl.glbase.util.timeformat.RedPacketTimeFormat;
import com.netease.gl.glbase.util.timeformat.SearchFeedListTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time stamps (milliseconds) as the lists show them, day arithmetic and durations. */
public final class TimeUtil {

    public static final long sOneDayTimeMillis = 24L * 60 * 60 * 1000;

    public static final SimpleDateFormat TIME_24_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat MD_SDF = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static final SimpleDateFormat MD_SLASH_SDF = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public static final SimpleDateFormat YMD_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat YMD_SLASH_SDF = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static final SimpleDateFormat YMD_SDF_CHINESE = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
    public static final SimpleDateFormat TIME_MD_24_SDF = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat TIME_YMD_24_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static final String[] CHINESE_12_MONTH = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "十一月", "十二月"};
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The lists whose time formats differ. */
    public enum ShowLocation {
        NOTIFICATION_AND_FEED_LIST(new NotificationAndFeedListTimeFormat()),
        FEED_DETAIL(new FeedDetailTimeFormat()),
        FEED_COMMENT(new FeedCommentTimeFormat()),
        CHAT_DETAIL_LIST(new ChatDetailListTimeFormat()),
        RECENT_MESSAGE_LIST(new RecentMessageListTimeFormat()),
        RED_PACKET(new RedPacketTimeFormat()),
        SEARCH_FEED_LIST(new SearchFeedListTimeFormat());

        final ITimeFormat format;

        ShowLocation(ITimeFormat format) {
            this.format = format;
        }
    }

    /** ADAPTIVE: relative as in the feed lists; LONG: the full date and time. */
    public enum Style {
        ADAPTIVE, LONG
    }

    private TimeUtil() {
    }

    public static long getNow_millisecond() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /** Midnight of the day that holds the time stamp. */
    public static long getDateBegin(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getTodayBegin() {
        return getDateBegin(System.currentTimeMillis());
    }

    public static long getTodayStartMillis() {
        return getTodayBegin();
    }

    public static boolean isSameDay(long time1, long time2) {
        return getDateBegin(time1) == getDateBegin(time2);
    }

    public static boolean isSameYear(long time1, long time2) {
        return calendar(time1).get(Calendar.YEAR) == calendar(time2).get(Calendar.YEAR);
    }

    public static boolean isYesterday(long time) {
        long today = getTodayBegin();
        return time < today && time >= getDateBegin(today - sOneDayTimeMillis / 2);
    }

    public static boolean isPreYesterday(long time) {
        long yesterday = getDateBegin(getTodayBegin() - sOneDayTimeMillis / 2);
        return time < yesterday && time >= getDateBegin(yesterday - sOneDayTimeMillis / 2);
    }

    /** Calendar days from time1 to time2 (positive when time2 is later). */
    public static int differentDays(long time1, long time2) {
        Calendar c1 = calendar(getDateBegin(time1));
        Calendar c2 = calendar(getDateBegin(time2));
        long offset1 = c1.get(Calendar.ZONE_OFFSET) + c1.get(Calendar.DST_OFFSET);
        long offset2 = c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET);
        return (int) Math.round((double) ((c2.getTimeInMillis() + offset2) - (c1.getTimeInMillis() + offset1))
                / sOneDayTimeMillis);
    }

    /** Days since Monday: 0 for Monday ... 6 for Sunday. */
    public static int getWeekOfDate(long time) {
        return (calendar(time).get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** The weekday's short name. */
    public static String getWeekOfDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int getWeekOfYear(long time) {
        Calendar c = calendar(time);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    private static String format(SimpleDateFormat format, long time) {
        synchronized (format) {
            return format.format(new Date(time));
        }
    }

    public static String getDateString(long time) {
        return format(YMD_SDF, time);
    }

    public static String getDateStringWithHm(long time) {
        return format(TIME_YMD_24_SDF, time);
    }

    public static String getMonthAndDayString(long time) {
        return format(MD_SDF, time);
    }

    public static String getDateTimeString(long time, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return format(TIME_YMD_24_SDF, time);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The time stamp as the given list shows it: today, yesterday, this week, this year or earlier. */
    public static String getTimeShowString(long time, ShowLocation location) {
        ITimeFormat f = (location == null ? ShowLocation.NOTIFICATION_AND_FEED_LIST : location).format;
        long now = System.currentTimeMillis();
        long today = getDateBegin(now);
        if (time >= today) {
            return f.getTodayTime(time);
        }
        if (isYesterday(time)) {
            return f.getYesterdayTime(time);
        }
        long weekBegin = today - getWeekOfDate(now) * sOneDayTimeMillis;
        if (time >= weekBegin) {
            return f.getThisWeekTime(time);
        }
        if (isSameYear(time, now)) {
            return f.getThisYearTime(time);
        }
        return f.getBeforeThisYearTime(time);
    }

    public static String getTimeShowString(long time, Style style) {
        if (style == Style.LONG) {
            return format(TIME_YMD_24_SDF, time);
        }
        return getTimeShowString(time, ShowLocation.NOTIFICATION_AND_FEED_LIST);
    }

    public static String format(long time, Style style) {
        return getTimeShowString(time, style);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String secToTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /** A video length or position in milliseconds as "mm:ss" ("HH:mm:ss" from an hour on). */
    public static String getVideoTimeStr(long millis) {
        return secToTime(getSecondsByMilliseconds(millis));
    }

    public static String getVideoDuration(long millis) {
        return getVideoTimeStr(millis);
    }

    public static String getRemainingVideoTimeStr(long duration, long position) {
        return getVideoTimeStr(Math.max(0, duration - position));
    }

    /** Milliseconds to whole seconds, rounded to the nearest. */
    public static long getSecondsByMilliseconds(long millis) {
        return (millis + 500) / 1000;
    }

    /** Whole years from a birth date ("yyyy-MM-dd", or a time stamp) to today, as text; "" when it cannot be read. */
    public static String getAge(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth);
        } catch (ParseException e) {
            try {
                date = new Date(Long.parseLong(birth.trim()));
            } catch (NumberFormatException ignored) {
                return "";
            }
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        if (born.after(now)) {
            return "";
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }
}
