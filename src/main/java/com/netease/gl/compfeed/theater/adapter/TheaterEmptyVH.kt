/*
 * Shows the theater empty state using the card views inherited from FeedEmptyVH. setEmptyView
 * chooses between two layouts. For the type equal to the Util.d value, it hides the avatar, action
 * button and center view, and shows the theater image at 276x179 dp near the top with the title
 * below it. For any other type, the parent fills the views first, then the image shrinks to
 * 130x130 dp and the centered image-above-title rules are restored. Both paths end with the same
 * styling, so the background and title color always override whatever the parent set.
 */
package com.netease.gl.compfeed.theater.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

/**
 * 剧场场景专用的空状态视图。
 *
 * 只复用 FeedEmptyVH 的卡片骨架，剧场侧使用自己的空态素材和样式。
 */
class TheaterEmptyVH(
    parent: ViewGroup,
) : FeedEmptyVH(parent) {

    override fun setEmptyView(type: String?) {
        if (type == Util.d("")) {
            ivAvatar.visibility = View.GONE
            btnAction.visibility = View.GONE
            center.visibility = View.GONE

            ivEmpty.setImageResource(R.drawable.ic_threater_empty)
            ivEmpty.visibility = View.VISIBLE
            setEmptyImageSize(276, 179)

            tvTitle.visibility = View.VISIBLE
            tvTitle.text = Util.d("")

            (ivEmpty.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // Layout params stay on the views when the holder is rebound. The ABOVE rule left
                // by the other branch must be removed before pinning to the top, or both
                // constraints would apply.
                removeRule(RelativeLayout.ABOVE)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                topMargin = DisplayUtil.dip2px(ivEmpty.context, 135f)
            }

            (tvTitle.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                removeRule(RelativeLayout.ABOVE)
                removeRule(RelativeLayout.CENTER_IN_PARENT)
                // The title sits directly under the image, so its position follows the image's 135
                // dp top margin plus the image height.
                addRule(RelativeLayout.BELOW, R.id.iv_empty)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = 0
            }
        } else {
            super.setEmptyView(type)
            // 其余类型复用父类空态，缩小图片并恢复居中布局。
            setEmptyImageSize(130, 130)
            // This undoes the rules and margins set by the theater branch, in case this holder
            // showed that layout on an earlier bind.
            resetEmptyViewPosition()
        }
        applyTheaterStyle()
    }

    private fun resetEmptyViewPosition() {
        (ivEmpty.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            removeRule(RelativeLayout.BELOW)
            addRule(RelativeLayout.ABOVE, R.id.title)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            topMargin = 0
            bottomMargin = DisplayUtil.dip2px(ivEmpty.context, 9f)
        }

        (tvTitle.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            removeRule(RelativeLayout.BELOW)
            addRule(RelativeLayout.ABOVE, R.id.v_center)
            addRule(RelativeLayout.CENTER_IN_PARENT)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            // With ABOVE v_center, a negative bottom margin moves the title 40 dp lower than
            // directly above the center view.
            bottomMargin = DisplayUtil.dip2px(tvTitle.context, -40f)
        }
    }

    private fun setEmptyImageSize(widthDp: Int, heightDp: Int) {
        ivEmpty.apply {
            // The existing params are changed and then assigned back so the view requests a new
            // layout with the new size.
            layoutParams = layoutParams?.also {
                it.width = DisplayUtil.dip2px(context, widthDp.toFloat())
                it.height = DisplayUtil.dip2px(context, heightDp.toFloat())
            }
        }
    }

    private fun applyTheaterStyle() {
        // This runs after both branches, so the background becomes transparent whatever the type
        // is.
        setBackgroundColor(Color.TRANSPARENT)
        tvTitle.setTextColor(Color.parseColor(Util.d("")))
    }

    companion object {
        const val STATUE_THEATER_EMPTY = "no_theater_feed"
    }
}
