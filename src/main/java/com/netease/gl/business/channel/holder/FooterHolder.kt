/*
 * Builds a RecyclerView footer row in code: a RelativeLayout holding a PullUpLoadingView and a tip
 * TextView, both created hidden. Binding with a Boolean picks which of the two is shown, so the
 * footer either signals that more items are loading or shows the tip once the list has no more.
 */
package com.netease.gl.business.channel.holder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.nuptboyzhb.PullUpLoadingView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.xcrash.Util

class FooterHolder(
    private val context: Context,
    val root: RelativeLayout = RelativeLayout(context),
    backgroundColor: Int = Color.WHITE
) : BaseViewHolder<Boolean>(root) {

    private val loadingView: PullUpLoadingView =
        PullUpLoadingView(context).apply {
            // Converts 15dp to pixels once and reuses it as both top and bottom padding.
            DisplayUtil.dip2px(context, 15f).let {
                setPadding(0, it, 0, it)
            }
            visibility = View.GONE
        }

    private val tvTip: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        text = Util.d("")
        setTextColor(resources.getColor(R.color.textColorSecondary))
        textSize = 14f
        visibility = View.GONE
    }

    init {
        root.setBackgroundColor(backgroundColor)
        // RecyclerView.LayoutParams are needed because the root is used directly as the item view;
        // it spans the full width and wraps its children's height.
        root.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // The loading view gets a square 50dp box centred horizontally, while the tip fills the
        // width at a fixed 48dp height. Neither has a vertical rule, so both sit at the top and
        // overlap, which works because only one is visible at a time.
        root.addView(loadingView,
            DisplayUtil.dip2px(context, 50f).let {
                RelativeLayout.LayoutParams(it, it).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            })
        root.addView(tvTip,
            RelativeLayout.LayoutParams(MATCH_PARENT, DisplayUtil.dip2px(context, 48f))
        )
    }

    //isNoMore：默认载入中
    public override fun onBindViewHolder(isNoMore: Boolean?, payloads: MutableList<Any>) {
        // Null and false both count as still loading, and only an explicit true switches to the
        // tip. The two views are toggled together, so exactly one is visible after each bind.
        if (isNoMore != true) {
            tvTip.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
        }
    }

    override fun findViews() {
    }
}
