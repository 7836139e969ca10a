/*
 * Finishes a dismissal when the slide-out animation ends, in a fixed order: notifies the
 * container, removes the alert from its parent, runs the caller's listener, hands the view to the
 * manager and finally calls onDismissed.
 */
package com.netease.gl.compfeed.alert

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

/**
 * 浮层退出动画结束时：通知 [VoiceAlertContainer]，将浮层从父容器移除，
 * 回调 [endListener]，通知 [NoFloatVoiceAlertManager]，最后调用 [AbsAlertView.onDismissed]。
 */
internal class SlideOutAnimatorListener(
    private val alertView: AbsAlertView,
    private val endListener: (() -> Unit)?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // notify VoiceAlertContainer
        val container = alertView.parent as? VoiceAlertContainer
        // The container is read before removeView, because the alert has no parent after removal.
        container?.onAlertDismissed(alertView)
        // detach from parent
        (alertView.parent as? ViewGroup)?.removeView(alertView)
        endListener?.invoke()
        NoFloatVoiceAlertManager.tryReleaseAlertView(alertView)
        alertView.onDismissed()
    }
}
