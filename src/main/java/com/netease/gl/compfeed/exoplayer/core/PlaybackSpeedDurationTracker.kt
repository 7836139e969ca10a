/*
 * Splits play time into segments keyed by playback speed and entrance, to be reported as JSON.
 * Time runs from onPlayStart or a speed change until a pause, a speed change or a statistics call,
 * and a non-zero start time marks a running period. The currentTime passed to onPlayStart must be
 * on the SystemClock.elapsedRealtime scale, since the other methods measure against that clock.
 */
package com.netease.gl.compfeed.exoplayer.core

import android.os.SystemClock
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class PlaybackSpeedDurationTracker {
    private val speedSegments = mutableListOf<PlaybackSpeedSegment>()

    private var currentSpeed = 1.0f
    private var currentSpeedStartTime = 0L
    private var currentSpeedDuration = 0L
    private var currentEntrance: String? = null

    private fun addDuration(speed: Float, duration: Long, entrance: String?) {
        // Stretches of 50 ms or less are dropped; for example, a speed change at 4000 followed by
        // a pause at 4040 adds nothing.
        if (duration <= 50) {
            return
        }
        val speedStr = formatSpeed(speed)
        // extend the latest segment when speed and entrance are unchanged
        val existing = speedSegments.lastOrNull()
        // Only the last segment is merged, so going from 1.0 to 1.5 and back to 1.0 yields three
        // segments.
        if (existing != null && existing.playSpeed == speedStr && existing.entrance == entrance) {
            existing.playTime += duration
        } else {
            speedSegments.add(PlaybackSpeedSegment(playSpeed = speedStr, playTime = duration, entrance = entrance))
        }
    }

    /**
     * Uses Float.toString, so 1.5f becomes 1.5, and the match in addDuration compares these
     * strings.
     */
    private fun formatSpeed(speed: Float): String {
        return speed.toString()
    }

    fun onPlayPause(currentTime: Long) {
        if (currentSpeedStartTime > 0) {
            currentSpeedDuration += (currentTime - currentSpeedStartTime).coerceAtLeast(0L)
            addDuration(currentSpeed, currentSpeedDuration, currentEntrance)
            currentSpeedStartTime = 0L
        }
    }

    fun onPlayStart(speed: Float, currentTime: Long) {
        currentSpeed = speed
        currentSpeedStartTime = currentTime
    }

    fun onSpeedChanged(newSpeed: Float, entrance: String?) {
        if (currentSpeedStartTime > 0) {
            val currentTime = SystemClock.elapsedRealtime()
            currentSpeedDuration += (currentTime - currentSpeedStartTime).coerceAtLeast(0L)
            addDuration(currentSpeed, currentSpeedDuration, currentEntrance)
            // Restarts the clock for the new speed without stopping play.
            currentSpeedStartTime = SystemClock.elapsedRealtime()
        }
        currentSpeed = newSpeed
        currentEntrance = entrance
        currentSpeedDuration = 0L
    }

    fun reset() {
        speedSegments.clear()
        currentSpeed = 1.0f
        currentSpeedStartTime = 0L
        currentSpeedDuration = 0L
    }

    fun setSpeedEntrance(entrance: String?) {
        currentEntrance = entrance
    }

    fun statisticsDurationJson(): String {
        // Folds in the running period without clearing the start time.
        if (currentSpeedStartTime > 0) {
            val currentTime = SystemClock.elapsedRealtime()
            currentSpeedDuration += (currentTime - currentSpeedStartTime).coerceAtLeast(0L)
            addDuration(currentSpeed, currentSpeedDuration, currentEntrance)
        }
        val fallback = Util.d("")
        if (speedSegments.isEmpty()) {
            return fallback
        }
        return JsonUtil.toJsonString(speedSegments.map { it.toLogMap() }) ?: fallback
    }
}
