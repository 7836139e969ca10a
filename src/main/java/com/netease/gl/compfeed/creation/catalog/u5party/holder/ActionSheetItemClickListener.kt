/*
 * Handles a tap on an entry of the comment action sheet. The dialog is dismissed first, then the
 * item's action code picks one of three branches, and any other code only closes the dialog. One
 * branch copies the comment text to the clipboard and shows a toast. One schedules a reply on the
 * holder after a login gate, and one opens the report screen, or the login screen when no user is
 * logged in. The holder supplies the context, fragment and bound data, while the comment and user
 * passed in decide the reply target.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.view.View

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapCommentDisplayWrapper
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

/**
 * item点击回调
 */
class ActionSheetItemClickListener(
    private val dialog: ActionSheetDialog,
    private val holder: MapCommentHolder,
    private val comment: Comment,
    private val userInfo: UserInfoEntity,
) : DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
    override fun onClick(view: View, pos: Int, item: ActionSheetDialog.ActionItem) {
        dialog.dismiss()
        when (item.action.toInt()) {
            127 -> {
                val content = FeedContentUtil.getCommentCopyStr(holder.context, comment)
                // The !! throws if no copy string is produced; trim drops leading and trailing
                // characters whose code is at or below a space.
                Sdks.serviceShareSdk.share().copyClipboard(holder.context, content!!.trim { it <= ' ' }.toString())
                ToastUtil.showToast(ContextProvider.globalContext, ContextProvider.globalContext.getString(R.string.main_feed_detail_comment_activity_the_content_has_been_copied_to_clipboard))
            }
            7 -> {
                // The reply goes ahead only when the interceptor returns false, meaning it did not
                // take over the tap.
                if (!Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(holder.fragment, Util.d(""))) {
                    // Nothing happens unless the holder's bound wrapper, its comment id and its
                    // user nick are all non-null.
                    val commentWrapper = holder.mBindData as U5MapCommentDisplayWrapper?
                    commentWrapper?.comment?.id?.apply {
                        // Inside apply, this is the wrapper's comment id; the third argument is
                        // empty when the tapped comment is that same comment, otherwise it carries
                        // the tapped user's nick.
                        commentWrapper.userInfo?.nick?.let { originNick ->
                            holder.scheduleToReply(this, originNick,
                                if (comment.id == this) "" else Util.d("") + userInfo.nick)
                        }
                    }
                }
            }
            12 -> {
                if (RepoHelper.isLogined()) {//登录拦截
                    FeedRouter.router.startGameCreationCommentReport(holder.context, comment.uid, comment)
                } else {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(holder.context))
                }
            }
        }
    }

}
