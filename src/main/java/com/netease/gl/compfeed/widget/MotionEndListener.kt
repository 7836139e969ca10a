/*
 * Finishes a card motion when its animator ends, but only if that animator is still the window's
 * active one. It applies a final transition sample and clears the active animator. It then
 * notifies the window and the optional callback and logs the timings.
 */
package com.netease.gl.compfeed.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.os.SystemClock
import com.netease.gl.glbase.util.log.Logger
import kotlin.jvm.internal.Ref

class MotionEndListener(
    private val window: FloatWebWindow,
    private val edge: RectF,
    private val source: RectF,
    private val onEnd: (() -> Unit)?,
    private val animationStartedAt: Ref.LongRef,
    private val maxFrameGapMs: Ref.LongRef
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // An animator that was replaced ends silently, so it cannot overwrite the newer motion's
        // frame or state.
        if (window.activeAnimator !== animation) return
        // Samples with the fixed value 300 rather than the animator's last value, so the final
        // frame does not depend on the last update.
        window.applyFrame(
            CardTransitionCurves.sampleTransition(
                300f,
                window.mScreenWidth,
                window.mScreenHeight,
                edge,
                source
            )
        )
        window.activeAnimator = null
        // Taken before the callbacks run, so handoffMs measures the time spent in onMotionEnded
        // and onEnd.
        val endedAt = SystemClock.uptimeMillis()
        window.onMotionEnded()
        onEnd?.invoke()
        Logger.info(
            "FloatWebWindow",
            "collectMotion: end target=$edge elapsedMs=" +
                "${SystemClock.uptimeMillis() - animationStartedAt.element} " +
                "maxFrameGapMs=${maxFrameGapMs.element} " +
                "handoffMs=${SystemClock.uptimeMillis() - endedAt}"
        )
    }
}
