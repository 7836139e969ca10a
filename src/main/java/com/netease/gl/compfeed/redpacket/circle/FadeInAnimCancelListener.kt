/*
 * Animator listener that starts the fragment's scaledInAnim when the animation it is attached to
 * is cancelled. Its end, repeat and start callbacks do nothing beyond the PatchProxy check. Every
 * callback first hands its arguments to PatchProxy and returns early when the result reports the
 * call as supported.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FadeInAnimCancelListener(
    private val fragment: CircleRedPacketResultFragment
) : Animator.AnimatorListener {

    companion object {
        /**
         * This field lives in the companion, so all instances of the listener share it, and every
         * callback passes it to PatchProxy.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 65998,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

        // Here only cancellation leads on to the scale-in animation. This class does not start it
        // from onAnimationEnd.
        fragment.scaledInAnim.start()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 65997,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 65996,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 65999,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }
}
