package com.netease.gl.servicefeed.feed.db.entity.ad.card

/**
 * The ad resource behind a card, in short: what the card's logs name.
 */
data class AdDataSimple(
    val id: String? = null,
    val name: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val strategyId: String? = null,
    val strategyWeight: Int? = null,
    val cardId: String? = null,
    val cardName: String? = null,
)
