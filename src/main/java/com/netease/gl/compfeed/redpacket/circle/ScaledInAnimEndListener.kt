/*
 * Animator listener that calls the fragment's showViewsEndStatus when the attached animation ends.
 * Its cancel, repeat and start callbacks do nothing after the PatchProxy check. Each callback
 * returns early when PatchProxy reports the call as supported.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScaledInAnimEndListener(
    private val fragment: CircleRedPacketResultFragment
) : Animator.AnimatorListener {

    companion object {
        /**
         * This field lives in the companion, so all instances share it, and every callback hands
         * it to PatchProxy.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66015,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66014,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

        // Android calls onAnimationEnd after onAnimationCancel as well, so this line runs both on
        // a normal finish and on a cancel.
        fragment.showViewsEndStatus()
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66013,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66016,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }
}
