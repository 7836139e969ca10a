/*
 * Handles the result of an auto-claim reward apply request. It copies any returned reward items
 * and VIP welfare rewards into the shared WelfareRewardApplyWrap, then asks the
 * OldWelfareVideoFragmentTask to show the welfare reward guide for the AutoClamModal. When both
 * lists are empty the wrap is left unchanged and no guide is shown.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.serviceact.bean.act.immerse.AutoClamModal
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicegamecenter.bean.RewardInfo

class AutoClamApplyCallback<T>(
    private val welfareRewardApplyWrap: WelfareRewardApplyWrap,
    private val fragmentTask: OldWelfareVideoFragmentTask,
    private val autoClamModal: AutoClamModal
) : SimpleCallback<Pair<List<RewardInfo>, List<IReward>?>?> {
    override fun onResult(ret: Boolean, data: Pair<List<RewardInfo>, List<IReward>?>?, code: Int) {
        // The !! means a null result throws NullPointerException, so a pair must always be
        // delivered.
        val rewardApplyList: List<RewardInfo>? = data!!.first
        val rewardApplyList2: List<IReward>? = data.second
        if (CollectionUtil.isEmpty(rewardApplyList) && CollectionUtil.isEmpty(rewardApplyList2)) return
        if (!CollectionUtil.isEmpty(rewardApplyList)) welfareRewardApplyWrap.applyRewardItemList.addAll(rewardApplyList!!)
        if (!CollectionUtil.isEmpty(data.second)) welfareRewardApplyWrap.applyVipWelfareRewards.addAll(rewardApplyList2!!)
        // Only reached when at least one of the two lists was non-empty.
        fragmentTask.showWelfareRewardGuide(autoClamModal, welfareRewardApplyWrap, 1)
    }
}
