/*
 * Handles a click on the game booking button. It sends a booking request through the fragment's
 * game center repository and logs a header event. The request is composed with
 * Rx2Schedulers.observableIoToMain and its disposable is registered with the fragment. A true
 * result shows a toast, relabels and disables the button, and opens the booking jump URL if one
 * exists.
 */
package com.netease.gl.compfeed.circle.fragment

import android.text.TextUtils
import android.view.View

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util

class GameDownloadGuideBookClickListener(
    private val gameStatusDataWrapper: GameStatusDataWrapper,
    private val fragment: CircleTabFragment,
    private val bookNewVersion: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both bookUniqueId and bookType must be non-empty and gameInfo non-null, or the click
        // does nothing at all. The request and the log below are skipped.
        if (gameStatusDataWrapper.gameInfo == null || gameStatusDataWrapper.bookInfo?.bookUniqueId.isNullOrEmpty() || gameStatusDataWrapper.bookInfo?.bookType.isNullOrEmpty()) {
            return
        }
        fragment.defaultViewModel.gameCenterRepo.gameCommonBook(
            gameStatusDataWrapper.gameInfo?.squareId,
            gameStatusDataWrapper.bookInfo?.bookType,
            gameStatusDataWrapper.bookInfo?.bookUniqueId
        )
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // A false result leaves the button and screen unchanged, so the user can try
                // again.
                if (it) {
                    ToastUtil.showToast(fragment.context, Util.d(""))
                    // Disabling the button and making it unclickable stops a second booking
                    // request for the same item.
                    fragment.refreshLayout.binding.tvNewVersionBook.text = Util.d("")
                    fragment.refreshLayout.binding.tvNewVersionBook.isEnabled = false
                    fragment.refreshLayout.binding.tvNewVersionBook.isClickable = false
                    // The jump URL opens only after a successful booking, not on failure.
                    if (!TextUtils.isEmpty(gameStatusDataWrapper.bookInfo?.bookJumpUrl)) {
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(fragment.context, gameStatusDataWrapper.bookInfo?.bookJumpUrl)
                    }
                }
            }, {
                // Only a CommonProtoException with a non-blank message reaches the user. Every
                // other error is dropped silently.
                if (it is CommonProtoException && !it.msg.isNullOrBlank()) {
                    ToastUtil.showToast(fragment.context, it.msg)
                }
            })
            .let { fragment.addDispose(it) }

        // Logged right after subscribing, without waiting for the request result. The last
        // argument depends on bookNewVersion.
        Sdks.serviceGameCenterSdk.cpsLogHelper().logGameCircleHeaderWithPageId(
            Util.d(""),
            PageUtils.findPageId(fragment),
            Util.d(""),
            gameStatusDataWrapper.gameInfo?.squareId,
            gameStatusDataWrapper.gameInfo?.name,
            Util.d(""),
            if (bookNewVersion) Util.d("") else Util.d("")
        )
    }

}
