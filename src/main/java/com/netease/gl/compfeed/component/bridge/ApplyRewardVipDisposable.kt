/*
 * Handles a VIP welfare reward request in two steps. It first hands the square id, page id, VIP
 * reward info and pushVideoParam to the video entrance helper, which picks one of two branches. On
 * a match, it applies the VIP welfare data as a batch, answers the Lynx callback, and then tells
 * the module which rewards were applied. Otherwise it answers the callback without applying
 * anything.
 */
package com.netease.gl.compfeed.component.bridge

import com.lynx.react.bridge.Callback
import com.netease.gl.compfeed.component.bridge.request.LynxApplyRewardRequest
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util

suspend fun applyRewardVipDisposable(
    module: NativeWelfareModule,
    request: LynxApplyRewardRequest,
    pageId: String,
    vipRewardInfo: VipWelfareRewardInfo,
    pushVideoParam: () -> Unit,
    neteaseVipWelfareDataList: List<NeteaseVipWelfareData>,
    callback: Callback
) {
    // The unmatched branch still answers with a success result, but it uses
    // ApplyRewardVipSuccessResult rather than the batch payload, and it never calls
    // onAppliedReward.
    VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(
        context = module.context,
        squareId = request.squareId,
        pageId = pageId,
        rewardInfo = vipRewardInfo,
        pushVideoParam = pushVideoParam,
        onMatch = {
            LogUtil.i(Util.d(""), Util.d(""))

            NeteaseVipWelfareManager.applyVipWelfareRewardBatch(neteaseVipWelfareDataList, true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    LogUtil.i(Util.d(""), Util.d(""))
                    // The Lynx caller is answered before the module is notified, so the response
                    // goes out ahead of any work done in onAppliedReward.
                    callback.invoke(
                        X5WebUtils.result2String(
                            Result.SUCCESS(),
                            ApplyRewardVipBatchSuccessResult()
                        )
                    )
                    // The reward list is the value emitted by the batch call. The app key is read
                    // from the request, since this function takes no separate appKey.
                    module.onAppliedReward(
                        rewardInfoList = it,
                        appKey = request.appKey,
                        rewardResultStr = null,
                        pageId = pageId,
                        squareId = request.squareId,
                        ext = request.parentConfig?.ext
                    )
                }, {
                    LogUtil.i(Util.d(""), Util.d(""))
                    // A failed batch answers with error code 40002 and a VIP error payload, and
                    // onAppliedReward is not called on this path.
                    callback.invoke(
                        X5WebUtils.result2String(
                            Result.ERROR(
                                40002,
                                Util.d("")
                            ),
                            ApplyRewardVipErrorResult()
                        )
                    )
                })
        },
        onUnmatch = {
            LogUtil.i(Util.d(""), Util.d(""))
            callback.invoke(
                X5WebUtils.result2String(
                    Result.SUCCESS(),
                    ApplyRewardVipSuccessResult()
                )
            )
        }
    )
}
