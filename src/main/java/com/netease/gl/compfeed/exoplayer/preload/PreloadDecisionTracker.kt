/*
 * Counts the tasks created under one decision, then finish sends that decision's attribution, with
 * the count, to the logger once.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal class PreloadDecisionTracker(
    private val decision: VideoPreloadDecision,
    private val logger: PreloadAttributionLogger
) {
    private var createdTaskCount: Int = 0
    private var finished: Boolean = false

    fun onTaskCreated() {
        createdTaskCount += 1
    }

    fun finish() {
        // Repeat calls are ignored, so tasks counted after the first finish never reach the
        // logger.
        if (finished) {
            return
        }
        finished = true
        logger.log(decision.toAttribution(createdTaskCount = createdTaskCount))
    }
}
