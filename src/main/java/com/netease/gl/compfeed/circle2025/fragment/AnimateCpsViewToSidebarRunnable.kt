/*
 * Finishes handing off from the floating view to the sidebar badge. It hides the view and resets
 * its translation, scale and alpha to their defaults, so it shows untransformed if made visible
 * again. It then reveals the badge.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.view.View
import com.netease.gl.compfeed.circle2025.view.RedBookCpsView
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout

class AnimateCpsViewToSidebarRunnable(
    private val cpsView: RedBookCpsView,
    private val sideBarCps: RedBookSidebarBadgeLayout,
    private val onAnimationEnd: (() -> Unit)?
) : Runnable {

    override fun run() {
        cpsView.visibility = View.GONE
        cpsView.translationX = 0f
        cpsView.translationY = 0f
        cpsView.scaleX = 1f
        cpsView.scaleY = 1f
        cpsView.alpha = 1f
        sideBarCps.visibility = View.VISIBLE
        // The callback runs last, once the badge is visible; a null callback is skipped.
        onAnimationEnd?.invoke()
    }
}
