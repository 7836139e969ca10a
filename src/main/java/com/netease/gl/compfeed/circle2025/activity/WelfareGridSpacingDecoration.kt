/*
 * Gives each cell of the welfare reward grid its spacing. Horizontal gaps are split across
 * columns, every cell gets a top gap, and cells in the last row also get a bottom gap. Positions
 * come from the parent RecyclerView, but the row count comes from the activity's mAdapter item
 * count, so both must describe the same list.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WelfareGridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val spacingTop: Int,
    private val activity: PlayEssentialV2WelfareFloatActivity
) : RecyclerView.ItemDecoration() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 19568, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            val position = parent.getChildAdapterPosition(view)
            // The column is the position's remainder, so positions 0, 3 and 6 in a 3-span grid all
            // sit in column 0.
            val column = position % spanCount
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
            // 10, 0. Every cell gives up 20 in total, so cells stay equal width while each inner
            // gap adds up to 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            outRect.top = spacingTop
            val itemCount = activity.mAdapter.itemCount
            // Rows are rounded up: 7 items in 3 columns give 7 / 3 = 2, plus 1 for the remainder,
            // so 3 rows, and the last row starts at index 6.
            var rowCount = itemCount / spanCount
            if (itemCount % spanCount != 0) rowCount++
            val lastRowStartIndex = (rowCount - 1) * spanCount
            // The last row also gets bottom spacing
            if (position >= lastRowStartIndex) {
                // Other cells keep a bottom of 0, because RecyclerView clears outRect before each
                // getItemOffsets call.
                outRect.bottom = spacingTop
            }
        }
    }
}
