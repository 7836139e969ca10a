package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reserves [setHeadSpace] pixels above the first [headCount] items, the columns that the community
 * ad card covers when it does not span the whole list width.
 */
class AdCardHeadDecoration(private val headCount: Int) : RecyclerView.ItemDecoration() {

    private var headSpace = 0

    fun setHeadSpace(space: Int) {
        headSpace = space.coerceAtLeast(0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (headSpace > 0 && position in 0 until headCount) {
            outRect.top += headSpace
        }
    }
}
