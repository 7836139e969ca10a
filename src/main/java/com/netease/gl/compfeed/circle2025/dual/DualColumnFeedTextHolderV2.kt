/*
 * Renders a text-only card in the V2 dual-column feed. findViews fixes the content block's height
 * from the window width. Each bind calls the base holder's bind first, then hides the title,
 * cover, state icon and cover mask, and fills the visible content text with the spannable from the
 * base class's buildTitleSpannable.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.databinding.HolderDualColumFeedV2Binding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

open class DualColumnFeedTextHolderV2(
    parent: ViewGroup,
    glFragment: GLFragment,
    squareId: String?
) : DualColumnFeedBaseHolderV2(parent, glFragment, squareId) {


    override fun findViews() {
        super.findViews()


        // Text block keeps a 150:165 width-to-height ratio of the column
        val layoutParams: ViewGroup.LayoutParams = (binding as HolderDualColumFeedV2Binding).bgContent.getLayoutParams()
        // One column is (window width - 13dp) / 2, stretched by 165/150; e.g. window 1080px and
        // 13dp = 40px gives 520px wide, so 572px high.
        layoutParams.height =
            ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(
                context,
                13f
            )) / 2 * 165f / 150).toInt()
        (binding as HolderDualColumFeedV2Binding).bgContent.setLayoutParams(layoutParams)

    }

    override fun onBindViewHolder(data: FeedEntity, payloads: List<Any>?) {
        super.onBindViewHolder(data, payloads)

        // Called after the base bind so these visibility changes override any set during that
        // bind.
        showContent()
    }

    private fun showContent() {
        // A null feed leaves every view untouched, so prior visibility and text remain.
        if (feed != null) {
            (binding as HolderDualColumFeedV2Binding).tvTitle.visibility = View.GONE
            (binding as HolderDualColumFeedV2Binding).ivCover.visibility = View.GONE
            (binding as HolderDualColumFeedV2Binding).ivState.visibility = View.GONE
            (binding as HolderDualColumFeedV2Binding).bvCoverMask.visibility = View.GONE


            (binding as HolderDualColumFeedV2Binding).bgContent.visibility = View.VISIBLE
            (binding as HolderDualColumFeedV2Binding).tvContent.visibility = View.VISIBLE
            (binding as HolderDualColumFeedV2Binding).tvContent.text = buildTitleSpannable(feed!!)


        }


    }


}
