/*
 * Holds one read-history record as Gson reads it from JSON, with each property bound by
 * @SerializedName to a key of the same name. Every parameter has a default, so Kotlin also
 * generates a no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.google.gson.annotations.SerializedName

data class ComicReadHistoryItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("columnId") val columnId: String = "",
    @SerializedName("columnName") val columnName: String = "",
    @SerializedName("columnIcon") val columnIcon: String = "",
    @SerializedName("columnShowIndex") val columnShowIndex: Int = 0,
    @SerializedName("lastFeedId") val lastFeedId: String? = null,
    @SerializedName("columnFeedCount") val columnFeedCount: Int = 0,
    @SerializedName("columnState") val columnState: String = "",
    @SerializedName("createTime") val createTime: Long = 0,
    @SerializedName("updateTime") val updateTime: Long = 0
)
