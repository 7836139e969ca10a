/*
 * Keeps references to a layout root, a name TextView and a side-bar view, all passed in through
 * setup, and limits the name view's width based on a width supplied later. setCircleNameMaxWidth
 * takes 45dp off that width and applies the result to the name view, so setup must run first for
 * the limit to take effect. The expand action only reports the new state to the circle log helper,
 * with the fragment's page id.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

/**
 * 控制自定义圈子名称可展开区域
 */
class FoldableCircleNameUIHelper(val fragment: GLFragment) {

    private var root: ViewGroup? = null
    private var tvName: TextView? = null
    private var sideBarView: View? = null
    private var circleNameMaxWidthFold = -1

    /**
     * Computed on first access only: if the fragment has no context at that moment, the margin
     * stays 0 for the helper's lifetime.
     */
    private val dp45Lazy = lazy{
        fragment.context?.let { DisplayUtil.dip2px(it, 45f) } ?: 0
    }

    private val dp45 get() = dp45Lazy.value

    //Region actions
    fun onHeaderKingKongExpandStateChanged(expend: Boolean) {
        GameCircleLogHelper.expand_square_content(PageUtils.findPageId(fragment), if (expend) Util.d("") else Util.d(""))
    }

    fun setCircleNameMaxWidth(width: Int) {
        // For example, a width of 1000px at density 3 gives 1000 - 135 = 865px as the maximum.
        circleNameMaxWidthFold = width-dp45
        tvName?.maxWidth = circleNameMaxWidthFold
    }
    //End region actions

    //Region Setup
    fun setup(layoutRoot: ViewGroup, tvName: TextView, sideBarView: View) : FoldableCircleNameUIHelper {
        this.root = layoutRoot
        this.tvName = tvName
        this.sideBarView = sideBarView

        return this
    }

    //End region setup
}
