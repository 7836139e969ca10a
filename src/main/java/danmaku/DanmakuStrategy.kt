/*
 * Holds display strategy settings. By default it is disabled, with a 30-code-point limit and
 * 6-second bubbles.
 */
package danmaku

/**
 * 展示策略。
 */
data class DanmakuStrategy(
        val enabled: Boolean = false,
        val maxContentLength: Int = DanmakuSendValidator.MAX_CODE_POINTS,
        val bubbleDurationSec: Int = DEFAULT_BUBBLE_DURATION_SEC,
        val entry: DanmakuEntryStrategy? = null
) {
    companion object {
        const val DEFAULT_BUBBLE_DURATION_SEC = 6
    }
}
