/*
 * Wraps one ranking tab as a feed item with the fixed type 19769, which also serves as its view
 * type. Both equality checks return false for any argument, and replace does nothing.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.RankingItemTab

class ScoreFeedCardWrap(val configTab: RankingItemTab) : IFeed {
    override fun getType(): Int = 19769

    override fun getViewType(): Int = type

    override fun replace(feed: IFeed?) {
    }

    override fun isIdSame(feed: IFeed?):Boolean {
        return false
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return false
    }

    override fun isFeedItem(): Boolean {
        return false
    }

}
