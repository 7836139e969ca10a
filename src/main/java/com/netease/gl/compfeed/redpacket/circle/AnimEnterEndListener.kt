/*
 * Ends an enter animation on the dialog by re-enabling the open button and resetting its root view
 * to full scale.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.Animator

class AnimEnterEndListener(private val dialog: CircleRedPacketDialog) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.canOpenBtnClick = true
        // Pins the scale to exactly 1, whatever value was last set.
        dialog.binding.root.scaleY = 1f
        dialog.binding.root.scaleX = 1f
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
