package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

/**
 * 赛事专题头部：赛事 id 及其赛程列表
 */
class MatchAndSchedule(
    @SerializedName("id") val id: String? = null,
    @SerializedName("schedules") val schedules: List<MatchSchedule>? = null,
)
