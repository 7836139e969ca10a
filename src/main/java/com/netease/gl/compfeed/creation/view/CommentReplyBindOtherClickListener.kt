/*
 * Forwards a tap on a reply row to the widget's item listener as a reply action, passing the
 * sub-comment bound to that row's holder.
 */
package com.netease.gl.compfeed.creation.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import tracking.ViewClickTracker

internal class CommentReplyBindOtherClickListener constructor(
    private val widget: CreationCommentReplyWidget,
    private val holder: CreationCommentReplyWidget.CommentReplyViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // If a Robust patch is installed for this method, PatchProxy runs it and reports
        // isSupported, and the rest of the body is skipped. The click has already been tracked by
        // then, so it is recorded either way.
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 27937, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val commentItemClickListener: CreationCommentReplyWidget.CommentItemClickListener? =
            widget.commentItemClickListener
        // The holder's bound data is read at tap time, not when the listener is created, so a
        // recycled holder passes its current item. The cast throws if that data is not a
        // CreationSubCommentInfo, and a null listener makes the tap do nothing.
        commentItemClickListener?.onClickReply(holder.mBindData as CreationSubCommentInfo)
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
