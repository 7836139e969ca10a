/*
 * Click handler for the dialog's welfare entry that chooses a path from the gift state. Applying
 * gifts open the incentive task center, apply and then open the video stream, or claim in one
 * click. Welfare-type gifts open the game's welfare page.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.view.View
import com.netease.gl.glbase.util.Utils
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.GiftAppInfo
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.cps.helper.GameGiftCardHelper
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlin.Pair

internal class GamePermissionGuideWelfareClickListener constructor(private val dialog: GamePermissionGuideDialog, private val giftAppInfo: GiftAppInfo, private val squareId: String, private val gameInfo: GameInfoEntity, private val giftInfo: GiftInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Fast repeat taps return before tracking, so they log no click event.
        if (Utils.isFastClick()) return

        dialog.trackClickEvent(Util.d(""))

        if (giftAppInfo.isApplyingType()) {
            // Only squares eligible for the video stream take the task branch; all others use
            // one-click apply.
            if (Sdks.compFeedSdk.videoWelfareEntranceHelper().checkGoToVideoStreamBySquareId(squareId)) {
                val videoTaskState: Pair<String, Boolean>? = Sdks.compFeedSdk.incentiveTaskSwitchHelper().getIsNewTaskLiveData()

                // A missing task state, or one for another square, makes the click do nothing
                // beyond tracking.
                if (videoTaskState != null && videoTaskState.first == squareId) {
                    if (videoTaskState.second) {
                        // 新手任务
                        val url: String? = Sdks.compFeedSdk.discoverVideoConfigHelper().getIncentiveTaskCenterUrl(squareId, Util.d(""))
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(dialog.context, url)
                    } else {
                        // An absent app key is sent as empty, and the role picked during
                        // application, possibly null, is forwarded to the video stream.
                        GameGiftCardHelper.applyGiftAction(dialog.context, null, false,
                                gameInfo.appKey.orEmpty(), giftInfo, giftAppInfo, gameInfo) { roleEntity: RoleEntity? ->
                            // 跳转视频页并弹出任务
                            Sdks.compFeedSdk.videoWelfareEntranceHelper().goToVideoStreamAndShowTaskBySquareId(dialog.context, squareId,
                                    roleEntity, dialog.mReferPageId)
                            // After navigation starts, the binding's rvGameGift view is pushed to
                            // the video param helper.
                            val helper = Sdks.compFeedSdk.videoParamHelper()
                            val binding = dialog.mBinding
                            val target = binding.rvGameGift
                            helper.pushVideoParam(target)
                        }
                    }
                }
            } else {
                // 一键领取
                GameGiftRewardHelper.oneClickApply(giftInfo)
            }
        } else if (giftAppInfo.isGoingWelfareType()) {
            // 跳转福利页
            val url = gameInfo.gameDetailPageInfo?.welfareUrl
            // A null or blank welfare URL is ignored silently.
            if (!url.isNullOrBlank()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(dialog.context, url)
            }
        }
    }
}
