package danmaku

/**
 * 弹幕删除请求。
 *
 * @property [contentId] 视频 feedId / articleId
 * @property [uid] 删除者 uid
 * @property [danmakuId] 待删除弹幕 id
 */
data class DanmakuDeleteRequest(
    val contentId: String,
    val uid: String,
    val danmakuId: String
)
