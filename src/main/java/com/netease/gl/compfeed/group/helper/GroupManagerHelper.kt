/*
 * Builds and handles the menu action that blocks or unblocks a feed author inside a group.
 * buildBlockUserActionItem returns an item with the shield title at once. It then asks the feed
 * repo whether the author is blocked. If the answer matches the Util.d marker, it switches the
 * title to the cancel text and stores that marker in the item's tag. clickBlockUser reads the tag
 * to choose between cancelBlockUser and the DialogShiedUser dialog. Every subscription goes into
 * the caller's disposable list, so the caller must dispose of them.
 */
package com.netease.gl.compfeed.group.helper

import android.content.Context
import android.text.TextUtils
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.group.view.DialogShiedUser
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

object GroupManagerHelper {
    @JvmStatic
    fun buildBlockUserActionItem(
        context: Context, disposableList: MutableList<Disposable>,
        feedEntity: FeedEntity): ActionItem {
        val actionItem = ActionItem(context)
        actionItem.setImage(R.drawable.ic_group_manage_shield_user)
        actionItem.setTitle(context.getString(R.string.group_manage_shield_user))
        // Without a repo no query runs, and the item keeps the shield title and an unset tag.
        if (RepoHelper.getFeedRepo() != null) {
            val disposable: Disposable? = RepoHelper.getFeedRepo()
                ?.isUserBlock(feedEntity.groupId, feedEntity.uid)
                ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe() {
                    if (it.block != null) {
                        val blockTag = Util.d("")
                        // An already blocked user gets the cancel action instead
                        if (blockTag == it.block) {
                            actionItem.setTitle(context.getString(R.string.group_manage_cancel_shield_user))
                            // clickBlockUser uses this tag as the only signal for the cancel path;
                            // with the title changed but no tag set, a click would open the shield
                            // dialog instead.
                            actionItem.tag = blockTag
                        }
                    }
                }
            // The safe-call chain yields null when the repo disappears between the check and the
            // call, so null is skipped.
            if (disposable != null) {
                disposableList.add(disposable)
            }
        }
        return actionItem
    }

    @JvmStatic
    fun clickBlockUser(context: Context, disposableList: MutableList<Disposable>,
        feedEntity: FeedEntity, actionItem: ActionItem) {
        // A tagged item cancels the block, otherwise the shield dialog is shown
        if (Util.d("") == actionItem.tag) {
            // The cancel path needs the repo and both ids; if any is missing, the click does
            // nothing.
            if (RepoHelper.getFeedRepo() != null && feedEntity.groupId != null && feedEntity.uid != null) {
                val disposable: Disposable? = cancelBlockUser(context, feedEntity.groupId!!, feedEntity.uid!!)

                if (disposable != null) {
                    disposableList.add(disposable)
                }
            }
        } else {
            if (feedEntity.groupId != null && feedEntity.uid != null) {
                // The dialog path checks only the ids, not the repo, and also passes the feed id.
                DialogShiedUser(context, feedEntity.groupId!!, feedEntity.uid!!, feedEntity.id).show()
            }
        }
    }

    @JvmStatic
    fun cancelBlockUser(context: Context, groupId: String, userId: String): Disposable? {
        return RepoHelper.getFeedRepo()?.cancelBlockUser(groupId, userId)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe() {
            // The toast falls back in order: a fixed success text, then the server message if it
            // is non-empty, then the Util.d text.
            if (it.result.isSuccess) {
                ToastUtil.showToast(context, context.getString(R.string.group_manage_cancel_block_success))
            } else if (!TextUtils.isEmpty(it.result.message)) {
                ToastUtil.showToast(context, it.result.message)
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
    }
}
