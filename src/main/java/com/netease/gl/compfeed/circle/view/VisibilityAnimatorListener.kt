/*
 * Finishes an animateAlpha fade: when changeVisible is true, it sets the view VISIBLE or GONE to
 * match show once the animation ends.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class VisibilityAnimatorListener(
        private val changeVisible: Boolean,
        private val view: CircleFeedCpsView,
        private val show: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // When changeVisible is false, visibility is left untouched.
        if (changeVisible) {
            view.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
