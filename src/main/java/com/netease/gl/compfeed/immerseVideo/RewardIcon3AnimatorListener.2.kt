/*
 * When the third reward icon animation ends, this resets that icon, shows the accumulated total in
 * the total reward text and queues the view's icon scale runnable.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.netease.xcrash.Util
import java.text.DecimalFormat

class RewardIcon3AnimatorListener(
    private val taskView: TaskFlatbreadEntryView
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        taskView.resetRewardIcon(taskView.mBinding.ivRewardIconAnimator3)
        // totalValue is divided by 100 before formatting, so a total of 250 is formatted as 2.5.
        taskView.mBinding.tvTotalRewardValue.text = DecimalFormat(Util.d("")).format(taskView.totalValue / 100f)
        taskView.post(taskView.mScaleIconRunnable)
    }
}
