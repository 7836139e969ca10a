/*
 * When the filter dialog's show animation ends, sets its showAnimator to null.
 */
package com.netease.gl.compfeed.comic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class FilterShowAnimationEndListener(
    private val dialog: ComicFilterDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.showAnimator = null
    }
}
