/*
 * Maps a scroll offset and remaining distance to progress from 0 to 1, and tests that both views
 * show.
 */
package com.netease.gl.selfv2

import kotlin.ranges.coerceIn

fun computeScrollFraction(offsetPx: Int, distancePx: Long): Float {
    val clampedOffset = offsetPx.coerceAtLeast(0).toLong()
    val denominator = distancePx + clampedOffset

    // For example, offset 20 and distance -50 give a denominator of -30, so the result is 1.
    if (denominator <= 0L) {
        return if (clampedOffset > 0L) 1f else 0f
    }

    return (clampedOffset.toDouble() / denominator.toDouble())
        .toFloat()
        .coerceIn(0f, 1f)
}

/** 背景与候选内容均实际可见才算重叠。 */
internal fun bothShown(backgroundShown: Boolean, contentShown: Boolean): Boolean =
    backgroundShown && contentShown
