/*
 * Describes one schedule tab decoded by Gson, with every field nullable so partial JSON still
 * parses.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id lands in tabId, weight is read as a Long, and ext stays a raw string.
 */
data class ScheduleTabInfo(
    @SerializedName("contestId")
    val contestId: String? = null,
    @SerializedName("contestScheduleId")
    val contestScheduleId: String? = null,
    @SerializedName("id")
    val tabId: String? = null,
    @SerializedName("tabName")
    val tabName: String? = null,
    @SerializedName("tabType")
    val tabType: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("osType")
    val osType: String? = null,
    @SerializedName("weight")
    val weight: Long? = null,
    @SerializedName("ext")
    val ext: String? = null,
)
