/*
 * Pairs a horizontal tab's info with the live entries shown under it. The value methods are
 * written out by hand so that each one can first be answered by PatchProxy. When the proxy does
 * not claim the call, they fall back to field-based logic built from tabInfo and liveList.
 */
package com.netease.gl.compfeed.cclive.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicecc.entity.CCLiveRecommendEntity
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamHorizontalTabInfo
import com.netease.xcrash.Util

/**
 * CC视频横向二级tab数据
 */
data class CCLiveStreamHorizontalTabData(
    val tabInfo: LiveStreamHorizontalTabInfo,
    val liveList: List<CCLiveRecommendEntity>
) {
    /**
     * Both fields decide equality, and liveList compares element by element in order, so the same
     * entries in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other),
            this@CCLiveStreamHorizontalTabData,
            changeQuickRedirect,
            false,
            15626,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            // The cast assumes the proxy returns a Boolean for this call.
            return proxy.result as Boolean
        }
        // Returning early on the same reference skips comparing the two fields.
        if (this === other) return true
        return other is CCLiveStreamHorizontalTabData && tabInfo == other.tabInfo && liveList == other.liveList
    }

    /**
     * The hash uses the same two fields as equals, so equal objects hash alike unless the proxy
     * answers only one of the two methods.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this@CCLiveStreamHorizontalTabData,
            changeQuickRedirect,
            false,
            15625,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        var result = tabInfo.hashCode()
        // Example: if tabInfo hashes to 2 and liveList to 5, the result is 31*2+5=67.
        result = 31 * result + liveList.hashCode()
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this@CCLiveStreamHorizontalTabData,
            changeQuickRedirect,
            false,
            15624,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // The text is joined from Util.d pieces and the two fields' own toString output, and it
        // ends with a closing parenthesis.
        return Util.d("") + tabInfo + Util.d("") + liveList + ")"
    }

    companion object {
        /**
         * This one static hook is consulted by equals, hashCode and toString.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
