/*
 * When the fade-out ends, removes the alert from its parent, runs the caller's callback, lets
 * NoFloatVoiceAlertManager release the alert, then calls onViewDismiss.
 */
package com.netease.gl.compfeed.alert

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class FadeOutAnimationListener(
    private val alertView: AbsAlertView,
    private val endListener: (() -> Unit)?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // If the parent is null or not a ViewGroup, the removal is skipped.
        val layoutRoot = alertView.parent
        (layoutRoot as? ViewGroup)?.removeView(alertView)
        endListener?.invoke()
        NoFloatVoiceAlertManager.tryReleaseAlertView(alertView)
        alertView.onViewDismiss()
    }
}
