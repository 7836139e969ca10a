/*
 * Adapter over FeedEntity rows with one emptiness check, which a Robust patch may answer first
 * through PatchProxy.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class FeedDetailRepostAdapter(list: List<FeedEntity>) :
    BaseAdapter<FeedEntity>(list) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun isFeedEntityEmpty(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            38110,
            arrayOf<Class<*>?>(),
            Boolean::class.javaPrimitiveType
        )
        // The match is on exact class, so items of a FeedEntity subclass are ignored, and a list
        // holding only those reports empty.
        return if (result.isSupported) {
            (result.result as Boolean)
        } else this.dataList.firstOrNull { it.javaClass == FeedEntity::class.java } == null
    }
}
