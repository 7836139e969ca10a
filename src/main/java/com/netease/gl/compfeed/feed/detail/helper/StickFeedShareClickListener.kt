/*
 * Pins or unpins a feed. When a feed repository exists, it shows a loading dialog and sends the
 * request. In the result callback it dismisses the dialog, shows a toast for the outcome and flips
 * isStick on success. An error from the stream shows the server-busy toast.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.content.Context

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem

class StickFeedShareClickListener(
    private val context: Context,
    private val finalFeedEntity: FeedEntity
) : ActionItem.OnActionClickListener {
    override fun onClick() {
        RepoHelper.getFeedRepo()?.let { repo ->
            DialogMaker.showLoadingDialog(context)
            // With isStick false, the feed's id is sent; with isStick true, an empty id is sent
            // instead.
            val id = if (!finalFeedEntity.isStick) finalFeedEntity.id else ""
            repo.stickFeedProtoRx(id)
                .subscribe({
                    DialogMaker.dismissProgressDialog()
                    val globalContext = ContextProvider.globalContext
                    val res = globalContext.resources
                    if (it != null && it.isSuccess) {
                        // The tip is chosen before isStick is flipped below, so a feed that was
                        // stuck shows un_stick_success.
                        val tip =
                            if (finalFeedEntity.isStick) res.getString(R.string.un_stick_success)
                            else res.getString(R.string.stick_success)
                        ToastUtil.showToast(globalContext, tip)
                        finalFeedEntity.isStick = !finalFeedEntity.isStick
                    } else if (it != null && it.isNerWorkFail.not()) {
                        ToastUtil.showToast(globalContext, R.string.server_busy)
                    } else {
                        ToastUtil.showToast(globalContext, R.string.network_unavailable)
                    }
                }, {
                    // Any exception thrown while showing this toast is caught and ignored.
                    try {
                        ToastUtil.showToast(ContextProvider.globalContext, R.string.server_busy)
                    } catch (e: Exception) {
                    }
                })
        }

    }
}
