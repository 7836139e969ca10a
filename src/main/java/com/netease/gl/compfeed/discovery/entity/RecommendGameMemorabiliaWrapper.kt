/*
 * Feed item that holds a list of memorabilia wrappers and reports a fixed type. It never reports a
 * matching id or matching content, and its replace does nothing.
 */
package com.netease.gl.compfeed.discovery.entity

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class RecommendGameMemorabiliaWrapper(
    val gameList: List<GameMemorabiliaGameInfoWrapper>
    ) : IFeed {
    override fun getType(): Int {
        return 19668
    }

    override fun getViewType(): Int {
        // type reads getType(), so the view type is also 19668.
        return type
    }

    override fun isContentSame(item: IFeed?): Boolean {
        return false
    }

    override fun replace(item: IFeed?) {
    }

    override fun isIdSame(item: IFeed?): Boolean {
        return false
    }

    override fun isFeedItem(): Boolean {
        return super.isFeedItem()
    }

}
