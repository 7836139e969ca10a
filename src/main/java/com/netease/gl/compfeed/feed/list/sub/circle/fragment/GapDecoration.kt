package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces the columns of a staggered list by [gap] pixels (half on each side of an item, a full gap below it)
 * and fills the gaps with [paint].
 */
class GapDecoration(private val gap: Int, private val paint: Paint) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams && !lp.isFullSpan) {
            outRect.set(gap / 2, 0, gap / 2, gap)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams && !lp.isFullSpan) {
                c.drawRect(
                    (child.left - gap / 2).toFloat(), child.top.toFloat(),
                    (child.right + gap / 2).toFloat(), (child.bottom + gap).toFloat(), paint
                )
            }
        }
    }
}
