package com.netease.gl.compfeed.immerseVideo.watchTimeTask

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 观看时长计时器：start 开始一段计时，每秒回调一次 onTick(累计秒数)；一段计时达到 maxMs 时自动停止并回调
 * onStop(本段时长)。pause 手动停止本段并返回本段时长。elapsedMs 为所有段的累计时长。
 */
class WatchTimeTickTimer(
    private val scope: CoroutineScope,
    private val onTick: (totalSeconds: Long) -> Unit,
    private val onStop: (playedMs: Long) -> Unit,
) {
    private var job: Job? = null
    private var finishedMs = 0L
    private var segmentStart = 0L
    private var maxMs = Long.MAX_VALUE

    val elapsedMs: Long
        get() = finishedMs + peekRunningDeltaMs()

    /** 正在进行的这段计时已走过的时长，暂停时为 0。 */
    fun peekRunningDeltaMs(): Long =
        if (segmentStart == 0L) 0L else SystemClock.elapsedRealtime() - segmentStart

    fun start(maxMs: Long) {
        this.maxMs = maxMs
        if (segmentStart != 0L || maxMs <= 0L) {
            return
        }
        segmentStart = SystemClock.elapsedRealtime()
        job = scope.launch {
            while (isActive) {
                delay(TICK_MS)
                val segmentMs = peekRunningDeltaMs()
                onTick(elapsedMs / 1000L)
                if (segmentMs >= this@WatchTimeTickTimer.maxMs) {
                    onStop(stopSegment())
                    break
                }
            }
        }
    }

    fun updateMaxMs(maxMs: Long) {
        this.maxMs = maxMs
    }

    /** 停止本段计时，返回本段时长；未在计时时返回 0。 */
    fun pause(): Long = if (segmentStart == 0L) 0L else stopSegment()

    fun cancel() {
        job?.cancel()
        job = null
        segmentStart = 0L
    }

    private fun stopSegment(): Long {
        val played = peekRunningDeltaMs()
        finishedMs += played
        segmentStart = 0L
        job?.cancel()
        job = null
        return played
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
