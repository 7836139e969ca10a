/*
 * Computes grid gutters for a RecyclerView by splitting spacing across each row's columns. With
 * includeEdge, the outer edges also get full spacing; without it, only the gaps between items do.
 */
package com.netease.gl.compfeed.feed.post.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class PostFeedGridSpacingItemDecoration(
    private var spanCount: Int,
    private var spacing: Int,
    private var includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // Example with spanCount 3, spacing 30 and includeEdge true: column 1 gets left 30-10=20
        // and right 20, and every gap between items sums to 30.
        val column: Int = position % spanCount // item column
        if (includeEdge) {
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right =
                (column + 1) * spacing / spanCount
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            outRect.left =
                column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            // Without edges, rows after the first get top spacing and no item gets bottom spacing,
            // so vertical gaps appear only between rows.
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }

}
