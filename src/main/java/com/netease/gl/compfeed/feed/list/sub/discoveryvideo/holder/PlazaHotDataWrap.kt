/*
 * Holds a score ranking, a hot ranking, a background string for the hot card, a refresh timestamp
 * and a cache flag as one IFeed row. Each overridden method first asks Robust's PatchProxy whether
 * an installed patch handles it, and returns that result if so; otherwise the built-in logic runs.
 * Identity is by type only, so any two instances are the same row to a diff. Content sameness
 * looks only at the two rankings and the background, while equals and hashCode use all five
 * fields.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.xcrash.Util

data class PlazaHotDataWrap(
    val scoreRankingResult: SquareRankingItemListResult?,
    val hotRankingResult: SquareRankingItemListResult?,
    val hotCardBackground: String?,
    var refreshTimestamp: Long,
    var fromCache: Boolean = false
) : IFeed {
    companion object {
        // Hot-fix redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the getType constant, so one view type serves every instance.
     */
    override fun getViewType(): Int {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48217, arrayOf(), Int::class.javaPrimitiveType)
        return if (patchRedirect.isSupported) patchRedirect.result as Int else getType()
    }

    override fun getType(): Int {
        return 19806
    }

    override fun isContentSame(feed: IFeed): Boolean {
        val patchRedirect =
            PatchProxy.proxy(
                arrayOf<Any>(feed),
                this,
                changeQuickRedirect,
                false,
                48218,
                arrayOf(IFeed::class.java),
                Boolean::class.javaPrimitiveType
            )
        // refreshTimestamp and fromCache are left out here. For example, two wraps with equal
        // rankings and background but timestamps 100 and 200 give true here, even though equals
        // returns false for them.
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else if (feed is PlazaHotDataWrap) {
            scoreRankingResult == feed.scoreRankingResult && hotRankingResult == feed.hotRankingResult && hotCardBackground == feed.hotCardBackground
        } else false
    }

    /**
     * A match needs only a non-null feed with the same getType value, so every PlazaHotDataWrap is
     * treated as the same item. A null feed gives false.
     */
    override fun isIdSame(feed: IFeed?): Boolean {
        val patchRedirect =
            PatchProxy.proxy(
                arrayOf<Any?>(feed),
                this,
                changeQuickRedirect,
                false,
                48219,
                arrayOf(IFeed::class.java),
                Boolean::class.javaPrimitiveType
            )
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else feed != null && getType() == feed.getType()
    }

    override fun isFeedItem(): Boolean {
        return false
    }

    override fun replace(feed: IFeed) {
    }

    /**
     * Checks reference identity first, then the class, then the five properties in declaration
     * order, and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        val patchRedirect =
            PatchProxy.proxy(
                arrayOf<Any?>(other),
                this,
                changeQuickRedirect,
                false,
                48224,
                arrayOf(Any::class.java),
                Boolean::class.javaPrimitiveType
            )
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else if (this === other) true else if (other !is PlazaHotDataWrap) false else scoreRankingResult == other.scoreRankingResult && hotRankingResult == other.hotRankingResult && hotCardBackground == other.hotCardBackground && refreshTimestamp == other.refreshTimestamp && fromCache == other.fromCache
    }

    /**
     * Folds the fields from left to right, multiplying the running value by 31 before adding the
     * next one, with 0 for a null field. With all three nullable fields null, refreshTimestamp 0
     * and fromCache false, every step stays 0 until the last, so the result is 1237.
     */
    override fun hashCode(): Int {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48223, arrayOf(), Int::class.javaPrimitiveType)
        return if (patchRedirect.isSupported) patchRedirect.result as Int else {
            (((((scoreRankingResult?.hashCode() ?: 0) * 31 + (hotRankingResult?.hashCode()
                ?: 0)) * 31 + (hotCardBackground?.hashCode()
                ?: 0)) * 31 + refreshTimestamp.hashCode()) * 31) + fromCache.hashCode()
        }
    }

    /**
     * Places each of the five fields after a string returned by Util.d, in declaration order, and
     * closes with a parenthesis.
     */
    override fun toString(): String {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48222, arrayOf(), String::class.java)
        return if (patchRedirect.isSupported) patchRedirect.result as String else Util.d("") + scoreRankingResult + Util.d("") + hotRankingResult + Util.d("") + hotCardBackground + Util.d("") + refreshTimestamp + Util.d("") + fromCache + ")"
    }
}
