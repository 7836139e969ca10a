/*
 * Describes the feed row that ScoreSchemeReplyHolder draws and carries its ranking item id and tab
 * name. Any two rows of the same type count as the same item, and they differ in content when
 * either field differs.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class ScoreSchemeReplyWrap(
    val rankingItemId: String?,
    val tabName: String?
) : IFeed {

    override fun getType(): Int {
        return 19793
    }

    override fun replace(feed: IFeed?) {

    }

    override fun isFeedItem(): Boolean {
        return false
    }

    override fun getViewType(): Int {
        return type
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        // Matches on type alone.
        return if (feed == null) false else type == feed.type
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return if (feed is ScoreSchemeReplyWrap) {
            rankingItemId == feed.rankingItemId && tabName == feed.tabName
        } else {
            false
        }
    }
}
