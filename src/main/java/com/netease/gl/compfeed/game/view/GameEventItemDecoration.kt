/*
 * Sets horizontal gaps around cards in a row by giving each card half of itemSpace on both sides,
 * then trimming the row's outer edges.
 */
package com.netease.gl.compfeed.game.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GameEventItemDecoration(
    private val itemSpace: Int,
    private val endSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        // With itemSpace 10, each card gets 5 on each side, so neighbouring cards sit 10 apart.
        outRect.left = itemSpace / 2
        outRect.right = itemSpace / 2
        // No leading gap for the first item, a wider trailing gap for the last one
        if (position == 0) {
            outRect.left = 0
        } else if (position == (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = endSpacing
        }
    }
}
