/*
 * VIP variant of the reward result handler. It answers the Lynx callback with a success result,
 * then forwards the received bag id, the rewards, the IReward activity list and the GiftConfig to
 * the welfare module. VipRewardCoroutine builds it with the same request and Lynx callback that it
 * hands to applyRewardInner.
 */
package com.netease.gl.compfeed.component.bridge

import com.lynx.react.bridge.Callback
import com.netease.gl.compfeed.component.bridge.request.LynxApplyRewardRequest
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util

class VipRewardCallback(
    private val callback: Callback,
    private val module: NativeWelfareModule,
    private val appKey: String,
    private val pageId: String,
    private val request: LynxApplyRewardRequest,
    private val config: GiftConfig
) : SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
    override fun onResult(
        success: Boolean,
        data: Triple<String, List<RewardInfo>, List<IReward>>,
        code: Int
    ) {
        LogUtil.i(Util.d(""), Util.d(""))
        callback.invoke(
            X5WebUtils.result2String(
                Result.SUCCESS(), VipRewardCallbackSuccess()
            )
        )
        // Unlike RewardCallback, this also forwards data.third as activities and the captured
        // GiftConfig as vipConfig; ext stays null when the request has no parentConfig.
        module.onAppliedReward(
            rewards = data.second, appKey = appKey,
            receivedBagId = data.first, pageId = pageId,
            squareId = request.squareId, ext = request.parentConfig?.ext,
            activities = data.third, vipConfig = config
        )
    }
}
