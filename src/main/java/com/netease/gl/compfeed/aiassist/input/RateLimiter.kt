package com.netease.gl.compfeed.aiassist.input

import android.os.SystemClock

/**
 * Allows at most [maxCount] sends within [windowMs]; [remainingSeconds] tells how long until the next
 * one is allowed (0 when it is).
 */
class RateLimiter(
    private val maxCount: Int = 5,
    private val windowMs: Long = 10_000L
) {

    private val sendTimes = ArrayDeque<Long>()

    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        trim(now)
        if (sendTimes.size >= maxCount) return false
        sendTimes.addLast(now)
        return true
    }

    fun remainingSeconds(): Int {
        val now = SystemClock.elapsedRealtime()
        trim(now)
        if (sendTimes.size < maxCount) return 0
        val waitMs = sendTimes.first() + windowMs - now
        return ((waitMs + 999) / 1000).toInt().coerceAtLeast(0)
    }

    private fun trim(now: Long) {
        while (sendTimes.isNotEmpty() && now - sendTimes.first() >= windowMs) {
            sendTimes.removeFirst()
        }
    }
}
