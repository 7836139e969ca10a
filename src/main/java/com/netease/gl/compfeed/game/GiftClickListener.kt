/*
 * Handles a click on a gift/welfare button by checking the gift app info's type flags in order:
 * applying, going-welfare, then booking. Applying either runs the full apply flow with
 * GiftApplyCallback or a one-click apply, chosen by a square-id check. Going-welfare shows a
 * loading dialog, logs the click and loads the game by app key; GiftLoadConsumer and
 * GiftLoadErrorConsumer receive the result. Booking builds a confirm dialog, wires it into the
 * toolbar's book callback, triggers the book click and logs it. When no flag is set, nothing
 * happens.
 */
package com.netease.gl.compfeed.game

import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicegamecenter.bean.GiftAppInfo
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.xcrash.Util

class GiftClickListener internal constructor(
    private val giftAppInfo: GiftAppInfo,
    private val detail: GameDetailActivityV2,
    private val giftInfo: GiftInfo
) : View.OnClickListener {
    override fun onClick(it: View) {
        // The flags are tested first-match, so if more than one is true, applying wins over
        // going-welfare, and both win over booking.
        if (giftAppInfo.isApplyingType) {
            // A rapid repeat click is dropped before any apply call.
            if (Utils.isFastClick()) return
            if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(detail.squareId)) {
                Sdks.serviceGameCenterSdk.gameGiftCardHelper().applyGiftAction(
                    detail,
                    null,
                    false,
                    detail.gameInfo?.appKey,
                    giftInfo,
                    giftAppInfo,
                    detail.gameInfo,
                    GiftApplyCallback(detail)
                )
            } else {
                Sdks.serviceGameCenterSdk.gameGiftRewardHelperOneClickApply(giftInfo)
            }
        } else if (giftAppInfo.isGoingWelfareType) {
            if (Utils.isFastClick()) return
            val homeRepo = RepoHelper.getHomeRepo()
            // Without a home repo this branch does nothing: no loading dialog, no log and no
            // request.
            if (homeRepo != null) {
                DialogMaker.showLoadingDialog(detail)
                Sdks.serviceGameCenterSdk.gameCenterLogger()
                    .logClkGameCenterDetailWelfareButton(
                        PageUtils.findPageId(detail),
                        detail.squareId,
                        Util.d("")
                    )
                // Registering the subscription with the activity ties its disposal to the
                // activity.
                detail.addDispose(
                    homeRepo.loadGameByAppkey(giftAppInfo.appKey)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            GiftLoadConsumer(detail),
                            GiftLoadErrorConsumer
                        )
                )
            }
        } else if (giftAppInfo.isBookingType) {
            // This branch has no fast-click guard. The dialog is not shown here; it is only passed
            // to its actions and to BookCallback.
            val dialog = CommonDialog(detail)
            dialog.setContent(Util.d(""))
            dialog.setLeftAction(detail.getString(R.string.cancel), BookDialogLeftAction(dialog))
            dialog.setRightAction(
                detail.getString(R.string.sure),
                BookDialogRightAction(dialog)
            )
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)


            // The callback is set before performClickBook, so it is in place when the book click
            // is processed.
            detail.gameActionViewForGameDetailToolbar?.setBookCallBack(BookCallback(dialog))
            detail.gameActionViewForGameDetailToolbar?.performClickBook(false)
            Sdks.serviceGameCenterSdk.gameCenterLogger()
                .logClkGameCenterDetailWelfareButton(
                    PageUtils.findPageId(detail),
                    detail.squareId,
                    Util.d("")
                )
        }
    }
}
