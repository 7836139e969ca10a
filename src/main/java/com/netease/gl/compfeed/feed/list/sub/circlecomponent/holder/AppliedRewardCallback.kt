/*
 * Carries a reward result back into ComponentWelfareWeekHolder: on the callback it reads the
 * long-cycle reward bags from the holder's WelfareLogic app-info LiveData, then hands them to
 * holder.onAppliedReward together with the three parts of the result triple and the proto's app
 * key.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto

class AppliedRewardCallback<T>(private val holder: ComponentWelfareWeekHolder, private val proto: GetAppInfoProto) :
    SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>> {

    override fun onResult(
        success: Boolean,
        data: Triple<String?, List<RewardInfo>, List<IReward>>,
        code: Int
    ) {
        // Fall back to an empty list when the app info or its long-cycle bags are missing
        val longCycleRewardBag: List<GiftRewardBag> =
            (holder.logic as WelfareLogic).appInfoLd().value?.longCycleRewardBag ?: emptyList()
        holder.onAppliedReward(
            data.first,
            data.second,
            data.third,
            proto.appKey,
            longCycleRewardBag,
        )
    }


}
