/*
 * Converts welfare data into the result types: each entry keeps its act id, as id and module type,
 * and each of its rewards is mapped on its own; @JvmName fixes the Java facade class name.
 */
@file:JvmName("LynxVipWelfareListResultKt")

package com.netease.gl.compfeed.component.bridge.result

import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.serviceact.bean.act.immerse.IReward

fun List<NeteaseVipWelfareData>.toLynxVipWelfareListResult(): LynxVipWelfareListResult {
    return LynxVipWelfareListResult(
        map {
            LynxVipWelfareResult(
                it.actId,
                it.asId,
                it.moduleType,
                it.rewardList?.map(::toLynxVipWelfareReward)
            )
        }
    )
}

private fun toLynxVipWelfareReward(reward: IReward): LynxVipWelfareResult.LynxVipWelfareReward {
    return LynxVipWelfareResult.LynxVipWelfareReward(
        reward.rewardId,
        reward.rewardIcon,
        reward.rewardName,
        reward.rewardType
    )
}
