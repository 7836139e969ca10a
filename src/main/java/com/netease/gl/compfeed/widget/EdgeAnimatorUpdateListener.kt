/*
 * Runs once per animation frame. It records the largest gap between consecutive frame callbacks
 * into a shared holder. It then samples the card transition at the animator's current value,
 * between the edge and source rectangles, and applies the result to the window.
 */
package com.netease.gl.compfeed.widget

import android.animation.ValueAnimator
import android.graphics.RectF
import android.os.SystemClock
import kotlin.jvm.internal.Ref

internal class EdgeAnimatorUpdateListener(
    private val lastFrameAt: Ref.LongRef,
    private val maxFrameGapMs: Ref.LongRef,
    private val window: FloatWebWindow,
    private val edge: RectF,
    private val source: RectF
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val now = SystemClock.uptimeMillis()
        // Zero means there was no earlier frame, so the first update only stores the timestamp.
        // For example, frames at 100 and 133 record a gap of 33.
        if (lastFrameAt.element != 0L) {
            maxFrameGapMs.element = maxOf(
                maxFrameGapMs.element,
                now - lastFrameAt.element
            )
        }
        lastFrameAt.element = now
        window.applyFrame(
            CardTransitionCurves.sampleTransition(
                it.animatedValue as Float,
                window.mScreenWidth,
                window.mScreenHeight,
                edge,
                source
            )
        )
    }
}
