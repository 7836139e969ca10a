/*
 * Holds a list of folded comments. addComment only hands the call to PatchProxy, so the list stays
 * empty unless a patch fills it.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.Comment

class FoldCommentHelper {
    private val foldComment = mutableListOf<Comment>()

    /**
     * Returns the backing mutable list itself, typed as read-only.
     */
    fun getFoldComment(): List<Comment> {
        return foldComment
    }

    fun addComment(comment: Comment) {
        // 评论不会加入 foldComment
        PatchProxy.proxy(arrayOf<Any?>(comment), this, changeQuickRedirect, false, 38961, arrayOf<Class<*>>(Comment::class.java), Void.TYPE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
