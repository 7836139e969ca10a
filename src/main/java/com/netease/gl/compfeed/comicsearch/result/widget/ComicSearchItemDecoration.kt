/*
 * Sets the spacing for items in a staggered grid of search results. The item's view type is looked
 * up through adapterProvider at layout time, so the decoration can be attached before any adapter
 * exists. Card types get a bottom gap and column-dependent side insets, one other type is forced
 * to zero, and all remaining types keep whatever outRect already holds.
 */
package com.netease.gl.compfeed.comicsearch.result.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * result 阶段的间距策略：
 * - 卡片（viewType 19825 / 19826）底部 9dp，按列偏移：第一列 [8dp, 4dp]、第二列 [4dp, 8dp]；
 * - viewType 569103 不加间距；
 * - 其他 viewType 不处理。
 *
 * 入参 [adapterProvider] 延迟提供当前 adapter，用于按位置判断 viewType。
 */
internal class ComicSearchItemDecoration(
    private val adapterProvider: () -> AdvancedAdapter?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is being removed or is not yet bound reports NO_POSITION, which is -1, and
        // is skipped.
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return

        val adapter = adapterProvider()
        // This skips the item when the provider has no adapter or the position is beyond the
        // adapter's current item count.
        if (adapter == null || position >= adapter.itemCount) return

        when (adapter.getItemViewType(position)) {
            19825,
            19826 -> {
                val context = view.context
                outRect.top = 0
                outRect.bottom = DisplayUtil.dip2px(context, 9f)

                val params = view.layoutParams
                // Layout params from any other layout manager yield NO_POSITION, which falls into
                // the else branch.
                val spanIndex = (params as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: RecyclerView.NO_POSITION
                val defaultHorizontalSpace = DisplayUtil.dip2px(context, 8f)
                when (spanIndex) {
                    0 -> {
                        outRect.left = defaultHorizontalSpace
                        // Integer division halves the inset. At 8dp = 24px, column 0 gets 24/12
                        // and column 1 gets 12/24. The two columns then meet with a 24px gap,
                        // equal to the outer margins. An odd value such as 21px gives inner insets
                        // of 10px each.
                        outRect.right = defaultHorizontalSpace / 2
                    }
                    1 -> {
                        outRect.left = defaultHorizontalSpace / 2
                        outRect.right = defaultHorizontalSpace
                    }
                    else -> {
                        // 未知列位置：左右各 8dp
                        outRect.left = defaultHorizontalSpace
                        outRect.right = defaultHorizontalSpace
                    }
                }
            }
            // outRect is cleared here so this type has no spacing at all.
            569103 -> {
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
