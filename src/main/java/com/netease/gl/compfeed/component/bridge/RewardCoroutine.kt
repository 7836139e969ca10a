/*
 * Runs the non-VIP reward flow behind a video-stream check. execute gives
 * VideoWelfareEntranceHelper the page's square id and two continuations. One applies the request's
 * reward bags through the module, and the other only reports success to Lynx. On the apply path,
 * RewardCallback wraps the same Lynx callback, so it can answer Lynx and forward the applied
 * rewards to the module.
 */
package com.netease.gl.compfeed.component.bridge

import com.lynx.react.bridge.Callback
import com.netease.gl.compfeed.component.bridge.request.LynxApplyRewardRequest
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util

/**
 * 检查并跳转视频流，回调中领取奖励
 */
class RewardCoroutine(
    private val module: NativeWelfareModule,
    private val request: LynxApplyRewardRequest,
    private val pageId: String,
    private val pushVideoParam: () -> Unit,
    private val appKey: String,
    private val callback: Callback
) {
    fun execute() {
        // No VIP reward info is given here (null), and pushVideoParam is handed to the helper
        // unchanged; which of the two continuations runs is up to the helper.
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(module.context, request.squareId, pageId, null, pushVideoParam, {
            applyRewardAfterVideoCheck(
                module = module,
                request = request,
                appKey = appKey,
                callback = callback,
                pageId = pageId
            )
        }, {
            notifySuccessAfterVideoCheck(callback)
        })
    }

    @Suppress("DuplicatedCode")
    private fun applyRewardAfterVideoCheck(
        module: NativeWelfareModule,
        request: LynxApplyRewardRequest,
        appKey: String,
        callback: Callback,
        pageId: String
    ) {
        // vipWelfareList is null because this flow carries no VIP entries; the same Lynx callback
        // goes in both directly and wrapped inside RewardCallback.
        module.applyRewardInner(
            rewardBagIds = request.rewardBagIds,
            vipWelfareList = null,
            appKey = appKey,
            roleId = request.roleId,
            serverId = request.server,
            lynxCallback = callback,
            callback = RewardCallback(
                callback = callback,
                module = module,
                appKey = appKey,
                pageId = pageId,
                request = request
            )
        )
    }

    /**
     * This path applies no reward bags and only answers Lynx with a RewardCoroutineSuccess
     * payload.
     */
    private fun notifySuccessAfterVideoCheck(callback: Callback) {
        LogUtil.i(Util.d(""), Util.d(""))
        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), RewardCoroutineSuccess()))
    }
}
