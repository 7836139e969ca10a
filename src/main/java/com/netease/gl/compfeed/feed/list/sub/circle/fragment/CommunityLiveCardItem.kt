/*
 * Stands for the single live card slot in a feed list. It is not a regular feed item, and every
 * instance has the same id and content, so list diffing treats any two as one unchanged item.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class CommunityLiveCardItem : IFeed {
    override fun isFeedItem(): Boolean = false
    override fun getType(): Int = VIEW_TYPE
    override fun getViewType(): Int = VIEW_TYPE
    override fun isIdSame(feed: IFeed?): Boolean = feed is CommunityLiveCardItem
    override fun isContentSame(feed: IFeed?): Boolean = feed is CommunityLiveCardItem
    override fun replace(feed: IFeed?) {}

    companion object {
        const val VIEW_TYPE = 19837
    }
}
