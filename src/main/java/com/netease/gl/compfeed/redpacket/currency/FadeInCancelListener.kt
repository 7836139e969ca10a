/*
 * Listens to an animator and starts the fragment's scaledInAnim only when that animation is
 * cancelled. The start, end and repeat callbacks do nothing beyond the patch check. Each callback
 * first asks the Robust PatchProxy whether a patch takes over the method, and returns early if it
 * does.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FadeInCancelListener(
    private val fragment: RedPacketResultFragment
) : Animator.AnimatorListener {

    companion object {
        /**
         * Lives in the companion object, so one redirect is shared by every instance and read by
         * each PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A cancel does not stop the sequence: the scale-in stage is still started, not left
     * unstarted.
     */
    override fun onAnimationCancel(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66208, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        // 取消淡入动画时启动缩放动画
        fragment.scaledInAnim.start()
    }

    override fun onAnimationStart(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66209, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66207, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 66206, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }
}
