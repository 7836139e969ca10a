/*
 * Applies each animated float value of a ValueAnimator as the dialog root's uniform X and Y scale.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.ValueAnimator

class AnimEnterScaleListener(private val dialog: CircleRedPacketDialog) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws if the animator produces non-Float values.
        val scale = animation.animatedValue as Float
        dialog.binding.root.scaleY = scale
        dialog.binding.root.scaleX = scale
    }

}
