/*
 * Gson-mapped reward entry pairing an icon string with a count, both nullable.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName

data class RewardItem(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("count")
    val count: Int?
)
