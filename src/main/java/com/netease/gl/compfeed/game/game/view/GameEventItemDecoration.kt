/*
 * Spaces cards that sit side by side. Each item gets half of itemSpace on both sides, so
 * neighbours end up itemSpace apart. The first item has no left gap and the last item gets
 * endSpacing on its right.
 */
package com.netease.gl.compfeed.game.game.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameEventItemDecoration(
        private val itemSpace: Int,
        private val endSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 57184, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildLayoutPosition(view)
        // Integer division drops the remainder: itemSpace 9 gives 4 per side, so neighbours sit 8
        // apart.
        outRect.left = itemSpace / 2
        outRect.right = itemSpace / 2
        // when takes only the first branch that matches, so with a single item, index 0 hits the
        // first branch and endSpacing is not applied.
        when (index) {
            0 -> outRect.left = 0
            // 最后一个卡片增加 endSpacing
            (parent.adapter?.itemCount ?: 0) - 1 -> outRect.right = endSpacing
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
