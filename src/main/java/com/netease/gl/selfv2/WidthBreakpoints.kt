/*
 * Width helpers: a breakpoint is reached only when both values are positive; content width is
 * capped at the maximum, and a non-positive maximum means no cap (1200, 840 gives 840).
 */
package com.netease.gl.selfv2

import kotlin.math.min

object WidthBreakpoints {

    fun isBreakpointReached(availableWidthPx: Int, breakpointPx: Int): Boolean {
        return availableWidthPx > 0 && breakpointPx > 0 && availableWidthPx >= breakpointPx
    }

    fun clampContentWidth(availableWidthPx: Int, maxContentWidthPx: Int): Int {
        if (availableWidthPx <= 0) return 0
        if (maxContentWidthPx <= 0) return availableWidthPx
        return min(availableWidthPx, maxContentWidthPx)
    }
}
