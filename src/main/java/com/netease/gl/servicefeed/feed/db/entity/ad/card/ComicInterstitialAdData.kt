package com.netease.gl.servicefeed.feed.db.entity.ad.card

/**
 * A comic interstitial ad as the server hands it: where it goes in a batch of episodes (1-based
 * positions) and until when it may be shown (endTime in ms; null or <= 0: no expiry).
 */
data class ComicInterstitialAdData(
    val adId: String? = null,
    val adSource: String? = null,
    val endTime: Long? = null,
    val position: Int? = null,
    val positionAfterEpisode: Int? = null,
)
