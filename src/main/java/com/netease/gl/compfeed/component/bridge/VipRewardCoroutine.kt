/*
 * Runs the VIP reward flow behind a video-stream check. execute gives VideoWelfareEntranceHelper
 * the square id, the optional VIP reward info and two continuations. One applies the reward bags
 * together with the VIP welfare entries not yet applied, and the other only reports success to
 * Lynx. On the apply path, VipRewardCallback answers Lynx and passes the result plus the
 * GiftConfig back to the module. It mirrors RewardCoroutine, differing only in the VIP list,
 * vipRewardInfo and config it carries.
 */
package com.netease.gl.compfeed.component.bridge

import com.lynx.react.bridge.Callback
import com.netease.gl.compfeed.component.bridge.request.LynxApplyRewardRequest
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util

/**
 * 检查并跳转视频流，回调中领取 vip 奖励
 */
class VipRewardCoroutine(
    private val module: NativeWelfareModule,
    private val request: LynxApplyRewardRequest,
    private val pageId: String,
    private val vipRewardInfo: VipWelfareRewardInfo?,
    private val pushVideoParam: () -> Unit,
    private val neteaseVipWelfareDataList: List<NeteaseVipWelfareData>,
    private val appKey: String,
    private val callback: Callback,
    private val config: GiftConfig
) {
    fun execute() {
        // vipRewardInfo may be null and is passed through as is; the helper decides which
        // continuation runs.
        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(module.context, request.squareId, pageId, vipRewardInfo, pushVideoParam, {
            applyRewardAfterVideoCheck(
                module = module,
                request = request,
                neteaseVipWelfareDataList = neteaseVipWelfareDataList,
                appKey = appKey,
                callback = callback,
                pageId = pageId,
                config = config
            )
        }, {
            notifySuccessAfterVideoCheck(callback)
        })
    }

    /**
     * Takes as parameters the same values the class holds as fields, so its body matches
     * RewardCoroutine's apart from the VIP list and the config.
     */
    @Suppress("DuplicatedCode")
    private fun applyRewardAfterVideoCheck(
        module: NativeWelfareModule,
        request: LynxApplyRewardRequest,
        neteaseVipWelfareDataList: List<NeteaseVipWelfareData>,
        appKey: String,
        callback: Callback,
        pageId: String,
        config: GiftConfig
    ) {
        // Only entries whose applied flag is false are sent: for three entries with one already
        // applied, two go out. If every entry is applied, an empty list is passed rather than
        // null.
        module.applyRewardInner(
            rewardBagIds = request.rewardBagIds,
            vipWelfareList = neteaseVipWelfareDataList.filter { !it.applied },
            appKey = appKey,
            roleId = request.roleId,
            serverId = request.server,
            lynxCallback = callback,
            callback = VipRewardCallback(
                callback = callback,
                module = module,
                appKey = appKey,
                pageId = pageId,
                request = request,
                config = config
            )
        )
    }

    /**
     * This success path applies nothing; Lynx receives a VipRewardCoroutineSuccess payload.
     */
    private fun notifySuccessAfterVideoCheck(callback: Callback) {
        LogUtil.i(Util.d(""), Util.d(""))
        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), VipRewardCoroutineSuccess()))
    }
}
