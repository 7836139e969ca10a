/*
 * Holds only a mask height as a list item. Identity comes from the type alone, so any two such
 * items count as the same item, and their content differs only when their heights differ.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class ScoreBottomMaskData(val height: Int? = 0) : IFeed {

    override fun getType(): Int = 19792

    override fun getViewType(): Int = type

    override fun isContentSame(feed: IFeed?): Boolean {
        if(feed is ScoreBottomMaskData){
            return height == feed.height
        }
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        return feed != null && this.type == feed.getType()
    }

    override fun replace(feed: IFeed?) {
    }

    override fun isFeedItem(): Boolean {
        return false
    }

}
