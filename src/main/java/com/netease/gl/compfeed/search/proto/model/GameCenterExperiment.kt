/*
 * Holds one experiment's settings as read by Gson, with each property bound to the JSON key named
 * in its annotation.
 */
package com.netease.gl.compfeed.search.proto.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and a missing key keeps
 * its default.
 */
data class GameCenterExperiment(
        @SerializedName("bucket")
        val bucket: Int = 0,
        @SerializedName("group")
        val group: String = "",
        @SerializedName("hit")
        val hit: Boolean = false,
        @SerializedName("modelId")
        val modelId: String? = null,
        @SerializedName("recomToken")
        val recomToken: String? = null,
        @SerializedName("scene")
        val scene: String? = null
)
