/*
 * Spaces the cells of a two-column staggered grid: 8dp above each half-span cell, 16dp on its
 * outer side and half of 9dp on its inner side, so neighbouring columns sit about 9dp apart.
 * Full-span cells get empty offsets. getItemOffsets first defers to PatchProxy and returns early
 * when it reports isSupported.
 */
package com.netease.gl.compfeed.cclive.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider

/**
 * RecyclerView装饰类
 * 分屏幕两列，每列外侧padding为16dp，中间间距9dp
 */
class CCLiveStreamItemDecoration :
    RecyclerView.ItemDecoration() {
    /**
     * These three sizes are converted from dp to pixels once, when the decoration is built, using
     * the global context.
     */
    private val itemSpace = DisplayUtil.dip2px(ContextProvider.globalContext, 16f)
    private val itemInner = DisplayUtil.dip2px(ContextProvider.globalContext, 9f)
    private val itemTopSpace = DisplayUtil.dip2px(ContextProvider.globalContext, 8f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 15329, arrayOf<Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            return
        }
        // A view with no adapter position gets no offsets set here.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }
        val gridLayoutManagerParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (gridLayoutManagerParams?.isFullSpan == true) {
            outRect.setEmpty() // 占满一行的item不加装饰
            return
        }

        outRect.top = itemTopSpace
        // An even span index means the left column, an odd one the right; without staggered-grid
        // params spanIndex is null and the right-column branch runs. With itemInner at 27px,
        // integer division gives each inner side 13px, a 26px gap.
        if (gridLayoutManagerParams?.spanIndex?.rem(2) == 0) { // 左侧
            outRect.left = itemSpace
            outRect.right = itemInner / 2
        } else {
            outRect.left = itemInner / 2
            outRect.right = itemSpace
        }

    }

    companion object {
        /**
         * Redirect
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
