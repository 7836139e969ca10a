package com.netease.gl.compfeed.aiassistant.log

/**
 * What [ThinkingTracker] reports: a finished step, and the summary when a chain ends.
 */
sealed class ThinkingEvent {

    data class Step(
        val stepName: String?,
        val durationMs: Long
    ) : ThinkingEvent()

    data class Summary(
        val stage: String?,
        val status: String?,
        val reason: String?,
        val durationMs: Long
    ) : ThinkingEvent()
}
