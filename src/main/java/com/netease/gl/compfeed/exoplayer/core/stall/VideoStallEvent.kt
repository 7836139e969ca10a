package com.netease.gl.compfeed.exoplayer.core.stall

/**
 * 卡顿告警：触发原因、场景，以及触发时的缓冲次数与累计缓冲时长(ms)。
 */
data class VideoStallEvent(
    val reason: VideoStallReason,
    val scene: VideoStallScene,
    val bufferingCount: Int,
    val bufferingDurationMs: Long,
)
