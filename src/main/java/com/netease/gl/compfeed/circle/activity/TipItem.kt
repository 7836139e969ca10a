/*
 * A fixed list entry whose view type picks the tip row; it holds no data, so replace does nothing
 * and every comparison reports a match.
 */
package com.netease.gl.compfeed.circle.activity

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class TipItem : IFeed {
    override fun getViewType(): Int {
        return 19726
    }

    override fun replace(feedItem: IFeed) {
    }

    override fun getType(): Int {
        return getViewType()
    }

    override fun isIdSame(feedItem: IFeed): Boolean {
        return true
    }

    override fun isContentSame(feedItem: IFeed): Boolean {
        return true
    }
}
