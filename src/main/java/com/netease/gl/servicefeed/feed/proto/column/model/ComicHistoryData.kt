/*
 * Defines the common shape of comic history feed entries, exposing column fields for display, a
 * mutable selection flag, and list diffing that compares entries only by typeKey.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

sealed class ComicHistoryData: IFeed {
    abstract val feedId: String
    abstract val columnShowIndex: Int
    abstract val totalEpisodes: Int
    abstract val columnState: String
    abstract val columnDetailEntity: ColumnDetailEntity?
    abstract val typeKey: String
    abstract val columnId: String
    abstract val columnName: String
    abstract val columnIcon: String
    var isSelected: Boolean = false

    override fun replace(feed: IFeed) {
    }

    override fun isContentSame(feed: IFeed): Boolean {
        return isIdSame(feed)
    }

    override fun isIdSame(feed: IFeed): Boolean {
        // Entries match only when both are ComicHistoryData with equal typeKey, so any two
        // subtypes sharing a key count as the same item.
        return if (feed !is ComicHistoryData) false else feed.typeKey == typeKey
    }

}
