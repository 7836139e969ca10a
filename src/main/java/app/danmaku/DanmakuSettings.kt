/*
 * Holds danmaku display settings; only opacityCustomized is optional, defaulting to null.
 */
package app.danmaku

data class DanmakuSettings(
    val enabled: Boolean,
    val opacity: Double,
    val speed: String,
    val maxLines: Int,
    val fontLevel: Int,
    val fontSize: Double,
    val opacityCustomized: Boolean? = null,
)
