/*
 * Viewport width and height as doubles, with a safe area given as a DanmakuRect.
 */
package app.danmaku

data class DanmakuViewport(
    val width: Double,
    val height: Double,
    val safeRect: DanmakuRect,
)
