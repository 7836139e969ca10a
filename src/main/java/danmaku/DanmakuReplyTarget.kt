package danmaku

/**
 * 弹幕回复目标。
 *
 * @property [feedId] 视频 feedId / articleId
 * @property [id] 父评论 id
 * @property [text] 父文本
 * @property [positionMs] 父弹幕时间戳
 */
data class DanmakuReplyTarget(
    val feedId: String,
    val id: String,
    val text: String,
    val positionMs: Long
)
