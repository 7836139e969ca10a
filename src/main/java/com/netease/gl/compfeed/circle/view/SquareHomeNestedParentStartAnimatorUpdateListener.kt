/*
 * Applies each start-animation frame as performRefreshScale with the negated animated Int value.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.ValueAnimator

class SquareHomeNestedParentStartAnimatorUpdateListener(
    private val layout: SquareHomeNestedParentLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val height = animator.animatedValue as Int
        layout.performRefreshScale(-height)
    }

}
