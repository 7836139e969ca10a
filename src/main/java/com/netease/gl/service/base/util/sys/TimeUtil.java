/*
 * Static helpers that read the clock, format and parse dates with patterns from Util.d, and
 * compare or bucket moments for display. Most methods build their own Calendar or SimpleDateFormat
 * per call in the default time zone and locale. The exceptions are the methods that set a zone
 * from Util.d, and getVideoDuration, which reuses one formatter kept in a static field. Display
 * methods get localized labels from AppProfile's context. getTimeShowString chains
 * isSameWeekDates, getWeekOfDate and getTodayTimeBucket to turn a timestamp into a relative day
 * label.
 */
package com.netease.gl.service.base.util.sys;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

  /**
   * 86,400,000 milliseconds; the L suffix makes the product a long.
   */
  public static long sOneDayTimeMillis = 24 * 60 * 60 * 1000l;

  /**
   * Created on the first getVideoDuration call and reused by every later call; no other method
   * touches it.
   */
  private static SimpleDateFormat sSecondFormatter;

  /**
   * 获取当前时间的秒数
   */
  public static int getNow() {
    Date now = new Date();
    // Integer division drops the milliseconds, then the result is narrowed to int seconds.
    return (int) (now.getTime() / 1000);
  }

  /**
   * 获取当前日期时间字符串
   */
  public static String getNowDatetime() {
    SimpleDateFormat formatter = new SimpleDateFormat(Util.d(""), Locale.getDefault());
    Date curDate = new Date();
    return formatter.format(curDate);
  }

  /**
   * 将格式化的日期字符串转化为Date，解析失败返回null
   */
  public static Date getDateFromFormatString(String datatime) {
    Date date = null;
    // No locale is passed, so the default formatting locale applies. A ParseException is printed
    // and swallowed, leaving date as null for the caller.
    SimpleDateFormat formatter = new SimpleDateFormat(Util.d(""));
    try {
      date = formatter.parse(datatime);
    } catch (ParseException pe) {
      pe.printStackTrace();
    }
    return date;
  }

  public static int currentTimeSecond() {
    return (int) (System.currentTimeMillis() / 1000);
  }

  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  /**
   * 按指定格式获取当前日期
   */
  public static String getNowDateTime(String format) {
    DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
    return df.format(new Date());
  }

  /**
   * 获取北京当前日期
   */
  public static String getBeijingNowTime(String dateFormat) {
    // TimeZone.getTimeZone falls back to GMT when the id is not recognized.
    TimeZone zone = TimeZone.getTimeZone(Util.d(""));
    DateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
    Date dateObj = new Date(currentTimeMillis());
    // The zone must be set before format so the string shows wall-clock time in that zone rather
    // than the device zone.
    df.setTimeZone(zone);
    return df.format(dateObj);
  }

  /**
   * 通过格式获取北京当前字符串，带上午/下午前缀
   */
  public static String getBeijingNowTimeString(String dateFormat) {
    TimeZone zone = TimeZone.getTimeZone(Util.d(""));
    DateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
    Date dateObj = new Date(currentTimeMillis());
    df.setTimeZone(zone);
    // This calendar reads its own current moment in the chosen zone. AM_PM is 0 before noon and 1
    // after, which picks the morning or afternoon label prefixed to the formatted time.
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTimeZone(zone);
    int hour = calendar.get(Calendar.AM_PM);
    if (hour == 0) {
      return AppProfile.getContext()
          .getString(R.string.serviceuikit_time_util_morning) + df.format(dateObj);
    }
    return AppProfile.getContext()
        .getString(R.string.serviceuikit_time_util_afternoon) + df.format(dateObj);
  }

  /**
   * 按指定格式格式化时间
   */
  public static String getDateTimeString(long timeMills, String dateFormat) {
    // Uses the default zone and locale. The four wrappers below differ only in the pattern they
    // pass in.
    Date dateObj = new Date(timeMills);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
    return simpleDateFormat.format(dateObj);
  }

  /**
   * 
   * 获取带时分的日期字符串
   */
  public static String getDateStringWithHm(long timeMills) {

    return getDateTimeString(timeMills, Util.d(""));
  }

  /**
   * 
   * 获取日期字符串
   */
  public static String getDateString(long timeMills) {

    return getDateTimeString(timeMills, Util.d(""));
  }

  /**
   * 
   * 获取时间字符串
   */
  public static String getTimeString(long timeMills) {

    return getDateTimeString(timeMills, Util.d(""));
  }

  /**
   * 
   * 获取月日字符串
   */
  public static String getMonthAndDayString(long timeMills) {

    return getDateTimeString(timeMills, Util.d(""));
  }

  /**
   * 将时间秒数格式化为时分秒字符串
   */
  public static String secToTime(int time) {
    String timeStr = null;
    int hour = 0;
    int minute = 0;
    int second = 0;

    // Zero or negative input returns a fixed string at once. Example: 75 gives minute 1 and second
    // 15, each padded by unitFormat and joined by the separator.
    if (time <= 0) {
      return Util.d("");
    } else {
      minute = time / 60;
      String separator = Util.d("");

      if (minute < 60) {
        second = time % 60;
        timeStr = unitFormat(minute) + separator + unitFormat(second);
      } else {
        // Example: 3725 gives minute 62, so hour 1, minute 2, second 3725-3600-120=5. Totals of
        // 100 hours or more return a fixed string instead.
        hour = minute / 60;
        if (hour > 99) {
          return Util.d("");
        }

        minute = minute % 60;
        second = time - hour * 3600 - minute * 60;
        timeStr = unitFormat(hour) + separator + unitFormat(minute) + separator
            + unitFormat(second);
      }
    }
    return timeStr;
  }

  public static String unitFormat(int i) {
    String retStr = null;
    // Only 0–9 get the prefix from Util.d, so single digits gain a leading pad. Negatives and
    // values of 10 or more are printed as they are.
    if (i >= 0 && i < 10) {
      retStr = Util.d("") + Integer.toString(i);
    } else {
      retStr = "" + i;
    }

    return retStr;
  }

  /**
   * 计算两个日期之间相差的天数，参数顺序不限
   * 
   * @return 相差天数
   */
  public static int differentDays(long millis1, long millis2) {
    long earlier;
    long later;
    // The order is normalized so the result is never negative whichever argument is larger.
    if (millis1 > millis2) {
      earlier = millis2;
      later = millis1;
    } else {
      earlier = millis1;
      later = millis2;
    }
    int betweenDays = 0;
    Calendar cal1 = Calendar.getInstance();
    cal1.setTime(new Date(earlier));
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(new Date(later));
    // Counts calendar-day boundaries in the default zone, not 24-hour spans. Example: Dec 31 2019
    // (day 365) to Jan 2 2020 (day 2): the loop adds 365 for 2019, then 365+(2-365)=2.
    int j = cal1.get(Calendar.DAY_OF_YEAR);
    int k = cal2.get(Calendar.DAY_OF_YEAR);
    int m = cal1.get(Calendar.YEAR);
    int n = cal2.get(Calendar.YEAR);
    if (m != n) {// 闰年
      int timedistance = 0;
      for (int i = m; i < n; i++) {
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
        if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
          timedistance += 366;
        } else {
          timedistance += 365;
        }
      }
      betweenDays = timedistance + (k - j);
    } else {
      betweenDays = k - j;
    }
    return betweenDays;
  }

  /**
   * 
   * 小于一小时显示 1分15秒,小于一天显示1小时2分15秒
   * 
   * @param time 毫秒数
   */
  public static String getElapseTimeForShow(int time) {
    StringBuilder builder = new StringBuilder();
    // Milliseconds become whole seconds; anything under one second is clamped to 1 so the result
    // is never empty. Example: 75000 gives 0 hours (skipped), 1 minute and 15 seconds. 3600000
    // prints only the hour part, because zero units are left out.
    time = time / 1000;
    if (time < 1) {
      time = 1;
    }
    int hour = time / 3600;
    if (hour != 0) {
      builder.append(hour);
      builder.append(AppProfile.getContext().getString(R.string.serviceuikit_time_util_hour));
    }

    int minute = (time - hour * 3600) / 60;
    if (minute != 0) {
      builder.append(minute);
      builder.append(AppProfile.getContext().getString(R.string.serviceuikit_time_util_branch));
    }

    int second = time - hour * 3600 - minute * 60;
    if (second != 0) {
      builder.append(second);
      builder.append(AppProfile.getContext().getString(R.string.serviceuikit_time_util_second));
    }
    return builder.toString();
  }

  /**
   * 获取收藏时间的显示字符串，今年之前与今年使用不同格式
   */
  public static String getFavoriteCollectTime(long time) {
    Date now = new Date();
    Date d = new Date(time);
    // Uses the deprecated year-month-day Date constructor, with getYear's offset from 1900. Times
    // before this instant take the first pattern; later ones take the second.
    Date d2 = new Date(now.getYear(), 0, 0);

    DateFormat df;

    if (d.before(d2)) {
      df =
          new SimpleDateFormat(Util.d(""),
              Locale.getDefault());
    } else {
      df = new SimpleDateFormat(Util.d(""), Locale.getDefault());
    }

    return df.format(d);

  }

  /**
   * 将毫秒数四舍五入转换为秒数
   */
  public static long getSecondsByMilliseconds(long datatime) {
    // Float division, then HALF_UP rounding. Example: 1500 becomes 2, 1499 becomes 1. intValue
    // narrows the result before it widens back to long.
    double seconds = datatime / 1000f;
    return new BigDecimal(seconds).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
  }

  /**
   * 将年月日格式化为日期字符串
   */
  public static String getFormatDatetime(int year, int month, int dayOfMonth) {
    SimpleDateFormat formatter = new SimpleDateFormat(Util.d(""));
    // The month is zero-based (0 is January), and the calendar is lenient, so out-of-range values
    // roll into the next month or year.
    GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth);
    return formatter.format(calendar.getTime());
  }

  /**
   * 获取当前时间与今天零点的秒级时间戳
   * 
   * @return [当前时间秒数, 今天零点秒数]
   */
  public static long[] getTsTimes()
  {
    long[] ts = new long[2];
    Calendar calendar = Calendar.getInstance();
    ts[0] = calendar.getTimeInMillis() / 1000;
    // Milliseconds are not cleared, but integer division by 1000 drops them, so ts[1] is the whole
    // second of local midnight today.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    ts[1] = calendar.getTimeInMillis() / 1000;
    return ts;
  }

  /**
   * 计算显示的时间
   */
  public static String getTimeShowString(long timeMillis, boolean needBucket) {
    Date thenDate = new Date(timeMillis);
    Date nowDate = new Date();
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    Date todayBegin = calendar.getTime();
    // Midnight boundaries for today, yesterday and the day before are found by subtracting fixed
    // 24-hour spans from today's local midnight.
    Date yesterdayBegin = new Date(todayBegin.getTime() - 24 * 60 * 60 * 1000L);
    Date theDayBeforYesterday = new Date(yesterdayBegin.getTime() - 24 * 60 * 60 * 1000L);

    String dateStr;
    // Times at or after today's midnight, including future ones, count as today. Older times get
    // yesterday, then the day before. Anything earlier shows the weekday name if it is in the
    // current week, otherwise a formatted date.
    if (thenDate.before(todayBegin)) {
      if (thenDate.before(yesterdayBegin)) {
        if (thenDate.before(theDayBeforYesterday)) {
          if (TimeUtil.isSameWeekDates(thenDate, nowDate)) {
            dateStr = getWeekOfDate(thenDate);
          } else {
            SimpleDateFormat formatter = new SimpleDateFormat(Util.d(""), Locale.getDefault());
            dateStr = formatter.format(thenDate);
          }
        } else {
          dateStr = AppProfile.getContext().getString(R.string.serviceuikit_time_util_the_day_before_yesterday);
        }
      } else {
        dateStr = AppProfile.getContext().getString(R.string.serviceuikit_time_util_yesterday);
      }
    } else {
      dateStr = AppProfile.getContext().getString(R.string.serviceuikit_time_util_today);
    }

    SimpleDateFormat formatter = new SimpleDateFormat(Util.d(""), Locale.getDefault());
    String lastTime = formatter.format(thenDate);
    // Without a bucket the result is the day label, a separator and the formatted time. With a
    // bucket, today's times get getTodayTimeBucket's label and older ones get only the day label.
    if (!needBucket) {
      return dateStr + Util.d("") + lastTime;
    }
    if (!thenDate.before(todayBegin)) {
      return getTodayTimeBucket(thenDate);
    }
    return dateStr;
  }

  /**
   * 格式化时间 凌晨，上午，下午，晚上
   */
  public static String getTodayTimeBucket(Date date) {
    String res = "";
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    SimpleDateFormat sdfAm = new SimpleDateFormat(Util.d(""), Locale.getDefault());
    SimpleDateFormat sdfFm = new SimpleDateFormat(Util.d(""), Locale.getDefault());

    // HOUR_OF_DAY is 0–23, so exactly one branch always matches. Hours 0–11 use sdfAm and 12–23
    // use sdfFm.
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    if (hour >= 0 && hour < 5) {
      res = AppProfile.getContext().getString(R.string.serviceuikit_time_util_before_dawn) + sdfAm.format(date);
    } else if (hour >= 5 && hour < 12) {
      res = AppProfile.getContext().getString(R.string.serviceuikit_time_util_morning1) + sdfAm.format(date);
    } else if (hour >= 12 && hour < 18) {
      res = AppProfile.getContext().getString(R.string.serviceuikit_time_util_afternoon1) + sdfFm.format(date);
    } else if (hour >= 18 && hour < 24) {
      res = AppProfile.getContext().getString(R.string.serviceuikit_time_util_night) + sdfFm.format(date);
    }

    return res;
  }

  /**
   * 获取特定日期是周几
   */
  public static String getWeekOfDate(Date date) {
    String[] weekOfDays = { AppProfile.getContext().getString(R.string.serviceuikit_time_util_sunday),
        AppProfile.getContext().getString(R.string.serviceuikit_time_util_monday),
        AppProfile.getContext().getString(R.string.serviceuikit_time_util_tuesday),
        AppProfile.getContext().getString(R.string.serviceuikit_time_util_wednesday),
        AppProfile.getContext().getString(R.string.serviceuikit_time_util_thursday),
        AppProfile.getContext().getString(R.string.serviceuikit_time_util_friday),
        AppProfile.getContext().getString(R.string.serviceuikit_time_util_saturday) };
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array, which
    // starts at Sunday.
    int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
    return weekOfDays[w];
  }

  /**
   * 获取周几
   * @return 0表示周一，1表示周二……5表示周六，6表示周日
   */
  public static int getWeekOfDate(long time) {
    int week;
    Date date = new Date(time);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Shifts so Monday is 0. Monday (2) gives 7%7=0, Saturday (7) gives 12%7=5, and Sunday (1)
    // gives 6.
    week = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    return week;
  }

  /**
   * 获取指定时间所在的年份和周数（周一为一周的第一天）
   */
  public static String getWeekOfYear(long time) {
    Date date = new Date(time);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // Set after setTime. WEEK_OF_YEAR is recomputed on the next get, so it counts weeks from
    // Monday, while the minimal days in the first week still come from the default locale.
    calendar.setFirstDayOfWeek(Calendar.MONDAY);
    return calendar.get(Calendar.YEAR) + Util.d("")
        + calendar.get(Calendar.WEEK_OF_YEAR) + Util.d("");
  }

  /**
   * 将毫秒时长格式化为视频时长字符串
   */
  public static String getVideoDuration(long time) {
    if (sSecondFormatter == null) {
      sSecondFormatter = new SimpleDateFormat(Util.d(""));
      sSecondFormatter.setTimeZone(TimeZone.getTimeZone(Util.d("")));
    }
    String videoDuration = sSecondFormatter.format(time);
    // When the formatted text is longer than five characters and starts with the Util.d prefix,
    // the first three characters are dropped.
    if (videoDuration != null && videoDuration.length() > 5
        && videoDuration.startsWith(Util.d(""))) {
      videoDuration = videoDuration.substring(3, videoDuration.length());
    }
    return videoDuration;
  }

  /**
   * 判断时间戳距今是否已超过指定天数
   */
  public static boolean isEarly(int days, long ts) {
    // Elapsed time equal to the limit is not early. A future ts gives a negative difference, so
    // the result is false for any non-negative days. The 24L keeps the product in long.
    if (currentTimeMillis() - ts <= days * 24L * 3600 * 1000) {
        return false;
    }
    return true;
  }


  /**
   * 判断两个日期是否处在同一周
   *
   * @param date1
   *            日期1
   * @param date2
   *            日期2
   * @return 如果为同一周返回true，否则返回false
   */
  public static boolean isSameWeekDates(Date date1, Date date2) {
    boolean isSameWeek = false;
    Calendar cal1 = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal1.setTime(date1);
    cal2.setTime(date2);
    // Positive when date1's year is later. Week numbers come from the default locale's first day
    // of week. Any year gap other than 0 or ±1-with-December returns false.
    int year = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
    if (0 == year) {
      // 如果时间是处在同一年
      int week1 = cal1.get(Calendar.WEEK_OF_YEAR);
      int week2 = cal2.get(Calendar.WEEK_OF_YEAR);
      if (week1 == week2) {
        isSameWeek = true;
      }
    } else if (1 == year && 11 == cal2.get(Calendar.MONTH)) {
      // 如果是跨年，俺们就只处理 12月份的周，这个有点麻烦。
      // 如果12份最后一周横跨来年第一周的话则最后一周即算做来年的第一周，反之前一年的最后一周即为本年度的第一周
      int w1 = cal1.get(Calendar.WEEK_OF_YEAR);
      int w2 = cal2.get(Calendar.WEEK_OF_YEAR);
      if (w1 == w2) {
        isSameWeek = true;
      }
    } else if (-1 == year && 11 == cal1.get(Calendar.MONTH)) {
      // 如果是跨年,，俺们就只处理12月份的周
      // 如果12份最后一周横跨来年第一周的话则最后一周即算做来年的第一周，反之前一年的最后一周即为本年度的第一周
      int w1 = cal1.get(Calendar.WEEK_OF_YEAR);
      int w2 = cal2.get(Calendar.WEEK_OF_YEAR);
      if (w1 == w2) {
        isSameWeek = true;
      }
    }
    return isSameWeek;
  }

  /**
   * 判断两个时间是否是同一天
   */
  public static boolean isSameDay(long t1, long t2) {
    return TimeUtil.isSameDay(new Date(t1), new Date(t2));
  }

  /**
   * 判断两个日期是否是同一天
   * 
   * @param date1 The date of the first date
   * @param date2 The date of the second date
   */
  public static boolean isSameDay(Date date1, Date date2) {
    // Same day means equal YEAR and DAY_OF_YEAR in the default zone, whatever the time of day.
    boolean res = true;
    Calendar cal1 = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal1.setTime(date1);
    cal2.setTime(date2);
    if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
      res = false;
    } else if (cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR)) {
      res = false;
    }
    return res;
  }

  /**
   * 判断是否同一天中的10分钟内
   */
  public static boolean isSameTenMinutes(long t1, long t2) {
    return TimeUtil.isSameTenMinutes(new Date(t1), new Date(t2));
  }

  /**
   * 判断是否同一天中的10分钟内
   */
  public static boolean isSameTenMinutes(Date date1, Date date2) {
    // Needs the same day and the same hour, and minute fields less than 10 apart; seconds are
    // ignored. Example: 10:05 and 10:14 give true. 10:55 and 11:01 give false because the hours
    // differ.
    boolean res = true;
    Calendar cal1 = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal1.setTime(date1);
    cal2.setTime(date2);
    if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
      res = false;
    } else if (cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR)) {
      res = false;
    } else if (cal1.get(Calendar.HOUR_OF_DAY) != cal2.get(Calendar.HOUR_OF_DAY)) {
      res = false;
    } else if (Math.abs(cal1.get(Calendar.MINUTE) - cal2.get(Calendar.MINUTE)) >= 10) {
      res = false;
    }
    return res;
  }
}
