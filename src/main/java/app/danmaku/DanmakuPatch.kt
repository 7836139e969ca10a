/*
 * Holds optional like-state fields; both are nullable and default to null.
 */
package app.danmaku

data class DanmakuPatch(
    val liked: Boolean? = null,
    val likeCount: Long? = null,
)
