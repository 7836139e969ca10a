/*
 * Captures playback position, duration, status and rate, along with the time they were sampled.
 */
package app.danmaku

data class DanmakuPlayback(
    val positionMs: Long,
    val durationMs: Long,
    val status: String,
    val playbackRate: Double,
    val sampledAtMs: Long,
)
