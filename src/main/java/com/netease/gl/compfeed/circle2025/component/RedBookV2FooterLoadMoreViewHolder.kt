/*
 * Restyles the base load-more footer after its views are found. It lets the footer height wrap
 * content, sets the tip's color and size, and gives the tip 32dp top and bottom margins when its
 * layout params are RelativeLayout ones.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.list.LoadMoreViewHolder

/***
 * 样式调整
 */
class RedBookV2FooterLoadMoreViewHolder(parent: ViewGroup) : LoadMoreViewHolder(parent) {

    private val moduleMarginTop: Int by lazy {
        DisplayUtil.dip2px(context, 32f)
    }

    /**
     * Same 32dp value as moduleMarginTop, kept separately for the bottom margin.
     */
    private val dp32: Int by lazy {
        DisplayUtil.dip2px(context, 32f)
    }

    override fun findViews() {
        super.findViews()
        // Set after super.findViews(), so this overrides whatever height the base class chose.
        defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        defaultTipTextColor = -7433056
        tip.textSize = 13f
        (tip.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            // The safe cast skips these margins entirely if the tip is not inside a
            // RelativeLayout.
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            topMargin = moduleMarginTop
            bottomMargin = dp32
        }
    }

}
