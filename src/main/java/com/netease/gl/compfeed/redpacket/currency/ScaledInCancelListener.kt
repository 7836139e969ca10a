/*
 * Calls the fragment's showViewsEndStatus when the observed animation is cancelled, so an
 * interrupted animation still hands control to that method. The other callbacks do nothing beyond
 * the Robust patch check. It pairs with ScaledInEndListener, which makes the same call when the
 * animation ends.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ScaledInCancelListener(
    private val fragment: RedPacketResultFragment
) : Animator.AnimatorListener {
    companion object {
        /**
         * One redirect for all instances, consulted by each PatchProxy.proxy call below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationRepeat(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66229, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66230, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    /**
     * If a patch handles the cancel, the early return means showViewsEndStatus is not called from
     * this body.
     */
    override fun onAnimationCancel(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66231, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        fragment.showViewsEndStatus()
    }

    override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66232, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
