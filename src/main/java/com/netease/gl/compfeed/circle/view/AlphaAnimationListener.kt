/*
 * When the animation ends and changeVisible is set, the view becomes VISIBLE if show is true and
 * GONE otherwise; if changeVisible is false, its visibility is left as is.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AlphaAnimationListener(private val changeVisible: Boolean, private val view: CircleFeedCpsView, private val show: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (changeVisible) {
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
