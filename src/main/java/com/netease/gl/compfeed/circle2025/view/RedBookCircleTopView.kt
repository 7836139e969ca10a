/*
 * Shows config entries as a grid of up to four columns. The layout is inflated into this frame on
 * construction, and an item decoration added in init gives each cell a small horizontal margin.
 * bindData must be called afterwards, because only it sets the grid's layout manager and adapter.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewCircleTopLayoutBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import kotlin.math.min

class RedBookCircleTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * attachToRoot is true, so the inflated views become children of this FrameLayout as the
     * property initialises. That happens before init runs, so init can already reach
     * recyclerViewConfig.
     */
    private val binding: ViewCircleTopLayoutBinding =
        DataBindingUtil.inflate<ViewCircleTopLayoutBinding>(
            LayoutInflater.from(context), R.layout.view_circle_top_layout, this, true
        )

    init {
        binding.recyclerViewConfig.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A supported PatchProxy result skips the offsets below, leaving outRect
                // unchanged.
                if (PatchProxy.proxy(
                        arrayOf<Any>(
                            outRect,
                            view,
                            parent,
                            state
                        ), this, changeQuickRedirect, false, 23378,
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
                super.getItemOffsets(outRect, view, parent, state)
                // super runs first and would leave the offsets empty, so left and right are set
                // after it. Each item gets 2dp on both sides, so two neighbouring items sit 4dp
                // apart.
                outRect.left = DisplayUtil.dip2px(context, 2f)
                outRect.right = DisplayUtil.dip2px(context, 2f)
            }
        })
    }

    /**
     * Each call builds a new layout manager and adapter, replacing any set before. The fragment
     * goes to the adapter, which passes it on to every view holder.
     */
    fun bindData(fragment: Fragment, configList: List<AppConfigEntity>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    fragment,
                    configList
                ), this, changeQuickRedirect, false, 23377,
                arrayOf<Class<*>>(Fragment::class.java, List::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Caps the columns at four, and uses fewer when there are fewer entries. For example, 3
        // entries give 3 columns in one row, while 6 entries give 4 columns over 2 rows.
        val spanCount = min(4, configList.size)
        binding.recyclerViewConfig.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerViewConfig.adapter = RedBookCircleTopViewAdapter(fragment, configList)
    }
}
