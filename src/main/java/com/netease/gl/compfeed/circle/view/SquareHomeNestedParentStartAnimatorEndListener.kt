/*
 * After a start animation ends, schedules the layout's refreshResetTask when a reset was
 * requested.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SquareHomeNestedParentStartAnimatorEndListener(
    private val layout: SquareHomeNestedParentLayout
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clearing the flag makes one request schedule one reset. removeCallbacks drops any queued
        // copy, so only one task stays pending, 250 ms out.
        if (layout.resetAnimAfterStart) {
            layout.resetAnimAfterStart = false
            layout.removeCallbacks(layout.refreshResetTask)
            layout.postDelayed(layout.refreshResetTask, 250L)
        }
    }
}
