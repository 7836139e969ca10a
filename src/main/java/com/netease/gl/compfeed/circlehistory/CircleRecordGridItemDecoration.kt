/*
 * Item decoration for a staggered grid that converts its dp spacings to pixels once at
 * construction and applies them per item in getItemOffsets, leaving outRect untouched for views
 * without an adapter position.
 */
package com.netease.gl.compfeed.circlehistory

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 瀑布流网格间距：
 *  1. 所有 item 的左右 outRect 都取 [horizontalSpacing]，不区分左列/右列；
 *  2. 前两项（`childAdapterPosition < 2`）不加顶部间距，其余 item 顶部为 [verticalSpacing]；
 *  3. FullSpan（全屏宽）item 四边全 0。
 */
class CircleRecordGridItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Computed once from the given context, so a density change after construction is not picked
     * up.
     */
    private val horizontalSpacing: Int = DisplayUtil.dip2px(context, HORIZONTAL_SPACING_DP)
    private val verticalSpacing: Int = DisplayUtil.dip2px(context, VERTICAL_SPACING_DP)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val HORIZONTAL_SPACING_DP = 4f  // 左右统一 4dp
        private const val VERTICAL_SPACING_DP = 12f   // 顶部间距
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state), this, changeQuickRedirect, false, 23628,
                arrayOf<Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java),
                Void.TYPE).isSupported) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)

            // 无效位置不处理
            if (childAdapterPosition == RecyclerView.NO_POSITION) return

            // The full-span check applies only to staggered-grid layout params; items with any
            // other params get the normal spacing.
            val layoutParams = view.layoutParams

            // FullSpan（跨整行的 item）：四边都不留白，铺满整行
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams && layoutParams.isFullSpan) {
                outRect.set(0, 0, 0, 0)
                return
            }

            // 顶部间距：只对前两项之外的项加 verticalSpacing
            outRect.top = if (childAdapterPosition < 2) 0 else verticalSpacing

            // 左右间距（核心）：每个 item 的 left/right 都相同，不区分左列/右列。
            outRect.left = horizontalSpacing
            // With left and right both set to horizontalSpacing, two side-by-side items are 8dp
            // apart (4dp + 4dp), while items at the outer edges sit 4dp from the list edge.
            outRect.right = horizontalSpacing
        }
    }
}
