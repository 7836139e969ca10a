/*
 * Slides the view up by its own height while fading it out, and hands removal and the end callback
 * to FadeOutAnimationListener.
 */
package com.netease.gl.compfeed.alert

import android.view.View

class FadeOutAnimationRunnable(
    private val view: View,
    private val alertView: AbsAlertView,
    private val endListener: (() -> Unit)?
) :
    Runnable {

    override fun run() {
        // Height is read when this runs; for a view that is not laid out yet it is 0, so the view
        // only fades.
        view.animate()
            .translationY(-view.height.toFloat())
            .alpha(0f)
            .setListener(FadeOutAnimationListener(alertView, endListener))
            .start()
    }
}
