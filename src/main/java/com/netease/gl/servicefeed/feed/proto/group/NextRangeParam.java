package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.annotations.SerializedName;

/**
 * 翻页参数：下一页的时间范围
 */
public class NextRangeParam {
    @SerializedName("minTime")
    public long minTime;
    @SerializedName("maxTime")
    public long maxTime;
}
