/*
 * Runs the last step of the amount-increase animation after a 300 ms pause. When a balance
 * animation is requested, the award text and the icon animate together over 500 ms and the balance
 * animation starts with them. Otherwise the amount-increase animation is hidden.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.delay

suspend fun IncentiveTaskEntryViewV3.showAmountIncreaseAnimatorEnd(showBalanceAnimator: Boolean?, task: IncentiveTaskData, iconInitY: Float, iconTranslationY: Float) {
    LogUtil.d(TAG, Util.d(""))
    // The pause suspends the caller, so cancelling the coroutine here skips every step below.
    delay(300)

    // Null and false both take the hide branch.
    if (showBalanceAnimator == true) {
        LogUtil.d(TAG, Util.d(""))
        // Both views are animated on the same property
        val property = Util.d("")
        // Both animators run from 1 down to 0.
        val tvAward = ObjectAnimator.ofFloat(binding.tvAward, property, 1f, 0f)
        val ivIcon = ObjectAnimator.ofFloat(binding.ivIcon, property, 1f, 0f)
        val set = AnimatorSet()
        set.duration = 500L
        set.playTogether(tvAward, ivIcon)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                LogUtil.d(TAG, Util.d(""))
                // Starts the balance animation when the fade starts rather than after it ends, so
                // the two overlap.
                showBalanceAnimator(task, task.currencyInfo.balance.toInt(), iconInitY)
            }
        })
        set.start()
        // The set is recorded in the view's animatorList together with its other animators.
        animatorList.add(set)
    } else {
        // showBalanceAnimator is passed on here, and in this branch it is always false or null.
        hideAmountIncreaseAnimator(task, iconInitY, iconTranslationY, showBalanceAnimator)
    }
}
