/*
 * Forwards a tap on the more-comments row's collapse control to the widget's item listener as
 * onCollapse, passing no data about the row.
 */
package com.netease.gl.compfeed.creation.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

internal class MoreCommentCollapseClickListener constructor(private val widget: CreationCommentReplyWidget) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 27949, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val commentItemClickListener: CreationCommentReplyWidget.CommentItemClickListener? =
            widget.commentItemClickListener
        // The listener is looked up on the widget for each tap. With no listener set, the collapse
        // is ignored.
        commentItemClickListener?.onCollapse()
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
