/*
 * Places a view one view-height above its resting spot, makes it visible, slides it down into
 * place, then notifies the alert view that it is shown.
 */
package com.netease.gl.compfeed.alert

import android.view.View

class FadeInAnimationRunnable(
    private val view: View,
    private val alertView: AbsAlertView
) :
    Runnable {
    override fun run() {
        view.translationY = -view.height.toFloat()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).start()
        alertView.onViewShow()
    }
}
