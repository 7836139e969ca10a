package com.netease.gl.compfeed.ad

import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouItem

/**
 * The Beidou ad cards of one placement in a square, read from the ads the square's page loaded
 * into [BeidouAdCache]: each card's weight is its priority, and its close type stands as the
 * card's platform.
 */
object AdCardProvider {

    fun getCards(squareId: String?, placement: String): List<BeidouItem> {
        return BeidouAdCache.queryByType(squareId, placement).map { ad ->
            val config = ad.staticConfig
            BeidouItem(
                ad.id,
                ad.weight,
                BeidouItem.Content(
                    config?.title,
                    config?.subtitle,
                    config?.icon,
                    config?.link,
                    config?.buttonText,
                    null,
                    config?.closeType,
                ),
            )
        }
    }
}
