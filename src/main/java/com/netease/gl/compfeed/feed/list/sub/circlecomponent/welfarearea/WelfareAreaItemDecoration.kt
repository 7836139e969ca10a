package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WelfareAreaItemDecoration(private val spanCount: Int, private val spacing: Int, private val activity: WelfareAreaFloatActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column
        outRect.left = column * spacing / spanCount // column * (spacing / span count)
        outRect.right = spacing - (column + 1) * spacing / spanCount // spacing - (column + 1) * (spacing / span count)
        if (position >= spanCount) {
            outRect.top = spacing // every row after the first gets spacing above it
        }
        val count: Int = activity.mAdapter.itemCount
        val rowCount: Int = count / spanCount
        val lastRow: Int = if(count % spanCount != 0) rowCount + 1 else rowCount
        // items in the last row get spacing below them
        if(position >= (lastRow - 1) * spanCount) {
            outRect.bottom = spacing
        }
    }
}
