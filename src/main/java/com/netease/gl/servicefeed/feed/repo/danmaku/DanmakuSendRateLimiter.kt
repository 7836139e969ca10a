package com.netease.gl.servicefeed.feed.repo.danmaku

import android.os.SystemClock
import java.util.ArrayDeque

/**
 * In-memory per-UID limiter for danmaku sends: at most [LIMIT] successful sends per [WINDOW_MS]
 * and a single attempt in flight per UID. Only successful sends consume a slot.
 */
class DanmakuSendRateLimiter(
    private val nowMs: () -> Long,
) {

    class Permit(
        val uid: String,
    )

    /** UID -> timestamps of successful sends still inside the window. */
    private val successes = mutableMapOf<String, ArrayDeque<Long>>()

    /** UID -> currently reserved send attempt. */
    private val inFlight = mutableMapOf<String, Permit>()

    /** Reserves a send attempt for [uid], or returns null when it is blank, already in flight or out of quota. */
    @Synchronized
    fun tryAcquire(uid: String): Permit? {
        if (uid.isBlank() || inFlight.containsKey(uid)) return null
        val now = nowMs()
        val window = successes[uid]
        /**
         * Drops timestamps at least WINDOW_MS old. A send recorded at 0 frees its slot for an
         * attempt at 60000.
         */
        while (window != null && window.isNotEmpty() && now - window.first() >= WINDOW_MS) {
            window.removeFirst()
        }
        if (window != null && window.size >= LIMIT) return null
        /**
         * An emptied queue is removed so idle UIDs keep no entry.
         */
        if (window != null && window.isEmpty()) successes.remove(uid)
        return Permit(uid).also { inFlight[uid] = it }
    }

    @Synchronized
    fun release(permit: Permit, success: Boolean) {
        // A permit that is no longer the current one for its UID is ignored, so releasing the same
        // permit twice does nothing.
        if (inFlight[permit.uid] !== permit) return
        inFlight.remove(permit.uid)
        // The timestamp is taken at release, so the window counts from when the send finished.
        if (success) successes.getOrPut(permit.uid) { ArrayDeque() }.addLast(nowMs())
    }

    companion object {
        private const val LIMIT = 6
        private const val WINDOW_MS = 60_000L

        /** Process-wide limiter driven by SystemClock.elapsedRealtime. */
        val shared = DanmakuSendRateLimiter(SystemClock::elapsedRealtime)
    }
}
