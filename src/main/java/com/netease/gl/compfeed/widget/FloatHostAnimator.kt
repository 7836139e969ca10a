/*
 * Moves a point from a start to an end position over a set time, using Choreographer frame
 * callbacks and passing eased coordinates to onFrame. start stores the endpoints and start time
 * and posts the first callback. Each frame, run() works out progress from elapsed uptime and posts
 * again until progress reaches 1. The optional EndListener is told once why the animation ended:
 * finished, cancelled, or replaced by a new start.
 */
package com.netease.gl.compfeed.widget

import android.os.SystemClock
import android.view.Choreographer

class FloatHostAnimator(
    private val durationMs: Long = 180L,
    private val onFrame: (Float, Float) -> Unit
) : Runnable {

    enum class EndReason {
        FINISHED, CANCELLED, SUPERSEDED
    }

    fun interface EndListener {
        fun onEnd(reason: EndReason)
    }

    /**
     * Choreographer.getInstance belongs to the calling thread and needs a Looper, so the animator
     * must be built and driven on such a thread.
     */
    private val choreographer = Choreographer.getInstance()
    private var isRunning = false
    private var listener: EndListener? = null

    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private var startTime = 0L
    private var runningDurationMs = durationMs

    /**
     * The frame callback just calls run(), so the class can also be posted as a Runnable.
     */
    private val frameCallback =
        object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                run()
            }
        }

    fun startWithDefaultDuration(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        listener: EndListener?
    ) {
        start(startX, startY, endX, endY, durationMs, listener)
    }

    fun start(startX: Float, startY: Float, endX: Float, endY: Float, durationMs: Long, listener: EndListener?) {
        // The old listener hears SUPERSEDED before the new listener is stored.
        if (isRunning) {
            finishWithReason(EndReason.SUPERSEDED)
        }
        removeFrameCallbacks()
        this.startX = startX
        this.startY = startY
        this.endX = endX
        this.endY = endY
        this.listener = listener
        this.runningDurationMs = durationMs
        startTime = SystemClock.uptimeMillis()
        isRunning = true
        choreographer.postFrameCallback(frameCallback)
    }

    fun cancel() {
        if (!isRunning) return
        finishWithReason(EndReason.CANCELLED)
    }

    override fun run() {
        if (!isRunning) return
        val elapsed = SystemClock.uptimeMillis() - startTime
        // A duration of zero or less jumps to the end on the first frame.
        val linearProgress = if (runningDurationMs <= 0) 1f
        else (elapsed.toFloat() / runningDurationMs).coerceIn(0f, 1f)
        // Example: 90ms into a 180ms run gives linear 0.5 and eased 0.75, so x moving from 0 to
        // 100 is drawn at 75.
        val progress = easeOutQuad(linearProgress)
        val x = startX + (endX - startX) * progress
        val y = startY + (endY - startY) * progress
        onFrame(x, y)
        if (linearProgress < 1f) {
            choreographer.postFrameCallback(frameCallback)
        } else {
            isRunning = false
            // The listener is cleared before it is called, so a callback that calls start keeps
            // its new listener.
            val cb = listener
            listener = null
            cb?.onEnd(EndReason.FINISHED)
        }
    }

    private fun easeOutQuad(t: Float): Float {
        val inv = 1f - t
        return 1f - inv * inv
    }

    private fun removeFrameCallbacks() {
        choreographer.removeFrameCallback(frameCallback)
    }

    /**
     * Removes any pending frame before telling the listener, so no further onFrame follows the end
     * report.
     */
    private fun finishWithReason(reason: EndReason) {
        removeFrameCallbacks()
        isRunning = false
        val cb = listener
        listener = null
        cb?.onEnd(reason)
    }
}
