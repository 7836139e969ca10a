/*
 * Runs the entrance: places the child one full height above its spot, shows it, animates it back
 * to 0 and then calls onShown.
 */
package com.netease.gl.compfeed.alert

import android.view.View

/**
 * 浮层入场动画：先将浮层移到自身高度之上，再显示并滑入原位，随后通知 [AbsAlertView.onShown]。
 */
internal class SlideInRunnable(
    private val view: View,
    private val alertView: AbsAlertView
) : Runnable {
    override fun run() {
        view.translationY = -view.height.toFloat()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).start()
        alertView.onShown()
    }
}
