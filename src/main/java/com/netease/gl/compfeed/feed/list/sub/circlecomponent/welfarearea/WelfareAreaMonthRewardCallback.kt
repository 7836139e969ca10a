/*
 * Delivers a reward-claim result to a month view holder by splitting the result triple into its
 * three parts and adding the app key from the proto given at construction.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto

class WelfareAreaMonthRewardCallback<T>(
    private val holder: WelfareAreaMonthViewHolder,
    private val proto: GetAppInfoProto
) : SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
    /**
     * The success flag and request code are not checked, so the holder gets the triple's parts on
     * every outcome.
     */
    override fun onResult(
        success: Boolean,
        result: Triple<String, List<RewardInfo>, List<IReward>>,
        requestCode: Int
    ) {
        holder.onAppliedReward(result.first, result.second, result.third, proto.appKey)
    }

}
