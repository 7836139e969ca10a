/*
 * Like the expand listener, sends a tap on the more-comments row either to replying to the main
 * comment or to loading more replies, chosen by moreTv's visibility. It differs in that it changes
 * no views and takes the create time from moreInfo's comment. When moreInfo or that comment is
 * missing, it passes null instead.
 */
package com.netease.gl.compfeed.creation.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import tracking.ViewClickTracker

internal class MoreCommentMoreClickListener constructor(
    private val holder: CreationCommentReplyWidget.MoreCommentViewHolder,
    private val widget: CreationCommentReplyWidget,
    private val moreInfo: CreationSubCommentInfo?
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 27950, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // GONE selects replying to the main comment. VISIBLE or INVISIBLE selects loading more.
        if (holder.binding.moreTv.visibility == View.GONE) {
            val commentItemClickListener: CreationCommentReplyWidget.CommentItemClickListener? =
                widget.commentItemClickListener
            commentItemClickListener?.onReplyMain()
        } else {
            val commentItemClickListener2: CreationCommentReplyWidget.CommentItemClickListener? =
                widget.commentItemClickListener
            // The ?. chain yields null when moreInfo or its comment is absent. No cast is made, so
            // any CreationSubCommentInfo works.
            commentItemClickListener2?.onClickMore(moreInfo?.comment?.createTime)
        }
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
