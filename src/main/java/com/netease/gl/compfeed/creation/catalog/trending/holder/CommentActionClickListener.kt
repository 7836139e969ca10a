/*
 * Handles the action button on a comment. After closing the sheet, it sends signed-out users to
 * login, opens the report screen for another user's comment, and has the holder show a delete
 * confirmation for the user's own comment.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.view.FeedCommentSheetDialog
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.Comment
import tracking.ViewClickTracker

class CommentActionClickListener(private val sheetDialog: FeedCommentSheetDialog, private val holder: ScoreCommentHolder, private val comment: Comment) : View.OnClickListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override// android.view.View.OnClickListener
    fun onClick(v: View?) {
        // The click is tracked before the Robust check, so it is recorded even when a redirect
        // handles the click.
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26098, arrayOf(View::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        sheetDialog.dismiss()
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
        } else if (comment.uid != RepoHelper.getUid()) {
            FeedRouter.router.startGameCreationCommentReport(holder.context, comment.uid, comment)
        } else {
            holder.showCommentDeleteDialog(comment)
        }
    }
}
