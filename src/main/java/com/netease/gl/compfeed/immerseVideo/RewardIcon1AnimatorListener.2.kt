/*
 * When the first reward icon animation ends, this passes that icon's view back to the task entry
 * view to be reset.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RewardIcon1AnimatorListener(
    private val taskView: TaskFlatbreadEntryView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        taskView.resetRewardIcon(taskView.mBinding.ivRewardIconAnimator1)
    }
}
