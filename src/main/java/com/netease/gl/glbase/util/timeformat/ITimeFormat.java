package com.netease.gl.glbase.util.timeformat;

/** How one kind of list shows a time stamp, by how long ago it was. */
public interface ITimeFormat {
    String getTodayTime(long timestamp);

    String getYesterdayTime(long timestamp);

    String getThisWeekTime(long timestamp);

    String getThisYearTime(long timestamp);

    String getBeforeThisYearTime(long timestamp);
}
