/*
 * Checks danmaku send requests against boundary rules and maps server result codes to user-facing
 * text. validate runs its checks in a fixed order and returns the first failing code, or null if
 * all pass. resolveMessage turns such a code, or one from the server, into text and prefers a
 * non-blank server message. Every length limit goes through normalizeMaxLength, so a non-positive
 * limit becomes 30 code points.
 */
package danmaku

/**
 * 视频弹幕发送工具。提供边界校验、服务端 code 文案映射以及长度/进度工具。
 */
object DanmakuSendValidator {

    const val MAX_CODE_POINTS = 30

    // 服务端 code。0 不在此列。
    const val INVALID_RESULT = 40004
    const val TOO_FREQUENT = 40029
    const val UNAVAILABLE = 40033
    const val PRESET_UNAVAILABLE = 958

    /**
     * 将进度限制在 [0, durationMs] 内；时长未知（<= 0）时只保证不为负。
     */
    fun clampPosition(positionMs: Long, durationMs: Long): Long {
        // Example: position 7000 with duration 5000 gives 5000. With duration 0 or -1, position
        // -200 gives 0 and 9000 stays 9000.
        return if (durationMs > 0L) positionMs.coerceIn(0L, durationMs) else positionMs.coerceAtLeast(0L)
    }

    fun countCodePoints(text: String): Int {
        // Counts Unicode code points, not UTF-16 chars, so an emoji stored as a surrogate pair
        // counts as one character toward the limit.
        return text.codePointCount(0, text.length)
    }

    fun normalizeMaxLength(value: Int): Int {
        // Zero or negative limits fall back to MAX_CODE_POINTS, so 0 or -5 both give 30.
        return if (value > 0) value else MAX_CODE_POINTS
    }

    /**
     * 服务端 code -> 用户可读文案。优先使用服务端 message；仅在 message 为空时回退。
     */
    fun resolveMessage(code: Int, serverMessage: String = "", maxContentLength: Int = MAX_CODE_POINTS): String {
        val fallback = when (code) {
            953, 954 -> "弹幕已失效，请重新选择"
            955 -> "内容包含敏感信息，换个说法"
            956 -> "播放进度异常，请稍后再试"
            920 -> "请输入弹幕内容"
            // The shown limit is normalized the same way validate normalizes it, so a limit of -1
            // is shown as 30.
            921 -> "弹幕最多输入" + normalizeMaxLength(maxContentLength) + "个字"
            958 -> "该弹幕暂不可发送，请稍后再试"
            959 -> "该内容已失效，暂时无法发送弹幕"
            961 -> "播放进度异常，请稍后再试"
            TOO_FREQUENT -> "发送太频繁，请稍后再试"
            UNAVAILABLE -> "暂时无法发送弹幕，请稍后再试"
            INVALID_RESULT -> "发送结果异常，请稍后查看"
            else -> "发送失败，请稍后再试"
        }
        // A whitespace-only server message counts as absent, and the fallback text is used.
        return serverMessage.takeUnless { it.isBlank() } ?: fallback
    }

    /**
     * 校验请求。通过返回 null；未通过返回服务端 code。
     */
    fun validate(request: DanmakuSendRequest): Int? {
        val pid = request.presetId
        val presetFlow = (pid != null && pid.isNotBlank())
        val maxCodePoints = normalizeMaxLength(request.maxContentLength)
        // Only the first failing check's code is returned, so a request with a blank uid and empty
        // text reports UNAVAILABLE, not 920.
        return when {
            request.feedId.isBlank() || request.uid.isBlank() ->
                UNAVAILABLE
            pid != null && pid.isBlank() ->
                PRESET_UNAVAILABLE
            // A non-blank presetId skips both text checks, so a preset send may carry empty or
            // over-long text.
            !presetFlow && request.text.isBlank() ->
                920
            !presetFlow && countCodePoints(request.text) > maxCodePoints ->
                921
            request.positionMs < 0L ->
                956
            request.replyDanmakuId != null && request.replyDanmakuId.isBlank() ->
                953
            else -> null
        }
    }
}
