/*
 * Feed item for an all-scope search tip tied to one keyword; diffing treats two tips as the same
 * item, and as having the same content, when their keywords match.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class SearchAllScopeTipsEntity(val keyword: String) : IFeed {
    override fun getType(): Int = 19791

    override fun getViewType(): Int = getType()

    /**
     * The keyword is a val, so an update cannot change this item.
     */
    override fun replace(feed: IFeed?) {}

    override fun isContentSame(feed: IFeed?): Boolean {
        if (feed is SearchAllScopeTipsEntity) {
            return keyword == feed.keyword
        }
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        return isContentSame(feed)
    }
}
