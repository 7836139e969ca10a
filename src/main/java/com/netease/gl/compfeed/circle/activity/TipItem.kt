package com.netease.gl.compfeed.circle.activity

import feedlist.FeedItem

/**
 * Item for the fixed tip row shown by TipViewHolder.
 */
class TipItem : FeedItem {
    override fun getViewType(): Int {
        return 19726
    }

    override fun replace(feedItem: FeedItem) {
    }

    override fun getType(): Int {
        return getViewType()
    }

    /**
     * The tip carries no data. Every comparison reports a match, and replace has nothing to copy.
     */
    override fun isIdSame(feedItem: FeedItem): Boolean {
        return true
    }

    override fun isContentSame(feedItem: FeedItem): Boolean {
        return true
    }
}
