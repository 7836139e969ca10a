/*
 * Forwards a reward list the caller already has to the module with a null result string, using the
 * request's square id and optional parent ext; no Lynx callback is answered here.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.compfeed.component.bridge.request.LynxApplyRewardRequest
import com.netease.gl.servicegamecenter.bean.RewardInfo

suspend fun applyRewardDisposable(
    module: NativeWelfareModule,
    rewardList:List<RewardInfo>,
    appKey: String,
    pageId: String,
    request: LynxApplyRewardRequest
) {
    module.onAppliedReward(
        rewardInfoList = rewardList,
        appKey = appKey,
        rewardResultStr = null,
        pageId = pageId,
        squareId = request.squareId,
        ext = request.parentConfig?.ext
    )
}
