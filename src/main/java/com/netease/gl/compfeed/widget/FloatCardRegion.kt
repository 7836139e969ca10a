package com.netease.gl.compfeed.widget

import android.graphics.Rect

/**
 * 浮窗区域快照。
 *
 * @property screenRect 屏幕位置
 * @property minGapPx 最小间距（px）
 * @property zOrder 层级
 */
internal data class FloatCardRegion(
    val screenRect: Rect,
    val minGapPx: Float,
    val zOrder: Int,
) {
    /** 区域宽高均大于 0 时为 true。 */
    val isNonEmpty: Boolean get() = screenRect.width() > 0 && screenRect.height() > 0
}
