/*
 * Renders a text-only card in the dual-column feed. findViews sizes the content block from the
 * window width. Each bind lets the base holder bind first, then hides the title, cover, state icon
 * and cover mask, and shows only the content text built by the base class's buildTitleText.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.databinding.HolderDualColumFeedBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

open class DualColumnFeedTextHolder(
    parent: ViewGroup,
    glFragment: GLFragment,
    squareId: String?
) : DualColumnFeedBaseHolder(parent, glFragment, squareId) {


    override fun findViews() {
        super.findViews()


        // Text block keeps a 150:165 width-to-height ratio of the column
        val layoutParams: ViewGroup.LayoutParams = (binding as HolderDualColumFeedBinding).bgContent.getLayoutParams()
        // Half of the window width less 13dp gives one column's width, scaled by 165/150; e.g. a
        // 1080px window with 13dp at 40px gives 1040 / 2 = 520, then 520 * 165 / 150 = 572px.
        layoutParams.height =
            ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(
                context,
                13f
            )) / 2 * 165f / 150).toInt()
        (binding as HolderDualColumFeedBinding).bgContent.setLayoutParams(layoutParams)

    }

    /**
     * showContent runs after the base bind, so its visibility settings are the last ones applied
     * for this item.
     */
    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        super.onBindViewHolder(data, payloads)

        showContent()
    }

    private fun showContent() {
        // With no feed nothing changes, and the views keep the state left by whatever was shown
        // before.
        if (_feed != null) {
            (binding as HolderDualColumFeedBinding).tvTitle.visibility = View.GONE
            (binding as HolderDualColumFeedBinding).ivCover.visibility = View.GONE
            (binding as HolderDualColumFeedBinding).ivState.visibility = View.GONE
            (binding as HolderDualColumFeedBinding).bvCoverMask.visibility = View.GONE


            (binding as HolderDualColumFeedBinding).bgContent.visibility = View.VISIBLE
            (binding as HolderDualColumFeedBinding).tvContent.visibility = View.VISIBLE
            (binding as HolderDualColumFeedBinding).tvContent.text = buildTitleText(_feed!!)


        }


    }


}
