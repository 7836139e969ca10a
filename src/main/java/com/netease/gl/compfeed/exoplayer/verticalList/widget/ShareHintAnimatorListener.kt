/*
 * Copies each frame's animated value to both scale axes of the share hint icon; the animator must
 * yield Float values or the cast throws.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.ValueAnimator

internal class ShareHintAnimatorListener(private val sideBar: SideBar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        sideBar.binding.shareHintIcon.scaleX = value
        sideBar.binding.shareHintIcon.scaleY = value
    }
}
