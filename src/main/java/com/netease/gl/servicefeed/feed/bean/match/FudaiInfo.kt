/*
 * Gson-parsed record of a bag id with begin, end and settle timestamps; anchorUid has no
 * annotation, so Gson matches it by its property name.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

data class FudaiInfo(
    @SerializedName("end_ts")
    val endTs: Int = 0,
    @SerializedName("bag_id")
    val bagId: String = "",
    @SerializedName("begin_ts")
    val beginTs: Int = 0,
    @SerializedName("settle_ts")
    val settleTs: Int = 0,
    var anchorUid: String ="",
)
