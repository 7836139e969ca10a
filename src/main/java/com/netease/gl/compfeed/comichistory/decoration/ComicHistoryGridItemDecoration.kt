/*
 * Sets spacing around grid items. Each item gets 9 dp below it and left and right insets chosen by
 * its span index 0, 1 or 2. getItemOffsets gets the span from the view's
 * GridLayoutManager.LayoutParams through getSpanIndex and picks the horizontal values for that
 * column. Both methods go through PatchProxy.proxy first and return early when it reports
 * isSupported.
 */
package com.netease.gl.compfeed.comichistory.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.ui.util.DisplayUtil

class ComicHistoryGridItemDecoration(
    private val context: Context?,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val proxy: ChangeQuickRedirect? = ComicHistoryGridItemDecoration.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(outRect, view, parent, state),
                this, proxy, false, 24302, arrayOf<Class<*>>(
                    Rect::class.java,
                    View::class.java, RecyclerView::class.java,
                    RecyclerView.State::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // getChildAdapterPosition is negative (NO_POSITION) for a view with no adapter position,
        // such as one being removed. In that case outRect is left as it came.
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) {
            return
        }
        outRect.top = 0
        outRect.bottom = DisplayUtil.dip2px(context, 9.0f)
        // Each column's insets add up to 10.667 dp (10 + 0.667, 5.333 + 5.333, 0.667 + 10), so the
        // three columns keep equal content width. Adjacent items sit 0.667 + 5.333 = 6 dp apart,
        // and the outer columns keep 10 dp from the edges. Any other span index, including -1,
        // leaves left and right unchanged.
        when (getSpanIndex(view, parent)) {
            0 -> {
                outRect.left = DisplayUtil.dip2px(context, 10.0f)
                outRect.right = DisplayUtil.dip2px(context, 0.6666667f)
            }

            1 -> {
                outRect.left = DisplayUtil.dip2px(context, 5.3333335f)
                outRect.right = DisplayUtil.dip2px(context, 5.3333335f)
            }

            2 -> {
                outRect.left = DisplayUtil.dip2px(context, 0.6666667f)
                outRect.right = DisplayUtil.dip2px(context, 10.0f)
            }
        }
    }

    private fun getSpanIndex(view: View, parent: RecyclerView): Int {
        val proxy: ChangeQuickRedirect? = ComicHistoryGridItemDecoration.changeQuickRedirect
        val proxy2: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(view, parent),
            this,
            proxy,
            false,
            24303,
            arrayOf<Class<*>>(View::class.java, RecyclerView::class.java),
            Int::class.java
        )
        if (proxy2.isSupported) {
            return proxy2.result as Int
        }
        // Views whose layout params are not GridLayoutManager.LayoutParams yield -1, which matches
        // no branch in getItemOffsets.
        val lp = view.layoutParams
        return if (lp is GridLayoutManager.LayoutParams) {
            lp.spanIndex
        } else {
            -1
        }
    }

    companion object {
        /**
         * Shared by all instances. Both methods pass it to PatchProxy.proxy before running their
         * own bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
