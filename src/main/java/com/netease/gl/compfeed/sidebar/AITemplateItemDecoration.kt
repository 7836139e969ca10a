/*
 * Gives each grid item left and right offsets so that neighbouring columns sit exactly spacing
 * pixels apart and every column gives up the same total width. Top and bottom offsets stay at
 * zero.
 */
package com.netease.gl.compfeed.sidebar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * AI模板列表的列间距
 */
internal class AITemplateItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 68493, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            // The column comes from the adapter position, so items are assumed to fill rows left
            // to right with one span each. For example, with spanCount 3 and spacing 30, the
            // columns get left/right offsets of 0/20, 10/10 and 20/0, so every gap is 30 and every
            // item loses 20.
            val column = parent.getChildAdapterPosition(view) % spanCount
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
    }
}
