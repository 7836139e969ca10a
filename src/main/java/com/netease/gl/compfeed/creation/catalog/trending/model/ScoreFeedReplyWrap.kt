/*
 * Wraps an item id as a non-feed list entry whose fixed type, 19768, also serves as its view type.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class ScoreFeedReplyWrap(val itemId: String): IFeed {

    override fun getType(): Int {
        return 19768
    }

    override fun getViewType(): Int {
        return type
    }

    override fun isFeedItem(): Boolean {
        return false
    }

    override fun replace(feed: IFeed?) {
        
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        // Identity rests on type alone, so any two wraps match whatever their itemId, while
        // isContentSame always reports a change.
        return feed != null && type == feed.type
    }
}
