package com.netease.gl.compfeed.exoplayer.danmaku.actions

/**
 * A rect in units of its container, 0..1 on each axis.
 */
internal data class DanmakuMenuNormalizedRect(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
) {
    /**
     * Finite, with a positive size, and lying wholly inside 0..1.
     */
    val isNormalized: Boolean
        get() = x.isFinite() && y.isFinite() && width.isFinite() && height.isFinite() &&
            x >= 0f && y >= 0f && width > 0f && height > 0f &&
            x + width <= 1f && y + height <= 1f
}
