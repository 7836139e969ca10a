/*
 * Handles the result of a welfare reward apply request. It copies the returned reward items, and
 * any VIP welfare rewards, into the shared WelfareRewardApplyWrap. It then asks the
 * OldWelfareVideoFragmentTask to show the welfare welcome guide, using the act's id and bubble
 * icon and the upgrade modal. Unlike the auto-claim callback, a result with VIP rewards but no
 * reward items shows nothing.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.WelfareUpgradeModal
import com.netease.gl.servicegamecenter.bean.RewardInfo

class WelfareApplyCallback<T>(
    private val welfareRewardApplyWrap: WelfareRewardApplyWrap,
    private val fragmentTask: OldWelfareVideoFragmentTask,
    private val immerseVideoAct: ImmerseVideoAct,
    private val welfareUpgradeModal: WelfareUpgradeModal
) : SimpleCallback<Pair<List<RewardInfo>, List<IReward>?>?> {
    override fun onResult(nonBuyWelfare: Boolean, data: Pair<List<RewardInfo>, List<IReward>?>?, code: Int) {
        // A null result throws NullPointerException at the !!, so a pair must always be delivered.
        val rewardApplyList: List<RewardInfo>? = data!!.first
        if (rewardApplyList.isNullOrEmpty()) return
        // isNullOrEmpty's contract smart-casts the list to non-null here, so no !! is needed.
        welfareRewardApplyWrap.applyRewardItemList.addAll(rewardApplyList)
        val applyVipRewardList = data.second
        // VIP rewards are optional. They are added only when present and non-empty.
        if (!applyVipRewardList.isNullOrEmpty()) welfareRewardApplyWrap.applyVipWelfareRewards.addAll(applyVipRewardList)
        fragmentTask.showWelfareWelcomeGuide(
            immerseVideoAct.actId,
            welfareUpgradeModal,
            immerseVideoAct.bubbleIcon,
            welfareRewardApplyWrap,
            if (rewardApplyList.isEmpty()) 4 else 1
        )
    }
}
