/*
 * Returns an animated CPS view to its resting state, hides it, shows the sidebar badge, and then
 * notifies the caller.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.view.View
import com.netease.gl.compfeed.circle2025.view.RedBookCpsView
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout

/**
 * 动画结束后复位 CPS 视图，显示侧边栏角标，再回调 [onAnimationEnd]。
 */
internal class CpsViewResetRunnable(
    private val cpsView: RedBookCpsView,
    private val sideBarCps: RedBookSidebarBadgeLayout,
    private val onAnimationEnd: (() -> Unit)?
) : Runnable {
    override fun run() {
        cpsView.visibility = View.GONE
        // Clearing translation, scale and alpha means the next animation starts from the identity
        // transform, not from where this one ended.
        cpsView.translationX = 0f
        cpsView.translationY = 0f
        cpsView.scaleX = 1f
        cpsView.scaleY = 1f
        cpsView.alpha = 1f
        // The badge is made visible before the callback runs, so the callback already sees it
        // shown.
        sideBarCps.visibility = View.VISIBLE
        // The callback is optional; when it is null the reset still happens.
        onAnimationEnd?.invoke()
    }
}
