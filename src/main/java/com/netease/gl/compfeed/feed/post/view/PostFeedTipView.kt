/*
 * A tip bubble, inflated from view_post_feed_tip, that is placed against an anchor view and hides
 * itself 3000 ms after it is shown. Both show paths set the text, change the layout params, make
 * the view visible and reassign layoutParams so the new position is laid out. Each then cancels
 * and re-posts the one dismissTipTask, so repeated shows restart the timer instead of stacking.
 * hideTip and onDetachedFromWindow cancel any pending dismissal.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

class PostFeedTipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_post_feed_tip, this, true)
    }

    /**
     * The lazy lookup runs after init has inflated the layout, so tv_tip can be found.
     */
    private val tvTip by lazy {
        findViewById<TextView>(R.id.tv_tip)
    }

    fun hideTip() {
        visibility = View.GONE
        removeCallbacks(dismissTipTask)
    }

    fun showTip(anchor: View, tip: String?) {
        showTip(anchor, tip, 0)
    }

    fun showTipCenterX(anchor: View, tip: String?) {
        // Posting to the anchor delays the work until it has been laid out, so left and width are
        // real. Example: left 100 and width 200 give a margin of 200 minus 53dp in pixels. Unlike
        // showTip, this path does not skip a null or empty tip.
        anchor.post(Runnable {
            tvTip.text = tip
            val left = anchor.left
            val width = anchor.width / 2
            val dp53 = DisplayUtil.dip2px(context, 53f)
            val params = layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                (params as ViewGroup.MarginLayoutParams).marginStart = (left + width) - dp53
            }
            visibility = View.VISIBLE
            layoutParams = params
            removeCallbacks(dismissTipTask)
            postDelayed(dismissTipTask, 3000)
        })
    }

    /**
     * A null or empty tip returns early and leaves the current state alone. The above and
     * align-start rules apply only when the parent supplies RelativeLayout params; otherwise only
     * the text and visibility change.
     */
    fun showTip(anchor: View, tip: String?, marginStart: Int = 0) {
        if (tip.isNullOrEmpty()) {
            return
        }
        tvTip.text = tip
        val params = layoutParams
        if (params is RelativeLayout.LayoutParams) {
            (params as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, anchor.id)
            (params as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_START, anchor.id)
            (params as RelativeLayout.LayoutParams).marginStart = marginStart
        }
        visibility = View.VISIBLE
        layoutParams = params
        removeCallbacks(dismissTipTask)
        postDelayed(dismissTipTask, 3000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(dismissTipTask)
    }

    /**
     * A single shared instance lets removeCallbacks find and cancel the exact Runnable that
     * postDelayed scheduled.
     */
    private val dismissTipTask = Runnable {
        hideTip()
    }

}
