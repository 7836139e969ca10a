package com.netease.gl.compfeed.feed.list.sub.favorite

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing of the two-column favorite map grid: lrSpace at the outer edges and split between the
 * columns, tbSpace above each item. Full-span items (sheets, footer) take the outer edges on both sides.
 */
class FavMapItemDecoration(private val lrSpace: Int, private val tbSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        when {
            params == null || params.isFullSpan -> {
                outRect.left = lrSpace
                outRect.right = lrSpace
            }
            params.spanIndex == 0 -> {
                outRect.left = lrSpace
                outRect.right = lrSpace / 2
            }
            else -> {
                outRect.left = lrSpace / 2
                outRect.right = lrSpace
            }
        }
        outRect.top = tbSpace
    }
}
