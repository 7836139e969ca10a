/*
 * Gson-mapped faction name and rank, defaulting to null and 0.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.annotations.SerializedName

data class FactionInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("rank")
    val rank: Int = 0
)
