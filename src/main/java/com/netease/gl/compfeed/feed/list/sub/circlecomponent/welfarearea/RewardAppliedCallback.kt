package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicegamecenter.bean.RewardInfo

class RewardAppliedCallback(
    private val holder: WelfareAreaFloatActivity.GiftRewardHolder,
    private val activity: WelfareAreaFloatActivity
) : SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> {
    override fun onResult(
        success: Boolean,
        result: Triple<String, List<RewardInfo>, List<IReward>>,
        requestCode: Int
    ) {
        if (success && !activity.isFinishing) {
            activity.onAppliedReward(result.first, result.second)
        }
    }
}
