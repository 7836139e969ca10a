/*
 * Per-frame listener for the scale-in animation. It maps the animator's value p to an alpha, a
 * header scale and a vertical offset, then applies them to views in the fragment's binding. The
 * header fades in and shrinks, the recycler view fades in and slides, and the divider and summary
 * only slide.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.min

class ScaledInAnimUpdateListener(
    private val valueAnimator: ValueAnimator,
    private val fragment: CircleRedPacketResultFragment
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this, changeQuickRedirect, false, 66008,
                arrayOf(ValueAnimator::class.java), Void.TYPE).isSupported) {
            return
        }

        // This reads the animator given to the constructor, not the callback argument. The cast
        // throws unless that animator produces Float values.
        val p = valueAnimator.animatedValue as Float
        // Alpha rises twice as fast as p. For example, p = 0.25 gives 0.5, and from p = 0.5 onward
        // alpha stays at 1.
        val alpha = min(1f, 2 * p)
        // The header scale shrinks from 1.4 at p = 0 to 1.0 at p = 1. At p = 0.5 it is 1.2.
        val scale = 0.4f * (1f - p) + 1f
        // The offset falls linearly from recyclerViewStartY to 0. With a start of 300, p = 0.5
        // gives 150.
        val transitionY = fragment.recyclerViewStartY * (1f - p)

        fragment.binding.run {
            // 头部
            layoutHeader.run {
                // A property is written only when its value has changed.
                if (this.alpha != alpha) {
                    this.alpha = alpha
                }
                if (scaleX != this.scaleX || scaleY != scale) {
                    scaleX = scale
                    scaleY = scale
                }
            }

            // recycler view 盒子
            recyclerView.run {
                if (this.alpha != alpha) {
                    this.alpha = alpha
                }
                if (translationY != transitionY) {
                    translationY = transitionY
                }
            }

            // 分割线
            vDivider.translationY = transitionY
            // 统计
            tvSummary.translationY = transitionY
        }
    }
}
