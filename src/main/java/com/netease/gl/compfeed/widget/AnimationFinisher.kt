/*
 * Runnable that passes its captured animator, shared timestamp holders and preparation time to the
 * window's finishMotion, so that call can be posted with a delay.
 */
package com.netease.gl.compfeed.widget

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

internal class AnimationFinisher(
    private val window: FloatWebWindow,
    private val animator: ValueAnimator,
    private val animationStartedAt: Ref.LongRef,
    private val lastFrameAt: Ref.LongRef,
    private val preparedAt: Long
) : Runnable {
    override fun run() {
        window.finishMotion(animator, animationStartedAt, lastFrameAt, preparedAt)
    }
}
