/*
 * Scales the share hint icon from a Float animator, setting X and Y together so it resizes evenly.
 * Any non-Float value fails the cast.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.ValueAnimator

class ShareHintAnimatorUpdate(
    private val sideBar: SideBarMini
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        sideBar.binding.shareHintIcon.scaleX = value
        sideBar.binding.shareHintIcon.scaleY = value
    }
}
