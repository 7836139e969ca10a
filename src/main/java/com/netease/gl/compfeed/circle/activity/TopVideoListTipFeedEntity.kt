/*
 * A feed item with no fields that reports one fixed view type, which also serves as its type.
 */
package com.netease.gl.compfeed.circle.activity

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class TopVideoListTipFeedEntity : IFeed {
    override fun getViewType(): Int {
        return 19726
    }

    override fun getType(): Int {
        return getViewType()
    }

    /**
     * Returns true for any argument, null included, so diffing treats any two instances as the
     * same unchanged item.
     */
    override fun isContentSame(feed: IFeed?): Boolean {
        return true
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        return true
    }

    override fun replace(feed: IFeed?) {
    }
}
