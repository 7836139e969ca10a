/*
 * Finishes a slide transition on the banner. Once the animator ends, the leaving slide loses its
 * blur and is hidden, and the entering slide is shown with its layers set to fixed alpha and
 * offset values. The cancel, repeat and start callbacks only pass through PatchProxy and do no
 * work of their own.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.animation.Animator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Either slide may be null; each step that touches a null slide is skipped.
 */
internal class SlideEndAnimatorListener(
    private val leavingSlide: BannerCardView?,
    private val tabBanner: GameTabBannerView,
    private val enteringSlide: BannerCardView?
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                56055,
                arrayOf(Animator::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        leavingSlide?.let { tabBanner.clearBlurFromSlide(it) }
        // INVISIBLE rather than GONE keeps the leaving slide's layout space.
        leavingSlide?.visibility = View.INVISIBLE
        enteringSlide?.visibility = View.VISIBLE
        enteringSlide?.backgroundImageView?.alpha = 1f
        enteringSlide?.blurImageView?.alpha = 0f
        // The background is left fully opaque and the blur layer hidden, while the text overlay is
        // left transparent and shifted by textOffsetPx rather than at its resting position.
        enteringSlide?.textOverlayView?.apply {
            alpha = 0f
            translationX = tabBanner.textOffsetPx
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            56056,
            arrayOf(Animator::class.java),
            Void.TYPE
        )
    }

    override fun onAnimationRepeat(animation: Animator) {
        PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            56054,
            arrayOf(Animator::class.java),
            Void.TYPE
        )
    }

    override fun onAnimationStart(animation: Animator) {
        PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            56057,
            arrayOf(Animator::class.java),
            Void.TYPE
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
