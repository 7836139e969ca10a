/*
 * Handles a tap on a reply's like button by passing two gates and then asking the widget's item
 * listener to like the sub-comment. The first gate is the game-auth intercept and the second is
 * the login state. The holder flag requestLike stops repeat requests: this listener only ever sets
 * it to true, and the like result goes to holder.likeObserver.
 */
package com.netease.gl.compfeed.creation.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

internal class CommentReplyLikeClickListener constructor(
    private val widget: CreationCommentReplyWidget,
    private val holder: CreationCommentReplyWidget.CommentReplyViewHolder,
    private val subCommentInfo: CreationSubCommentInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 27945, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // The game-auth helper gets the first chance to take the tap for the widget's fragment.
        // When it returns true, nothing else happens.
        if (!Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(widget.fragment, Util.d(""))) {
            if (!RepoHelper.isLogined()) {
                // A user who is not logged in is sent to the login screen instead, and no like is
                // requested.
                Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(holder.context))
            } else if (!holder.requestLike) {
                // The flag is set before the listener call, so taps that come while it is still
                // true are ignored.
                holder.requestLike = true
                val commentItemClickListener: CreationCommentReplyWidget.CommentItemClickListener? =
                    widget.commentItemClickListener
                commentItemClickListener?.onClickLike(subCommentInfo, holder.likeObserver)
            }
        }
        return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
