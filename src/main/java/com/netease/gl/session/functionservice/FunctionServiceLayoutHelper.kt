/*
 * Sizes and spaces service-account message cards. computeContentWidth works out a card width from
 * the available width, the side margin and the mode of the enclosing pane host. adjustLayout
 * applies that width, plus fixed padding and margins, to a holder's views.
 */
package com.netease.gl.session.functionservice

import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.window.GLPaneLayoutModel
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLPaneContainerMetrics
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase

object FunctionServiceLayoutHelper {
    /**
     * 调整消息卡片容器在不同窗口与分栏模式下的宽度与间距。
     *
     * @param holder 当前卡片 ViewHolder，不为空。
     */
    @JvmStatic
    fun adjustLayout(holder: MsgViewHolderBase) {
        val context = holder.contentContainer.resources
        // Width lookups use the adapter's list container when it has one, and fall back to the
        // card container itself.
        val availableWidthProvider = holder.adapter.listContainer ?: holder.contentContainer
        val width = computeContentWidth(availableWidthProvider, holder.availableWidth)
        val currentLayoutParams = holder.contentContainer.layoutParams
        // Layout params are reassigned only when a value changes, since assigning them requests a
        // new layout pass.
        if (currentLayoutParams.width != width) {
            currentLayoutParams.width = width
            holder.contentContainer.layoutParams = currentLayoutParams
        }

        // Only the bottom padding is reset on each call, to the dp_size_24 dimension; the other
        // three sides keep their values.
        holder.view.setPadding(holder.view.paddingLeft, holder.view.paddingTop, holder.view.paddingRight, context.getDimensionPixelSize(R.dimen.dp_size_24))

        val mlpParam = holder.flContent.layoutParams as ViewGroup.MarginLayoutParams
        if (mlpParam.topMargin != 0) {
            mlpParam.topMargin = 0
            holder.flContent.layoutParams = mlpParam
        }

        val marginVertical = context.getDimensionPixelSize(R.dimen.dp_size_16)
        val timeTextViewLayoutParams = holder.timeTextView.layoutParams as ViewGroup.MarginLayoutParams
        if (timeTextViewLayoutParams.topMargin != 0 || timeTextViewLayoutParams.bottomMargin != marginVertical) {
            timeTextViewLayoutParams.topMargin = 0
            timeTextViewLayoutParams.bottomMargin = marginVertical
            holder.timeTextView.layoutParams = timeTextViewLayoutParams
        }
    }

    /**
     * 计算服务号消息卡片在当前布局下可占用的最终内容宽度。
     *
     * @param view 用于读取资源与向上查找分栏容器的视图，不为空。
     * @param availableWidth 当前可用的内容宽度。
     * @return 当前模式下建议应用到卡片容器上的宽度。
     */
    @JvmStatic
    fun computeContentWidth(view: View, availableWidth: Int): Int {
        val sideMargin = view.resources.getDimensionPixelSize(R.dimen.function_service_side_margin)
        // For example, 1000 px available with a 24 px side margin gives 952. A negative result,
        // such as 30 px with that margin, is clamped to 0.
        val columnWidth = (availableWidth - sideMargin * 2).coerceAtLeast(0)
        val paneMode = GLPaneContainerMetrics.findPaneHostLayout(view)?.paneLayout?.mode
        // Column and fold-column panes use the column width as is. Any other mode, or no pane host
        // found at all, goes through limitContentWidth.
        return when (paneMode) {
            GLPaneLayoutModel.Mode.COLUMNS,
            GLPaneLayoutModel.Mode.FOLD_COLUMNS -> columnWidth

            else -> MsgViewHolderBase.limitContentWidth(view.context, columnWidth)
        }
    }

}
