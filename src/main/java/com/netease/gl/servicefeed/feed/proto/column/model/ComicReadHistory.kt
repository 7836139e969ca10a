/*
 * Gson-mapped column read record; every field has a default, so Kotlin provides a no-arg
 * constructor and absent JSON fields keep 0, null or empty text.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.google.gson.annotations.SerializedName

data class ComicReadHistory(
    @SerializedName("columnShowIndex")
    val columnShowIndex: Int = 0,

    @SerializedName("lastFeedId")
    val lastFeedId: String? = null,

    @SerializedName("columnFeedCount")
    val columnFeedCount: Int = 0,

    @SerializedName("columnState")
    val columnState: String = "",

    @SerializedName("updateTime")
    val updateTime: Long = 0
)
