/*
 * Fades the filter dialog's overlay as its content slides closed. Each frame reads the container's
 * translationY, not the animated value, and maps startTranslationY to height onto startAlpha down
 * to 0.
 */
package com.netease.gl.compfeed.comic

import mathutil.FloatMath

import android.animation.ValueAnimator

internal class FilterCloseAnimationListener(
    private val height: Float,
    private val startTranslationY: Float,
    private val dialog: ComicFilterDialog,
    private val startAlpha: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val totalHeight = height - startTranslationY
        if (totalHeight > 0) {
            // For example, height 800, start 200 and translationY 500 give progress 0.5, so alpha
            // is half of startAlpha.
            val progress = FloatMath.clamp(
                (dialog.contentContainer.translationY - startTranslationY) / totalHeight,
                0f,
                1f
            )
            dialog.bgOverlay.alpha = startAlpha * (1f - progress)
        } else {
            dialog.bgOverlay.alpha = 0f
        }
    }
}
