/*
 * When the start-refresh animation ends, posts the layout's refreshResetTask if the layout asked
 * for a reset to follow the start. The flag is cleared, so one request leads to one post.
 */
package com.netease.gl.compfeed.circle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class StartRefreshAnimatorEndListener(
    private val layout: SquareHomeWelfareWidgetLayout
) : AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 19250, arrayOf(Animator::class.java), Void.TYPE).isSupported) return
        super.onAnimationEnd(animation)
        if (layout.resetAnimAfterStart) {
            layout.resetAnimAfterStart = false
            // Any pending post of the task is removed before it is posted again. At most one copy
            // stays queued, and it runs 250 ms after this end.
            layout.removeCallbacks(layout.refreshResetTask)
            layout.postDelayed(layout.refreshResetTask, 250L)
        }
    }
}
