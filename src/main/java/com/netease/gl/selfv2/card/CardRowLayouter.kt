/*
 * Rebuilds a FlexboxLayout as a column of rows holding four cells each, taking card widths and row
 * spacing from the caller. Each holder is reset and detached before being added, and invisible
 * spacers pad the last row. Because the row count is taken from the padded list, every row has
 * exactly four cells.
 */
package com.netease.gl.selfv2.card

import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.netease.gl.self.ui.view.EntranceItemHolder

/**
 * 把卡片 ViewHolder 列表按"4 卡一行 + 末尾空位 spacer 补齐"规则灌入 [FlexboxLayout]。
 *
 * 设计要点：
 *   - 每张卡使用调用方传入的固定宽度。
 *   - **空槽用不可见 spacer + justifyContent=SPACE_BETWEEN** 排布。
 *   - **每行强制 4 格**（不足补 spacer），整表每行一致。
 *
 * 调用方负责算好卡片宽度与行间距，本类只管"摆"。
 */
object CardRowLayouter {

    /**
     * 把 [viewHolderList] 摆进 [container]，每行 4 格，空槽由 spacer 补齐。
     *
     * @param container 承载各行的 FlexboxLayout，摆放前会先清空。
     * @param itemWidthPx 卡片宽度（绝对 px）。
     * @param rowSpacingPx 每行之间的间距（绝对 px）。
     */
    fun layoutRows(
        container: FlexboxLayout,
        viewHolderList: List<EntranceItemHolder>,
        itemWidthPx: Int,
        rowSpacingPx: Int,
    ) {
        // Clearing first means repeated calls replace the rows instead of adding to them. An empty
        // list leaves the container empty.
        container.removeAllViews()
        if (viewHolderList.isEmpty()) return
        val ctx = container.context

        // 重置每张卡的显示状态，并从原父容器中摘下后收集。
        val cellViews = ArrayList<View>(viewHolderList.size + CardLayoutMetrics.ITEMS_PER_ROW)
        for (holder in viewHolderList) {
            // The display state is reset on every call, so values set elsewhere do not carry into
            // this grid.
            holder.setFullWidth(true)
            holder.setOffsetX(0f)
            holder.setElevationDp(8f)
            // A view can have only one parent, and addView throws if the root is still attached to
            // an earlier row or container.
            holder.getRootView().let { root ->
                (root.parent as? ViewGroup)?.removeView(root)
                cellViews += root
            }
        }
        // INVISIBLE spacers still take their full width, so SPACE_BETWEEN places the real cards of
        // a short last row at the same x positions as in full rows.
        val spacerCount = CardLayoutMetrics.getEmptySlotCount(cellViews.size)
        repeat(spacerCount) {
            View(ctx).apply { visibility = View.INVISIBLE }.also { cellViews += it }
        }

        // This count is taken after padding, so it is always an exact multiple of four cells.
        val rowCount = CardLayoutMetrics.getRowCount(cellViews.size)

        for (row in 0 until rowCount) {
            // Each row is its own non-wrapping flexbox. clipChildren and clipToPadding are false
            // so that the 8dp elevation shadows can draw past the row bounds.
            val rowContainer = FlexboxLayout(ctx).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.NOWRAP
                justifyContent = JustifyContent.SPACE_BETWEEN
                alignItems = CardLayoutMetrics.rowAlignItems
                clipChildren = false
                clipToPadding = false
            }
            val startIdx = row * CardLayoutMetrics.ITEMS_PER_ROW
            // Because of the padding, the coerceAtMost never cuts a row short.
            val endIdx = (startIdx + CardLayoutMetrics.ITEMS_PER_ROW).coerceAtMost(cellViews.size)
            for (i in startIdx until endIdx) {
                rowContainer.addView(
                    cellViews[i],
                    FlexboxLayout.LayoutParams(itemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT),
                )
            }
            // Only rows after the first get rowSpacingPx as a top margin, so nothing is added
            // above the grid.
            container.addView(
                rowContainer,
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { if (row > 0) topMargin = rowSpacingPx },
            )
        }
        // Requests a new layout pass for the rebuilt view tree.
        container.requestLayout()
    }
}
