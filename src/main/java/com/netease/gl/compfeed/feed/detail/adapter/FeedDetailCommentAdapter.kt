/*
 * Adapter over Comment rows with two checks for whether the list holds real comments. Each check
 * first lets a Robust patch answer the call through PatchProxy with changeQuickRedirect. Otherwise
 * it scans dataList by exact runtime class.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.feed.detail.model.CommentWrap
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.servicefeed.feed.model.Comment

class FeedDetailCommentAdapter(list: List<Comment>) :
    BaseAdapter<Comment>(list) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun isCommentEmpty(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            38108,
            arrayOf<Class<*>?>(),
            Boolean::class.javaPrimitiveType
        )
        // && binds tighter than ||, so an item counts if its class is exactly Comment, or exactly
        // CommentWrap with wrapType 7. Subclasses of Comment that are neither are skipped, so a
        // list of only those reports empty.
        return if (result.isSupported) {
            (result.result as Boolean)
        } else this.dataList.firstOrNull {
            (it.javaClass == Comment::class.java
                    || it.javaClass == CommentWrap::class.java
                    && (it as CommentWrap).wrapType == 7)
        } == null
    }

    fun isCommentRealEmpty(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            38109,
            arrayOf<Class<*>?>(),
            Boolean::class.javaPrimitiveType
        )
        // This check is stricter than isCommentEmpty. A list holding only CommentWrap items, even
        // with wrapType 7, reports true here.
        return if (result.isSupported) {
            (result.result as Boolean)
        } else this.dataList.firstOrNull { it.javaClass == Comment::class.java } == null
    }
}
