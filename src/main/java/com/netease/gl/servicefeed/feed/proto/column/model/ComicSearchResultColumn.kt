/*
 * Wraps one ColumnDetailEntity as a feed item with a fixed type, which also serves as its view
 * type. Both identity and content checks compare only the wrapped column id, and replace ignores
 * incoming data.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class ComicSearchResultColumn(val collection: ColumnDetailEntity): IFeed {

    override fun getType(): Int = 19825

    override fun getViewType(): Int = type

    override fun replace(feed: IFeed?) {
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return isIdSame(feed)
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        // When both columns are null, the ids compare as null == null, so such items count as the
        // same.
        return if (feed !is ComicSearchResultColumn) false else feed.collection.column?.id == collection.column?.id
    }

}
