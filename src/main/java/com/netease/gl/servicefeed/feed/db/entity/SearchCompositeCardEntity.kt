/*
 * Wraps a SearchCompositeData as a feed entry whose identity is the text of its id. isIdSame
 * defers to isContentSame, which accepts only another instance of this class with the same view
 * type and key. replace is the only way compositeData changes after construction. Every method
 * except getType, isFeedItem and replace first gives PatchProxy.proxy the chance to supply the
 * result.
 */
package com.netease.gl.servicefeed.feed.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.bean.search.SearchCompositeData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import feeditem.FeedItemChecker

class SearchCompositeCardEntity(
    compositeData: SearchCompositeData
) : BaseViewHolderData(), IFeed {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var compositeData: SearchCompositeData = compositeData
        /**
         * The setter is private and has no proxy hook, so only replace can swap the data, and no
         * patch can intercept that swap.
         */
        private set

    override fun getType(): Int {
        return 19624
    }

    override fun getViewType(): Int {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            91129,
            arrayOfNulls(0),
            Int::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        return type
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(feed),
            this,
            changeQuickRedirect,
            false,
            91130,
            arrayOf(IFeed::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // A null feed, or a card of a different class, is never the same entry, even when it holds
        // equal data.
        if (feed == null || feed !is SearchCompositeCardEntity) {
            return false
        }

        return feed.viewType == viewType && TextUtils.equals(key(), feed.key())
    }

    override fun isFeedItem(): Boolean {
        return FeedItemChecker.check(this)
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(feed),
            this,
            changeQuickRedirect,
            false,
            91131,
            arrayOf(IFeed::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        return isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {
        if (feed is SearchCompositeCardEntity) {
            // Data is taken only from the same card class, and the type is a fixed constant, so
            // the card keeps its kind after the swap.
            compositeData = feed.compositeData
        }
    }

    private fun key(): String {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            91132,
            arrayOfNulls(0),
            String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        val sb = StringBuffer("")
        // The key carries no type prefix; telling card kinds apart depends on the class check and
        // viewType comparison in isContentSame.
        sb.append(compositeData.id)
        return sb.toString()
    }
}
