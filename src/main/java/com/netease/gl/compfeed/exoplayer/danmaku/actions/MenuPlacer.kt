/*
 * Computes pixel bounds for a menu of a given size inside a container, relative to a normalized
 * anchor and safe area. It checks the inputs, shrinks the safe area by the edge margin, tries
 * above and then below the anchor, and centers the menu horizontally on the anchor while clamping
 * it into that area.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

// Places the menu above the anchor, or below it when there is no room above;
// returns null when it fits in neither place inside the safe area.
internal fun place(
    root: ContainerBounds,
    anchor: DanmakuMenuNormalizedRect,
    safeRect: DanmakuMenuNormalizedRect,
    menuWidth: Int,
    menuHeight: Int,
    gapPx: Int,
    edgeMarginPx: Int
): MenuBounds? {
    // Long arithmetic keeps right minus left from overflowing Int; spans beyond Int.MAX_VALUE are
    // rejected.
    val width = root.right.toLong() - root.left.toLong()
    val height = root.bottom.toLong() - root.top.toLong()
    if (width <= 0L || height <= 0L ||
        width > Int.MAX_VALUE || height > Int.MAX_VALUE ||
        !anchor.isNormalized || !safeRect.isNormalized ||
        menuWidth <= 0 || menuHeight <= 0 ||
        gapPx < 0 || edgeMarginPx < 0
    ) {
        return null
    }
    // ceil on the near edges and floor on the far edges keep the area on whole pixels inside the
    // safe rect.
    val shownAreaLeft = ceil(root.left + safeRect.x * width.toFloat()).toInt() + edgeMarginPx
    val shownAreaTop = ceil(root.top + safeRect.y * height.toFloat()).toInt() + edgeMarginPx
    val shownAreaRight = floor(root.left + width.toFloat() * (safeRect.x + safeRect.width).coerceAtMost(1f)).toInt() - edgeMarginPx
    val shownAreaBottom = floor(root.top + height.toFloat() * (safeRect.y + safeRect.height).coerceAtMost(1f)).toInt() - edgeMarginPx
    if (menuWidth > shownAreaRight - shownAreaLeft || menuHeight > shownAreaBottom - shownAreaTop) return null
    val anchorTop = root.top + anchor.y.toDouble() * height
    val anchorBottom = root.top + (anchor.y + anchor.height).coerceAtMost(1f) * height.toFloat()
    val above = floor(anchorTop - gapPx - menuHeight).toInt()
    val below = ceil(anchorBottom + gapPx).toInt()
    val top = if (above >= shownAreaTop && above.toLong() + menuHeight <= shownAreaBottom) above
        else if (below >= shownAreaTop && below.toLong() + menuHeight <= shownAreaBottom) below
        else return null
    val anchorCenterX = root.left.toDouble() + width.toDouble() * (anchor.x.toDouble() + anchor.width / 2.0)
    // The earlier width check keeps this range non-empty, so coerceIn cannot throw; for example, a
    // 100 px menu centered at x 500 gets left 450.
    val left = (anchorCenterX - menuWidth / 2.0).roundToInt().coerceIn(shownAreaLeft, shownAreaRight - menuWidth)
    return MenuBounds(left = left, top = top, width = menuWidth, height = menuHeight)
}
