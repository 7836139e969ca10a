/*
 * When a reset animation ends, sets both the nested parent layout and its refreshView back to
 * status 0.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SquareHomeNestedParentResetAnimatorEndListener(private val layout: SquareHomeNestedParentLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // onAnimationEnd also runs after cancel, so status is cleared either way.
        layout.setStatus(0)
        layout.refreshView.setStatus(0)
    }
}
