/*
 * Base for extra feed items that carry a fixed list position, passing isFeedItem straight to the
 * IFeed default.
 */
package com.netease.gl.compfeed.cbg.model

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

abstract class CbgExtraFeedData(val position: Int): IFeed {
    override fun isFeedItem(): Boolean {
        return super.isFeedItem()
    }
}
