/*
 * Holds optional image addresses and a page link as nullable strings, filled from JSON through
 * Gson's SerializedName keys.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * absent from the JSON leaves its field null.
 */
data class CompDualMetricsConfig(
    @SerializedName("") val welfare1Background: String? = null,
    @SerializedName("") val welfare1PrizeImage: String? = null,
    @SerializedName("") val welfare2Background: String? = null,
    @SerializedName("") val welfare2PrizeImage: String? = null,
    @SerializedName("boundButtonImage") val boundButtonImage: String? = null,
    @SerializedName("unboundButtonImage") val unboundButtonImage: String? = null,
    @SerializedName("") val activityH5Url: String? = null
)
