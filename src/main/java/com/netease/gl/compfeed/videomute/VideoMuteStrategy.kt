/*
 * Contract for mute decisions: a possibly null synchronous decision, a stream of decisions, and an
 * experiment check.
 */
package com.netease.gl.compfeed.videomute

import io.reactivex.Observable

interface VideoMuteStrategy {
    fun isExperimentEnabled(): Boolean

    fun decide(input: VideoMuteStrategyInput): VideoMuteStrategyResult?

    fun decideAsync(input: VideoMuteStrategyInput): Observable<VideoMuteStrategyResult>

    companion object
}
