/*
 * Restarts the circling animation each time an animation ends, but only when isRepeat is true.
 * Null or false lets it stop after one run.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData

class ShowDelayHideAnimator(
    private val isRepeat: Boolean?,
    private val view: IncentiveTaskEntryViewV3,
    private val task: IncentiveTaskData,
    private val fixedDuration: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (isRepeat == true) {
            // Passes isRepeat on, so the new run also restarts when it ends. This loops until the
            // listener is detached or the animation is cancelled.
            view.showCirclingAnimator(task, 0, fixedDuration, isRepeat)
        }
    }
}
