/*
 * Wraps a column detail entity as a feed item whose type and view type are both 19809, with a
 * highlight video slot that starts null. Identity and content checks both compare only the column
 * id, so other changes never count as a content change, and replace leaves the item unchanged.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.column.BatchHighlightVideoProto

class TheaterComicDramaData(
    val columnDetailEntity: ColumnDetailEntity
) : IFeed {
    var highlightVideoDto : BatchHighlightVideoProto.HighlightVideoDto? = null
    override fun getType(): Int {
        return 19809
    }

    override fun getViewType(): Int {
        return 19809
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return isIdSame(feed)
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        return feed is TheaterComicDramaData && feed.columnDetailEntity.column.id == columnDetailEntity.column.id
    }

    override fun replace(feed: IFeed?) {
    }
}
