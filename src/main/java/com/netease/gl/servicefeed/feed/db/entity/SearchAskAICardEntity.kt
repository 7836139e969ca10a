/*
 * Wraps a SearchCompositeData as a feed entry, along with optional filter parameters and an
 * empty-feed flag. isIdSame and isContentSame reduce to the same test: the other entry must be an
 * instance of this class with an equal view type and an equal key built from compositeData.id.
 * replace lets a newer entry hand over its data while this object stays in place. Most methods
 * first let PatchProxy.proxy supply the result.
 */
package com.netease.gl.servicefeed.feed.db.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicefeed.feed.bean.search.SearchCompositeData
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto
import feeditem.FeedItemChecker

/**
 * Neither filterParams nor feedIsEmpty is used in any comparison, so two cards that differ only in
 * these count as the same.
 */
class SearchAskAICardEntity(
    compositeData: SearchCompositeData,
    val filterParams: SearchFeedV3Proto.FilterParams?,
    val feedIsEmpty: Boolean
) : BaseViewHolderData(), IFeed {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var compositeData: SearchCompositeData = compositeData
        set(value) {
            // Every assignment, including the one in replace, goes to the proxy first; if the
            // proxy handles it, the old data stays.
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    91124,
                    arrayOf(SearchCompositeData::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            field = value
        }

    override fun getType(): Int {
        return 19633
    }

    override fun getViewType(): Int {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            91125,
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
            91126,
            arrayOf(IFeed::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        if (feed == null || feed !is SearchAskAICardEntity) {
            return false
        }

        // Two instances of this class normally share a view type, so the result turns on the keys,
        // which TextUtils.equals compares null-safely.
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
            91127,
            arrayOf(IFeed::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // Because identity and content use one test, a card whose id is unchanged is never
        // reported as having changed content.
        return isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {
        if (feed is SearchAskAICardEntity) {
            compositeData = feed.compositeData
        }
    }

    private fun key(): String {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            91128,
            arrayOfNulls(0),
            String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        // The key is only the text of compositeData.id, so after replace the key follows the new
        // data's id.
        val sb = StringBuffer("")
        sb.append(compositeData.id)
        return sb.toString()
    }
}
