/*
 * Emits the remaining milliseconds of a countdown about once per interval, then emits 0 once and
 * returns. A duration of zero or less emits only 0.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Long>.countDownFlow(durationMs: Long, intervalMs: Long) {
    val startMillis = System.nanoTime()
    do {
        val elapsedTime =  (System.nanoTime() - startMillis) / 1_000_000
        val remainingTime = durationMs - elapsedTime
        if (remainingTime > 0) {
            emit(remainingTime)
            // Wait until the next interval boundary measured from the start, at least 1 ms
            val delayDuration = (startMillis + intervalMs * (elapsedTime / intervalMs + 1) * (1_000_000) - System.nanoTime()) / (1_000_000)
            // With intervalMs 1000 and 1003 ms elapsed, the target is 2000 ms after start, so the
            // delay is about 997 ms. Aiming at fixed boundaries keeps late wakeups from adding up.
            delay(delayDuration.coerceAtLeast(1))
        } else {
            emit(0)
            break
        }
    } while (true)
}
