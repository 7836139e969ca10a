/*
 * Records one danmaku change; item and patch both default to null.
 */
package app.danmaku

data class DanmakuDataChange(
    val type: String,
    val contentId: String,
    val change: String,
    val danmakuId: String,
    val item: DanmakuItem? = null,
    val patch: DanmakuPatch? = null,
)
