/*
 * Gson fills the optional playbackUrl from JSON, and a missing key leaves it null.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

data class OutcomeInfo(
    @SerializedName("playbackUrl")
    val playbackUrl: String? = null
)
