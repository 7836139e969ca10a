/*
 * Passes each frame of the start-refresh animation to the layout's refresh scale, in the same way
 * as the reset animation's update listener.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class StartRefreshAnimatorUpdateListener(
    private val layout: SquareHomeWelfareWidgetLayout
) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 19251, arrayOf(ValueAnimator::class.java), Void.TYPE).isSupported) return
        // The animated value must be an Int and is negated before scaling, so a frame value of 25
        // is applied as -25.
        layout.performRefreshScale(-(animator.animatedValue as Int))
    }
}
