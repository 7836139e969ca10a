package com.netease.gl.compfeed.exoplayer.core.stall

import android.os.SystemClock

/**
 * 统计一次点播播放内的缓冲(卡顿)：start/stop 包住每次缓冲，按 [VideoStallRules.Rule] 判断，
 * 超出时回调一次 onWarning，直到 reset/applyRule。
 */
class VideoStallDetector(
    private val onWarning: (VideoStallEvent) -> Unit,
) {
    /** 卡顿时长的采样间隔(ms)。 */
    val DATA_SAMPLE_TIME = 1000

    private var rule: VideoStallRules.Rule? = null
    private var stallStartTime = 0L
    private var bufferingCount = 0
    private var finishedStallMs = 0L
    private var warned = false

    /** 当前这次缓冲已持续的时长(ms)，未在缓冲时为 0。 */
    val stallDuration: Int
        get() = if (stallStartTime == 0L) 0 else (SystemClock.elapsedRealtime() - stallStartTime).toInt()

    fun applyRule(rule: VideoStallRules.Rule) {
        this.rule = rule
        reset()
    }

    fun start() {
        if (stallStartTime != 0L) {
            return
        }
        stallStartTime = SystemClock.elapsedRealtime()
        bufferingCount++
        val rule = rule ?: return
        if (bufferingCount >= rule.maxBufferingCount) {
            warn(VideoStallReason.BUFFERING_COUNT)
        }
    }

    fun stop() {
        if (stallStartTime == 0L) {
            return
        }
        finishedStallMs += SystemClock.elapsedRealtime() - stallStartTime
        stallStartTime = 0L
        val rule = rule ?: return
        if (finishedStallMs >= rule.maxBufferingDurationMs) {
            warn(VideoStallReason.BUFFERING_DURATION)
        }
    }

    fun reset() {
        stallStartTime = 0L
        bufferingCount = 0
        finishedStallMs = 0L
        warned = false
    }

    /** 下次采样的延迟(ms)；没有规则或不在缓冲时为 null。 */
    fun nextCheckDelay(): Int? {
        val rule = rule
        if (rule == null || stallStartTime == 0L) {
            return null
        }
        if (finishedStallMs + (SystemClock.elapsedRealtime() - stallStartTime) >= rule.maxBufferingDurationMs) {
            warn(VideoStallReason.BUFFERING_DURATION)
        }
        return DATA_SAMPLE_TIME
    }

    private fun warn(reason: VideoStallReason) {
        if (warned) {
            return
        }
        warned = true
        val current = if (stallStartTime == 0L) 0L else SystemClock.elapsedRealtime() - stallStartTime
        onWarning(VideoStallEvent(reason, VideoStallScene.VOD, bufferingCount, finishedStallMs + current))
    }
}
