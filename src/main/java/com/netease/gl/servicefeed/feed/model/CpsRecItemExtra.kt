/*
 * Holds the display data for a recommended item's card: texts, an image, a link, icon lists and
 * colour values kept as plain strings. Every property is nullable, so a key missing from the JSON
 * simply yields null.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check each value before use. For giftIcons, a null list means the key was
 * absent, which is different from an empty list. The gradient values come in top/bottom pairs, one
 * pair for the background and one for the text, and nothing here checks that both halves of a pair
 * are present.
 */
data class CpsRecItemExtra(
        @SerializedName("title")
        val title: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("textBadge")
        val textBadge: String?,
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("plateText")
        val plateText: String?,
        @SerializedName("redPointIcon")
        val redPointIcon: String?,
        @SerializedName("giftIcons")
        val giftIcons: List<String>?,
        @SerializedName("cardBorderColor")
        val cardBorderColor: String?,
        @SerializedName("cardThemeColor")
        val cardThemeColor: String?,
        @SerializedName("cardBgColor")
        val cardBgColor: String?,
        @SerializedName("bgGradientTop")
        val bgGradientTop: String?,
        @SerializedName("bgGradientBottom")
        val bgGradientBottom: String?,
        @SerializedName("textGradientTop")
        val textGradientTop: String?,
        @SerializedName("textGradientBottom")
        val textGradientBottom: String?

)
