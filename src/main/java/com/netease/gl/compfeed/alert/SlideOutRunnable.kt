/*
 * Slides the child up by its own height while fading it to transparent, then leaves the end of the
 * animation to SlideOutAnimatorListener.
 */
package com.netease.gl.compfeed.alert

import android.view.View

/**
 * 浮层退出动画：向上滑出并渐隐，结束后由 [SlideOutAnimatorListener] 处理移除。
 */
internal class SlideOutRunnable(
    private val view: View,
    private val alertView: AbsAlertView,
    private val endListener: (() -> Unit)?
) : Runnable {
    override fun run() {
        view.animate().translationY(-view.height.toFloat()).alpha(0f)
            .setListener(SlideOutAnimatorListener(alertView, endListener))
            .start()
    }
}
