/*
 * Fades the filter overlay in as the content rises: alpha follows translationY from height down to
 * zero, up to a maximum of 0.5.
 */
package com.netease.gl.compfeed.comic

import mathutil.FloatMath

import android.animation.ValueAnimator

internal class FilterShowAnimationUpdateListener(
    private val height: Float,
    private val dialog: ComicFilterDialog
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A non-positive height leaves the alpha unchanged and also avoids dividing by zero.
        if (height > 0) {
            val progress = FloatMath.clamp(
                1f - (dialog.contentContainer.translationY / height),
                0f,
                1f
            )
            // For example, height 800 and translationY 200 give progress 0.75, so alpha is 0.375.
            dialog.bgOverlay.alpha = 0.5f * progress
        }
    }
}
