/*
 * Routes feed preload calls to one of two lazily created, process-wide preloaders chosen by
 * isRecommendTab. The recommend-tab preloader is called with no key, and the square preloader is
 * keyed by squareId.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

object PreloadDispatcher {

    private val recommendTabPreload by lazy { RecommendTabPreload() }

    private val squarePreload by lazy { SquarePreLoad() }

    fun dispatchConsumeFeed(isRecommendTab: Boolean, feedEntity: FeedEntity?, squareId: String?) {
        if (isRecommendTab) {
            recommendTabPreload.consumeVideoFeed(feedEntity = feedEntity)
        } else {
            squarePreload.consumeVideoFeed(squareId, feedEntity)
        }
    }

    fun offerFeed(isRecommendTab: Boolean, squareId: String?): List<FeedEntity> =
        if (isRecommendTab) {
            recommendTabPreload.offerVideoFeed()
        } else {
            squarePreload.offerVideoFeed(squareId)
        }

    /**
     * Updates both preloaders, so the first call creates any instance that does not exist yet.
     */
    fun updateAuth(auth: Boolean) {
        recommendTabPreload.updateAuthState(auth)
        squarePreload.updateAuthState(auth)
    }

    fun preload(isRecommendTab: Boolean, squareId: String?) {
        if (isRecommendTab) {
            recommendTabPreload.preloadFeed()
        } else {
            squarePreload.preloadFeed(squareId)
        }
    }
}
