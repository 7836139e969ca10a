/*
 * Animator listener that calls the fragment's showViewsEndStatus when the attached animation is
 * cancelled. Its end, repeat and start callbacks do nothing past the PatchProxy check. Each
 * callback returns early when PatchProxy reports the call as supported.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScaledInAnimCancelListener(
    private val fragment: CircleRedPacketResultFragment
) : Animator.AnimatorListener {

    companion object {
        /**
         * This field is held in the companion, so every instance shares it, and each callback
         * passes it to PatchProxy.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66011,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

        // The views get whatever showViewsEndStatus sets, even though the animation stopped
        // part-way. A normal end does not trigger this call in this class.
        fragment.showViewsEndStatus()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66010,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66009,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66012,
                arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }

    }
}
