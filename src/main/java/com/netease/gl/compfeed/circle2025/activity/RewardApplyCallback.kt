/*
 * Acts as the callback WelfareClaimClickListener passes to applyReward, typed as a function of a
 * nullable GiftRewardBag. invoke has no effect for either a null or a non-null result.
 */
package com.netease.gl.compfeed.circle2025.activity

import com.netease.gl.servicegamecenter.bean.GiftRewardBag

class RewardApplyCallback(
    private val holder: PlayEssentialV2WelfareFloatActivity.GiftRewardHolder,
    private val activity: PlayEssentialV2WelfareFloatActivity
) : Function1<GiftRewardBag?, Unit> {

    override fun invoke(result: GiftRewardBag?) {
    }
}
