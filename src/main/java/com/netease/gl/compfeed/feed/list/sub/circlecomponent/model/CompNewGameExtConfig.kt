/*
 * Carries optional background images, two links and share text as one immutable value that Gson
 * reads from JSON.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName

/**
 * The three share fields have no SerializedName, so Gson matches them by their Kotlin property
 * names; keys missing from the JSON leave fields at their null defaults.
 */
data class CompNewGameExtConfig(
    @SerializedName("bookBackground")
    val bookBackground: String? = null,
    @SerializedName("shareBackground")
    val shareBackground: String? = null,
    @SerializedName("moduleBackground")
    val moduleBackground: String? = null,
    @SerializedName("bookLink")
    val bookLink: String? = null,
    @SerializedName("shareLink")
    val shareLink: String? = null,
    val shareTitle: String? = null,
    val shareSubtitle: String? = null,
    val shareImageUrl: String? = null
)
