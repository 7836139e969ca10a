/*
 * Starts an enter animation on the dialog by blocking the open button and collapsing the root view
 * to zero scale.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.Animator

class AnimEnterStartListener(private val dialog: CircleRedPacketDialog) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // AnimEnterEndListener sets this back to true when the animation ends.
        dialog.canOpenBtnClick = false
        dialog.binding.root.scaleY = 0f
        dialog.binding.root.scaleX = 0f
    }
}
