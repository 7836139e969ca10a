/*
 * Wraps a nullable list of GlobalSquareDetail entries as one IFeed row, with a flag for whether it
 * came from cache. Each overridden method first asks Robust's PatchProxy whether an installed
 * patch handles it, and returns the patch's result if so; otherwise the built-in logic runs.
 * Identity goes by type alone, so a list diff treats any two instances as the same row. Content
 * sameness compares only dataList, while equals and hashCode also include fromCache.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.bean.discovery.GlobalSquareDto
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util

data class GlobalSquareDtoListWrap(
    val dataList: List<GlobalSquareDto.GlobalSquareDetail>?,
    var fromCache: Boolean = false
) : IFeed {
    companion object {
        // Hot-fix redirect hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the same constant as getType, so every instance maps to one view type.
     */
    override fun getViewType(): Int {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48209, arrayOf(), Int::class.javaPrimitiveType)
        return if (patchRedirect.isSupported) patchRedirect.result as Int else getType()
    }

    override fun getType(): Int {
        return 19807
    }

    /**
     * Kotlin list == compares element by element. Because fromCache is ignored, a cached copy and
     * a fresh copy with equal lists count as unchanged content.
     */
    override fun isContentSame(feed: IFeed): Boolean {
        val patchRedirect =
            PatchProxy.proxy(
                arrayOf<Any>(feed),
                this,
                changeQuickRedirect,
                false,
                48210,
                arrayOf(IFeed::class.java),
                Boolean::class.javaPrimitiveType
            )
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else if (feed is GlobalSquareDtoListWrap) {
            dataList == feed.dataList
        } else false
    }

    /**
     * Any non-null feed with a matching getType counts as the same item, so all instances of this
     * class share one identity. A null feed gives false.
     */
    override fun isIdSame(feed: IFeed?): Boolean {
        val patchRedirect =
            PatchProxy.proxy(
                arrayOf<Any?>(feed),
                this,
                changeQuickRedirect,
                false,
                48211,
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

    override fun equals(other: Any?): Boolean {
        val patchRedirect =
            PatchProxy.proxy(
                arrayOf<Any?>(other),
                this,
                changeQuickRedirect,
                false,
                48216,
                arrayOf(Any::class.java),
                Boolean::class.javaPrimitiveType
            )
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Boolean
        } else if (this === other) true else if (other !is GlobalSquareDtoListWrap) false else dataList == other.dataList && fromCache == other.fromCache
    }

    /**
     * Uses the data-class scheme of multiplying by 31, with 0 for a null list. For example, a null
     * list with fromCache false gives 0 * 31 + 1237 = 1237, since Boolean.hashCode returns 1237
     * for false.
     */
    override fun hashCode(): Int {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48215, arrayOf(), Int::class.javaPrimitiveType)
        return if (patchRedirect.isSupported) patchRedirect.result as Int else (dataList?.hashCode()
            ?: 0) * 31 + fromCache.hashCode()
    }

    /**
     * Puts each field between the strings returned by Util.d and ends with a closing parenthesis.
     */
    override fun toString(): String {
        val patchRedirect =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48214, arrayOf(), String::class.java)
        return if (patchRedirect.isSupported) patchRedirect.result as String else Util.d("") + dataList + Util.d("") + fromCache + ")"
    }
}
