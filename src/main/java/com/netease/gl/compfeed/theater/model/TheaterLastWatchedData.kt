/*
 * Feed item for the theater page's last-watched card, carrying an optional cache state and feed
 * entity.
 */
package com.netease.gl.compfeed.theater.model

import com.netease.gl.compfeed.entity.ComicColumnCacheState
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 追剧界面 Last Watched
 */
class TheaterLastWatchedData(
    val cacheState: ComicColumnCacheState? = null,
    val feedEntity: FeedEntity? = null
) : IFeed {

    override fun getType(): Int {
        return 0x4D73        // 追剧页卡片
    }

    /**
     * Any other instance matches, whatever its fields hold; content equality reuses this check.
     */
    override fun isIdSame(feed: IFeed): Boolean {
        return feed is TheaterLastWatchedData
    }

    override fun isContentSame(feed: IFeed): Boolean {
        return isIdSame(feed)
    }

    /**
     * Empty, so the held fields are never updated.
     */
    override fun replace(feed: IFeed) {

    }

    override fun getViewType(): Int = 0x4D73

}
