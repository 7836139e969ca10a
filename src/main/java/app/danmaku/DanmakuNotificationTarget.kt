/*
 * Identifies a danmaku by id and timestamp, with a companion maximum-timestamp constant.
 */
package app.danmaku

data class DanmakuNotificationTarget(
    val danmakuId: String,
    val timestampMs: Long,
) {
    companion object {
        const val MAX_TIMESTAMP_MS: Long = 9_007_199_254_740_991L
    }
}
