/*
 * Holds seven nullable title strings that Gson maps from the JSON keys v1 to v7; a key missing
 * from the JSON leaves its property null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName

data class WelfareViewAllTitle (
        @SerializedName("v1")   val welfareViewAllTitleV1: String?,
        @SerializedName("v2")   val welfareViewAllTitleV2: String?,
        @SerializedName("v3")   val welfareViewAllTitleV3: String?,
        @SerializedName("v4")   val welfareViewAllTitleV4: String?,
        @SerializedName("v5")   val welfareViewAllTitleV5: String?,
        @SerializedName("v6")   val welfareViewAllTitleV6: String?,
        @SerializedName("v7")   val welfareViewAllTitleV7: String?
)
