package danmaku

/**
 * 弹幕点赞请求。
 *
 * @property [contentId] 视频 feedId / articleId
 * @property [danmakuId] 弹幕 id
 * @property [liked] 赞态：true==点赞 / false==取消赞
 */
data class DanmakuLikeRequest(
    val contentId: String,
    val uid: String,
    val danmakuId: String,
    val liked: Boolean = true
)
