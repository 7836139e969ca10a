/*
 * Turns an anchor's top into three fractions of the layout height, returned as far, mid, near,
 * with minPosition ≤ far ≤ mid ≤ near ≤ 1.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

internal fun computeScrollPositions(
    anchorTopInLayoutPx: Int,
    layoutHeightPx: Int,
    farOffsetPx: Int,
    midOffsetPx: Int,
    nearOffsetPx: Int,
    minPosition: Float,
): FloatArray {
    if (layoutHeightPx <= 0) {
        return floatArrayOf(minPosition, minPosition, minPosition)
    }

    val layoutHeight = layoutHeightPx.toFloat()
    // Example: anchor 800, height 1000 and offsets 600, 400, 200 give far 0.2, mid 0.4, near 0.6.
    // Each later value is capped by the one before it.
    val near = ((anchorTopInLayoutPx - nearOffsetPx) / layoutHeight).coerceIn(minPosition, 1f)
    val mid = ((anchorTopInLayoutPx - midOffsetPx) / layoutHeight).coerceIn(minPosition, near)
    val far = ((anchorTopInLayoutPx - farOffsetPx) / layoutHeight).coerceIn(minPosition, mid)
    return floatArrayOf(far, mid, near)
}

internal fun isChatPageEnabled(isChatPage: Boolean): Boolean = isChatPage
