package com.netease.gl.service.base.proto.model

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/** The sort row at the head of the map feed list (view type 19755): which order the list is in. */
class FeedOrderU5MapEntity(var sort: SORT) : IFeed {

    override fun getType(): Int = 19755

    override fun getViewType(): Int = type

    override fun isIdSame(item: IFeed?): Boolean = item is FeedOrderU5MapEntity

    override fun isContentSame(item: IFeed?): Boolean = item is FeedOrderU5MapEntity && item.sort == sort

    override fun replace(item: IFeed?) {
        if (item is FeedOrderU5MapEntity) {
            sort = item.sort
        }
    }

    companion object {
        enum class SORT { RECOMMEND, POST, COMMENT }
    }
}
