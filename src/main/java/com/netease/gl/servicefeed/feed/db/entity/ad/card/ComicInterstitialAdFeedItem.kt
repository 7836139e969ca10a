package com.netease.gl.servicefeed.feed.db.entity.ad.card

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeedExtraType

/**
 * A comic interstitial ad page of the video stream, inserted after one of the feeds of the batch
 * it came with (batchFeedIds); stableId names it while it stays in the list.
 */
class ComicInterstitialAdFeedItem(
    val adData: ComicInterstitialAdData,
    val batchFeedIds: List<String> = emptyList(),
) : IFeed {

    val stableId: String = (adData.adId ?: "") + "_" + batchFeedIds.joinToString(",")

    override fun getType(): Int = IFeedExtraType.TYPE_COMIC_INTERSTITIAL_AD

    override fun getViewType(): Int = IFeedExtraType.TYPE_COMIC_INTERSTITIAL_AD

    override fun isIdSame(item: IFeed?): Boolean =
        item is ComicInterstitialAdFeedItem && item.stableId == stableId

    override fun isContentSame(item: IFeed?): Boolean =
        item is ComicInterstitialAdFeedItem && item.adData == adData && item.batchFeedIds == batchFeedIds

    override fun replace(item: IFeed?) {
        // Immutable: a newer copy of the same ad takes this one's place in the list.
    }
}
