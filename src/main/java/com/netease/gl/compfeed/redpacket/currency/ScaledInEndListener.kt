/*
 * Calls the fragment's showViewsEndStatus when the observed animation ends. The start, repeat and
 * cancel callbacks only run the Robust patch check. It forms the last step after the fade-in
 * listeners start scaledInAnim.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ScaledInEndListener(
    private val fragment: RedPacketResultFragment
) : Animator.AnimatorListener {

    companion object {
        /**
         * Shared by all instances via the companion object, and read by PatchProxy on every
         * callback.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationRepeat(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66233, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66234, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        // Android also calls onAnimationEnd after onAnimationCancel, so this runs for a cancelled
        // animation too, not only a finished one.
        fragment.showViewsEndStatus()
    }

    override fun onAnimationCancel(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66235, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66236, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
