/*
 * Pure timing helpers for quick danmaku presets, working in playback milliseconds, where a
 * negative previous time means no earlier position exists. presetsInWindow picks the presets due
 * after a forward move, and isWithinPlaybackStep checks that a move stays within three seconds.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import danmaku.DanmakuPreset

object DanmakuQuickRules {
    const val SEND_INTERVAL_MS = 300L
    const val MAX_PLAYBACK_STEP_MS = 3_000L
    const val FALLBACK_DISPLAY_MS = 6_000L

    fun pickLaterTimestamp(previousMs: Long, currentMs: Long): Long {
        // Example: previous 5000 and current 4000 keep 5000; previous -1 takes current.
        return if (previousMs < 0L || currentMs > previousMs) currentMs else previousMs
    }

    fun toDisplayMs(durationSec: Int): Long {
        // Zero or negative seconds fall back to 6000 ms; 4 seconds give 4000.
        return if (durationSec > 0) durationSec * 1_000L else FALLBACK_DISPLAY_MS
    }

    /** Returns the presets due in (previousMs, currentMs] that share the earliest timestamp. */
    fun presetsInWindow(
        presets: List<DanmakuPreset>,
        previousMs: Long,
        currentMs: Long,
    ): List<DanmakuPreset> {
        // Example: presets at 1200, 1200 and 1500 in the window (1000, 2000] return only the two
        // at 1200, ordered by sort, then presetId.
        if (previousMs < 0L || currentMs <= previousMs) return emptyList()

        val due = presets
            .asSequence()
            .filter { it.timestampMs > previousMs && it.timestampMs <= currentMs }
            .toList()
        val earliest = due.minOfOrNull(DanmakuPreset::timestampMs) ?: return emptyList()

        return due
            .asSequence()
            .filter { it.timestampMs == earliest }
            .sortedWith(
                compareBy(
                    DanmakuPreset::sort,
                    DanmakuPreset::timestampMs,
                    DanmakuPreset::presetId,
                ),
            )
            .toList()
    }

    fun isWithinPlaybackStep(previousMs: Long, currentMs: Long): Boolean {
        // Backward moves always pass because their difference is negative.
        return previousMs < 0L || currentMs - previousMs <= MAX_PLAYBACK_STEP_MS
    }
}
