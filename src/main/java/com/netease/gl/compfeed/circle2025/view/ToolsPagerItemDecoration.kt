/*
 * Puts 4dp of horizontal space on each side of every item in a RecyclerView. It converts dp using
 * the context of the tools view it was given, not the parent RecyclerView's.
 */
package com.netease.gl.compfeed.circle2025.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil

internal class ToolsPagerItemDecoration(private val toolsView: PlayEssentialV2ToolsView) :
    RecyclerView.ItemDecoration() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A supported PatchProxy result returns at once and sets no offsets.
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    outRect,
                    view,
                    parent,
                    state
                ), this, changeQuickRedirect, false, 23364,
            arrayOf<Class<*>>(
                Rect::class.java,
                View::class.java,
                RecyclerView::class.java,
                RecyclerView.State::class.java
            ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // super is not called here, only left and right are assigned. Each item gets 4dp per side,
        // so two adjacent items end up 8dp apart.
        outRect.left = DisplayUtil.dip2px(toolsView.context, 4f)
        outRect.right = DisplayUtil.dip2px(toolsView.context, 4f)
    }
}
