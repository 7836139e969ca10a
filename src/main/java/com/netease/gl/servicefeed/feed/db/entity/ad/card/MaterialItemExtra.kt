/*
 * Carries the links, images, colours, game info and rewards nested under a material item's "extra"
 * key. Every field is nullable, so a key missing from the JSON leaves its field null.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.google.gson.annotations.SerializedName

/**
 * Colour values stay as strings, just as they are sent. The rewards list is parsed in the same
 * Gson pass as the item.
 */
data class MaterialItemExtra(
    @SerializedName("link")
    val link: String?,

    @SerializedName("image")
    val image: String?,

    // 礼物icon
    @SerializedName("giftIcons")
    val giftIcons: List<String>?,

    // 小红点icon
    @SerializedName("redPointIcon")
    val redPointIcon: String?,

    // 卡片包边颜色
    @SerializedName("cardBorderColor")
    val cardBorderColor: String?,

    @SerializedName("cardThemeColor")
    val cardThemeColor: String?,

    @SerializedName("appKey")
    val appKey: String?,

    @SerializedName("gameName")
    val gameName: String?,

    @SerializedName("gameIcon")
    val gameIcon: String?,

    @SerializedName("rewards")
    val rewards: List<RewardItem>?,

    @SerializedName("bannerImage")
    val bannerImage: String? = null,

    @SerializedName("bannerTintColor")
    val bannerTintColor: String? = null,
)
