/*
 * Header item carrying a title and the sortByReply flag, with type 19770 as its view type.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

class ScoreFeedHeaderData(
    val sortByReply: Boolean,
    val title:String=Util.d("")
) : IFeed {
    override fun getType(): Int = 19770

    override fun getViewType(): Int = type

    override fun replace(feed: IFeed?) {}


    override fun isContentSame(feed: IFeed?): Boolean {
        return if (feed is ScoreFeedHeaderData) {
            title == feed.title &&sortByReply==feed.sortByReply
        } else {
            false
        }
    }

    override fun isFeedItem(): Boolean {
        return false
    }

    /**
     * 是否是同一个
     *
     * @param feed IFeed类型参数
     * @return Boolean->true，表示是同一个
     */
    override fun isIdSame(feed: IFeed?): Boolean {
        // Any two non-null items of this type match here. Example: a header sorting by reply and
        // one that is not pass this check but fail isContentSame.
        return if (feed != null && type == feed.type) {
            true
        } else {
            false
        }
    }

}
