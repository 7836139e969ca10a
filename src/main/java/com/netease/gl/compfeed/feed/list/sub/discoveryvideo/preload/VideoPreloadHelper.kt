/*
 * Sends video feed preloading, consumption and retrieval to one of two lazily created preloaders,
 * picked on each call by the recommend-tab flag; square calls also pass the square id. Auth
 * changes go to both preloaders.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

object VideoPreloadHelper {

    /**
     * Built on first access with the default synchronized lazy, then shared for the object's
     * lifetime.
     */
    private val recommendTabPreloadDelegate: RecommendTabPreload by lazy {
        RecommendTabPreload()
    }

    private val squarePreloadDelegate: SquarePreLoad by lazy {
        SquarePreLoad()
    }

    private fun getRecommendTabPreload(): RecommendTabPreload = recommendTabPreloadDelegate
    private fun getSquarePreload(): SquarePreLoad = squarePreloadDelegate

    fun consumeFeed(isRecommendTab: Boolean, feedEntity: FeedEntity?, squareId: String? = null) {
        if (isRecommendTab) {
            getRecommendTabPreload().consumeVideoFeed(feedEntity = feedEntity)
        }
        else {
            getSquarePreload().consumeVideoFeed(squareId, feedEntity)
        }
    }

    /**
     * When isRecommendTab is true, squareId is ignored.
     */
    fun offerVideoFeedList(isRecommendTab: Boolean, squareId: String? = null): List<FeedEntity>? {
        return if (isRecommendTab) {
            getRecommendTabPreload().offerVideoFeed()
        } else {
            getSquarePreload().offerVideoFeed(squareId)

        }
    }

    /**
     * Calling this creates both preloaders, even one that was never used.
     */
    fun onAuth(auth: Boolean) {
        getRecommendTabPreload().updateAuthState(auth)
        getSquarePreload().updateAuthState(auth)
    }

    fun preloadFeed(isRecommendTab: Boolean, squareId: String? = null) {
        if (isRecommendTab) {
            getRecommendTabPreload().preloadFeed()
        } else {
            getSquarePreload().preloadFeed(squareId)
        }
    }
}
