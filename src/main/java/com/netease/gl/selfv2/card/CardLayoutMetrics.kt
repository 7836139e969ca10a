/*
 * Holds the size constants and pure helpers for laying out card rows: pixel widths derived from
 * density, plus row and spacer counts for a four-per-row grid. Any non-positive width or density
 * returns 0, so callers get an empty layout instead of a negative size.
 */
package com.netease.gl.selfv2.card

import com.google.android.flexbox.AlignItems
import com.netease.gl.selfv2.WidthBreakpoints
import kotlin.math.roundToInt

/**
 * 卡片行布局使用的尺寸常量，以及宽度、行数与补齐空位的计算。
 */
object CardLayoutMetrics {

    /** 每行固定列数（4 张卡 + 空位补齐）。 */
    const val ITEMS_PER_ROW = 4

    /** 双列模式下卡片宽度上限（dp）。 */
    const val DOUBLE_COLUMN_CAP_DP = 466f

    /** 单列模式下卡片宽度上限（dp）。 */
    const val SINGLE_COLUMN_CAP_DP = 530f

    /** 卡片左右外扩总量（dp），计算卡片宽度时从可用宽度中扣除。 */
    const val FRAME_HORIZONTAL_MARGIN_TOTAL_DP = 24f

    /** 工具卡宽度（dp）。 */
    const val TOOL_ITEM_WIDTH_DP = 66f

    /** 每一行卡片的对齐方式：[AlignItems.FLEX_START]（顶对齐）。 */
    val rowAlignItems: Int = AlignItems.FLEX_START

    /** 左视口扣除 90dp 后的可用宽度（px）；[availableWidthPx] 大于 0 时不超过它。 */
    fun leftViewportContentWidthPx(leftViewportPx: Int, availableWidthPx: Int, density: Float): Int {
        // For example, a 1080px viewport at density 3 loses 270px, leaving 810. An available width
        // of 700 then caps the result at 700.
        if (leftViewportPx <= 0 || density <= 0f) return 0
        val widthPx = leftViewportPx - (density * 90f).roundToInt()
        if (widthPx <= 0) return 0
        return if (availableWidthPx > 0) widthPx.coerceAtMost(availableWidthPx) else widthPx
    }

    /** 工具卡宽度（px）：59.4dp，至少 1px；[frameWidthPx] 大于 0 时不超过其四分之一。 */
    fun itemWidthPx(frameWidthPx: Int, density: Float): Int {
        if (density <= 0f) return 0
        // The width is truncated, not rounded. At density 2.75, 163.35 becomes 163px, and a 600px
        // frame would cap it at 150.
        val widthPx = (density * 59.4f).toInt().coerceAtLeast(1)
        if (frameWidthPx <= 0) return widthPx
        return widthPx.coerceAtMost(frameWidthPx / ITEMS_PER_ROW).coerceAtLeast(1)
    }

    /** 卡片宽度（px）：可用宽度扣除左右外扩后，结合单列 / 双列宽度上限计算。 */
    fun cardWidthPx(availableWidthPx: Int, inDoubleColumns: Boolean, density: Float): Int {
        // The 24dp margin and the per-mode cap are both converted with the same density. At
        // density 3 that is 72px of margin and a 1398px double-column cap.
        if (availableWidthPx <= 0 || density <= 0f) return 0
        return WidthBreakpoints.clampContentWidth(
            availableWidthPx - (FRAME_HORIZONTAL_MARGIN_TOTAL_DP * density).roundToInt(),
            ((if (inDoubleColumns) DOUBLE_COLUMN_CAP_DP else SINGLE_COLUMN_CAP_DP) * density).roundToInt(),
        )
    }

    /** 按每行 [ITEMS_PER_ROW] 格计算的行数 */
    fun getRowCount(itemCount: Int): Int {
        if (itemCount <= 0) return 0
        // This is ceiling division: 9 items give (9 + 3) / 4 = 3 rows.
        return (itemCount + ITEMS_PER_ROW - 1) / ITEMS_PER_ROW
    }

    /** 末行补齐到 [ITEMS_PER_ROW] 格所需的空位数。 */
    fun getEmptySlotCount(itemCount: Int): Int {
        if (itemCount <= 0) return 0
        // For example, 9 items leave a remainder of 1, so 3 spacers fill the last row.
        val remainder = itemCount % ITEMS_PER_ROW
        if (remainder == 0) return 0
        return ITEMS_PER_ROW - remainder
    }
}
