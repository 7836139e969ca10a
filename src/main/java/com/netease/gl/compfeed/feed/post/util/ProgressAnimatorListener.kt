/*
 * Copies each animated Int value from a ValueAnimator into an AiImageTask. It posts the value to
 * the task's progress LiveData and its state object, and turns the minimize button on or off.
 */
package com.netease.gl.compfeed.feed.post.util

import android.animation.ValueAnimator

class ProgressAnimatorListener(
    private val task: AiImageTask
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, otherwise this cast throws.
        task.progress = animation.animatedValue as Int
        task._progressLd.postValue(task.progress)
        val shouldShowBtn = task.progress >= 50 && task.serverTaskId != null
        if (task._showMinimizeBtnLd.value != shouldShowBtn) {
            task._showMinimizeBtnLd.postValue(shouldShowBtn)
        }
        task._stateLd.value?.let {
            it.progress = task.progress
            task._stateLd.postValue(it)
        }
    }
}
