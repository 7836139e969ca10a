/*
 * Represents one danmaku with its timestamp and like state; uid and source default to null.
 */
package app.danmaku

data class DanmakuItem(
    val danmakuId: String,
    val content: String,
    val timestampMs: Long,
    val liked: Boolean,
    val likeCount: Long,
    val isMine: Boolean,
    val uid: String? = null,
    val source: String? = null,
)
