package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName

/**
 * A Beidou ad card of a placement (e.g. the feed stream's game distribution bar): its id, its priority
 * among the placement's cards, and what it shows.
 */
data class BeidouItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("priority") private val priority: Int? = null,
    @SerializedName("content") val content: Content? = null,
) {
    /** the card's priority; a higher one is shown first */
    fun priority(): Int? = priority

    data class Content(
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("link") val link: String? = null,
        @SerializedName("buttonText") val buttonText: String? = null,
        @SerializedName("displayType") val displayType: Int? = null,
        @SerializedName("platform") val platform: String? = null,
    )
}
