/*
 * Represents a header row in the feed list that carries only a title string, not a feed item. List
 * diffing matches these rows by their fixed type and compares them by title text. Each overridden
 * method first offers the call to the PatchProxy redirect in changeQuickRedirect, and returns that
 * result when the redirect supports the call.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.header

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class FeedHeaderTitle(
    val title: String
) : IFeed {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun isFeedItem() = false

    override fun isIdSame(feed: IFeed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(feed), this, changeQuickRedirect, false, 36337,
            arrayOf<Class<*>>(IFeed::class.java), Boolean::class.java
        )
        if (result.isSupported) return result.result as Boolean
        // Every header title has type 19770, so FeedHeaderTitle("A") and FeedHeaderTitle("B")
        // count as the same item, and a null feed never matches.
        return feed != null && type == feed.type
    }

    override fun isContentSame(feed: IFeed): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(feed), this, changeQuickRedirect, false, 36336,
            arrayOf<Class<*>>(IFeed::class.java), Boolean::class.java
        )
        if (result.isSupported) return result.result as Boolean
        // Title equality decides content sameness, so in that example the row counts as changed,
        // and any other IFeed kind is never equal.
        return if (feed is FeedHeaderTitle) title == feed.title else false
    }

    override fun replace(feed: IFeed) {
    }

    override fun getType() = 19770

    override fun getViewType(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 36335,
            arrayOf<Class<*>>(), Int::class.java
        )
        return if (result.isSupported) result.result as Int else type
    }
}
