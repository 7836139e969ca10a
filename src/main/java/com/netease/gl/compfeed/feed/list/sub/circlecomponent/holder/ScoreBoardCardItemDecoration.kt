/*
 * Spaces cards in a RecyclerView: the first item gets spacing on both sides and each later item
 * only on its right. With spacing 8, three cards get 8 at each edge and 8 between cards.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScoreBoardCardItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position yields NO_POSITION (-1), which takes the right-only
        // branch.
        val position = parent.getChildAdapterPosition(view)
        val totalCount = state.itemCount

        when {
            position == 0 -> {
                outRect.left = spacing
                outRect.right = spacing
            }
            else -> {
                outRect.right = spacing
            }
        }
    }
}
