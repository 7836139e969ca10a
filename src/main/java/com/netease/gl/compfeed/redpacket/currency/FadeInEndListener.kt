/*
 * Starts the fragment's scaledInAnim once the observed animation ends, chaining a second animation
 * after the first. The other callbacks only run the Robust patch check. Together with
 * FadeInCancelListener, the scale-in stage is reached whether the first animation finishes or is
 * cancelled.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FadeInEndListener(
    private val fragment: RedPacketResultFragment
) : Animator.AnimatorListener {

    companion object {
        /**
         * Shared by all instances through the companion object, and read by PatchProxy on every
         * callback.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationRepeat(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66210, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66213, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66211, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        // Android also calls onAnimationEnd after onAnimationCancel, so this start() runs for a
        // cancelled animation as well as a finished one.
        fragment.scaledInAnim.start()
    }

    override fun onAnimationCancel(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66212, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
