/*
 * Turns a long press on a reply row into an onLongClick call on the widget's item listener,
 * passing the sub-comment currently bound to the row's holder.
 */
package com.netease.gl.compfeed.creation.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

internal class CommentReplyLongClickListener constructor(
    private val widget: CreationCommentReplyWidget,
    private val holder: CreationCommentReplyWidget.CommentReplyViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 27940, arrayOf<Class<*>>(View::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            // A Robust patch can take over here, and its boxed Boolean then becomes the return
            // value, which decides whether the long press is consumed.
            return result.result as Boolean
        }
        val commentItemClickListener: CreationCommentReplyWidget.CommentItemClickListener? =
            widget.commentItemClickListener
        // mBindData is cast on each press, so a holder bound to anything other than a
        // CreationSubCommentInfo throws here.
        commentItemClickListener?.onLongClick(holder.mBindData as CreationSubCommentInfo)
        // Returning true consumes the long press even when no listener is set, so the view does
        // not also fire its regular click.
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
