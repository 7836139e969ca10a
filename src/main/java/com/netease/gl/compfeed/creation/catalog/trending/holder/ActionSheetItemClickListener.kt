/*
 * Handles a tap on a comment action sheet item. It first closes the sheet, then branches on the
 * item's action code: 7 starts a reply through the holder, 12 opens the comment report screen or
 * login when signed out, and 127 copies the comment text. The holder, the comment and the author
 * info all come from the constructor and are only read here.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.feed.list.view.FeedCommentSheetDialog
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class ActionSheetItemClickListener(private val sheetDialog: FeedCommentSheetDialog, private val holder: ScoreCommentHolder, private val comment: Comment?, private val userInfo: UserInfoEntity?) : DefaultItemClickLister<ActionSheetDialog.ActionItem>() {

    /**
     * Robust reads this static field, and while it is null, PatchProxy.proxy lets the normal body
     * run.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override// com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
    fun onClick(v: View, pos: Int, item: ActionSheetDialog.ActionItem) {
        // If a Robust redirect on changeQuickRedirect supports this call, it has already handled
        // the click, so the body is skipped.
        if (PatchProxy.proxy(arrayOf(v, Integer.valueOf(pos), item), this, changeQuickRedirect, false, 26099, arrayOf(View::class.java, Int::class.javaPrimitiveType, ActionSheetDialog.ActionItem::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        // The sheet closes before any branch, even for unknown codes, which then fall to the else
        // branch and do nothing more.
        sheetDialog.dismiss()
        when (item.action) {
            // A reply is only scheduled when the game-auth helper's intercept returns false for
            // the holder's fragment.
            7 -> if (!Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(holder.fragment, Util.d(""))) {
                // The reply target comes from the holder's bound data, not from the constructor's
                // comment, and a missing wrapper, id or nick ends the branch silently.
                val commentDisplayWrapper = holder.mBindData as ScoreCommentDisplayWrapper?
                val id = commentDisplayWrapper?.comment?.id
                if (id != null) {
                    val nick = commentDisplayWrapper.userInfo?.nick
                    if (nick != null) {
                        // When the bound comment is the constructor's comment, the third argument
                        // is empty. Otherwise it is a decoded prefix plus userInfo's nick plus a
                        // colon, so comment and userInfo must be non-null here.
                        holder.scheduleToReply(id, nick, if (comment!!.id == id) "" else Util.d("") + userInfo!!.nick + ":")
                    }
                }
            }
            // The report uses the constructor comment's uid, and signed-out users are sent to
            // login instead.
            12 -> if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
            } else {
                FeedRouter.router.startGameCreationCommentReport(holder.context, comment!!.uid, comment)
            }
            127 -> {
                // getCommentCopyStr must return non-null, because its result is asserted with !!
                // below.
                val str = FeedContentUtil.getCommentCopyStr(holder.context, comment)
                // Copy the comment text without leading and trailing blanks
                Sdks.serviceShareSdk.share().copyClipboard(holder.context, str!!.trim { it <= ' ' }.toString())
                // The toast uses the global context rather than the holder's context.
                ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_comment_activity_the_content_has_been_copied_to_clipboard))
                return
            }
            else -> return
        }
    }
}
