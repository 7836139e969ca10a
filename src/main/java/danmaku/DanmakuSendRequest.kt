package danmaku

/**
 * 视频弹幕发送请求。
 */
data class DanmakuSendRequest(
        val feedId: String,
        val uid: String,
        val text: String,
        val positionMs: Long,
        val replyDanmakuId: String? = null,
        val pageId: String? = null,
        val presetId: String? = null,
        val maxContentLength: Int = DanmakuSendValidator.MAX_CODE_POINTS
)
