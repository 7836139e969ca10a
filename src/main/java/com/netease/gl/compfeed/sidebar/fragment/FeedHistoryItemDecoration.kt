/*
 * Draws a thin divider under feed history rows in the drawer list, using the fragment adapter's
 * data to decide which rows get one.
 */
package com.netease.gl.compfeed.sidebar.fragment

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

internal class FeedHistoryItemDecoration constructor(view: RecyclerView, private val fragment: GlDrawerFragment) : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A 1 px line in the white_alpha_15 colour, created once for each decoration.
     */
    val paint = Paint().apply {
        color = view.context.resources.getColor(R.color.white_alpha_15)
        strokeWidth = 1f
    }
    /**
     * The divider's start x: 115 dp converted to pixels once, using the view's density.
     */
    val marginLeft = DisplayUtil.dp2px(view.context, 115f)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf(c, parent, state), this, changeQuickRedirect, false, 58663, arrayOf<Class<*>>(Canvas::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            val right = parent.measuredWidth.toFloat()
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val viewHolder = parent.getChildViewHolder(child)
                // A divider is drawn only when the next item is also a feed item
                val isLastItem = if (viewHolder is GlDrawerFragment.Adapter.FeedHistoryVH) {
                    // This reads the data item after this row. The last row gets null from
                    // getOrNull and no divider, and so does a feed row followed by a title. With
                    // feed rows at 3 and 4 and a title at 5, only row 3 gets a line.
                    val typeBefore = viewHolder.adapterPosition.let { fragment.listAdapter.dataList.getOrNull(it + 1)?.getViewType() }
                    typeBefore?.let {
                        fragment.listAdapter.isFeedType(it)
                    }
                } else {
                    null
                }
                if (isLastItem != true) {
                    continue
                }
                // The line is drawn one pixel above the child's bottom edge, from marginLeft to
                // the parent's full measured width.
                c.drawLine(marginLeft.toFloat(), child.bottom.toFloat() - 1, right, child.bottom.toFloat() - 1, paint)
            }
        }
    }
}
