/*
 * Sets the welfare widget layout's status and its refresh view's status back to 0 once the
 * reset-refresh animation finishes. If a Robust patch reports that it handled the call, the body
 * is skipped.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ResetRefreshAnimatorEndListener(
    private val layout: SquareHomeWelfareWidgetLayout
) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 19248, arrayOf(Animator::class.java), Void.TYPE).isSupported) return
        super.onAnimationEnd(animation)
        // Both statuses are cleared together, so the layout and its refresh view report the same
        // value after the animation.
        layout.status = 0
        layout.refreshView.status = 0
    }
}
