/*
 * Handles a tap on a game gift action by branching on the GiftAppInfo type. Applying-type gifts
 * use the video-stream flow when the square qualifies and a one-click apply otherwise.
 * Welfare-type gifts load the game by app key and open its welfare URL. Booking-type gifts trigger
 * the toolbar booking and show a dialog only on success. Fast repeated taps are ignored in the
 * first two branches.
 */
package com.netease.gl.compfeed.game.game

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.game.R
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

class GiftActionClickListener(private val giftAppInfo: GiftAppInfo,
                              private val activity: GameDetailActivityV2, private val giftInfo : GiftInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (giftAppInfo.isApplyingType()) { // 套礼包
            if (!Utils.isFastClick()) {
                if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(activity.squareId)) { // 达标走这里， 不达标则和往常一样领礼包
                    // Without game info there is no app key or game to apply with, so the tap is
                    // dropped.
                    val gameInfo = activity.gameInfo ?: return
                    // The lambda passes its result on to open the video stream, then pushes video
                    // parameters from the check-gift view.
                    Sdks.serviceGameCenterSdk.gameGiftCardHelper().applyGiftAction(activity, null, false, gameInfo.appKey.orEmpty(), giftInfo, giftAppInfo,
                            gameInfo) {
                        VideoWelfareEntranceHelper.goToVideoStreamBySquareId(activity, activity.squareId, it,  PageUtils.findPageId(activity))
                        VideoParamHelper.pushVideoParam(activity.binding.tvCheckGift)
                    }
                } else {
                    Sdks.serviceGameCenterSdk.gameGiftRewardHelperOneClickApply(giftInfo)
                }
            }
        } else if (giftAppInfo.isGoingWelfareType()) { // 去福利中心
            if (Utils.isFastClick()) {
                return
            }
            // Returning here, before the loading dialog is shown, keeps the dialog from opening
            // with no request that would dismiss it.
            if (RepoHelper.getHomeRepo() == null) {
                return
            }
            DialogMaker.showLoadingDialog(activity)
            Sdks.serviceGameCenterSdk.gameCenterLogger().logClkGameCenterDetailWelfareButton(PageUtils.findPageId(activity), activity.squareId.orEmpty(), Util.d("")) // 用appkey去查询详情
            // The game is loaded on IO and delivered on the main thread, and the subscription goes
            // to addDispose. Both success and error dismiss the loading dialog first.
            activity.addDispose(RepoHelper.getHomeRepo()?.loadGameByAppkey(giftAppInfo.appKey)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                DialogMaker.dismissProgressDialog()
                if (it == null) {
                    return@subscribe
                }
                if (it.gameDetailPageInfo == null) {
                    return@subscribe
                }

                if (!it.gameDetailPageInfo?.welfareUrl.isNullOrBlank()) { // 存在跳转路径才去跳转
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, it.gameDetailPageInfo?.welfareUrl)
                }
            }, {
                DialogMaker.dismissProgressDialog()
            }))
        } else if (giftAppInfo.isBookingType()) { // 预约
            // Built now but shown only from the booking callback below; both buttons only dismiss
            // it.
            val dialog = CommonDialog(activity)
            dialog.setContent(Util.d(""))
            dialog.setLeftAction(activity.getString(R.string.cancel), View.OnClickListener {
                dialog.dismiss()
            })
            dialog.setRightAction(activity.getString(R.string.sure), View.OnClickListener {
                dialog.dismiss()
            })
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            activity?.gameActionViewForGameDetailToolbar?.bookCallBack = { isSuccess -> // 预约成功才打开, 取消预约不需要打开
                if (isSuccess) {
                    dialog.show()
                }
            }
            // The callback is assigned before performClickBook(false) so a booking result can
            // reach it; if the toolbar view is null, neither runs and only the log below happens.
            activity?.gameActionViewForGameDetailToolbar?.performClickBook(false)
            Sdks.serviceGameCenterSdk.gameCenterLogger().logClkGameCenterDetailWelfareButton(PageUtils.findPageId(activity), activity.squareId.orEmpty(), Util.d("")) // 仅上报
        }
    }
}
