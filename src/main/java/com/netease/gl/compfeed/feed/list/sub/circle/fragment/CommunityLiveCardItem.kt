package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import feed.FeedItem

internal class CommunityLiveCardItem : FeedItem {
    override fun isFeedItem(): Boolean = false
    override fun getType(): Int = VIEW_TYPE
    override fun getViewType(): Int = VIEW_TYPE
    /**
     * Every instance matches every other one, so diffing treats any two live cards as the same
     * unchanged item.
     */
    override fun isIdSame(feed: FeedItem?): Boolean = feed is CommunityLiveCardItem
    override fun isContentSame(feed: FeedItem?): Boolean = feed is CommunityLiveCardItem
    override fun replace(feed: FeedItem?) {}

    companion object {
        const val VIEW_TYPE = 19837
    }
}
