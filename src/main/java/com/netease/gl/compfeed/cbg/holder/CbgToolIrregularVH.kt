/*
 * Irregular-layout grid cell that shows an entry's name and icon and, on click, hands the whole
 * entry to the feed router. Binding a non-null entry makes the cell visible and reports exposure;
 * a null entry hides it. Unlike the entrance cell, it logs and routes a click for any bound entry,
 * whatever its value.
 */
package com.netease.gl.compfeed.cbg.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity

class CbgToolIrregularVH(parent: ViewGroup, parentAppConfig: AppConfigEntity) : CbgAppConfigBaseVH(parent, R.layout.item_cbg_grid_irregular, parentAppConfig) {

    private lateinit var ivIcon: ImageView

    private lateinit var tvTitle: TextView

    override fun findViews() {
        tvTitle = itemView.findViewById(R.id.tv_title)
        ivIcon = itemView.findViewById(R.id.iv_icon)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Clicks with no bound entry are tracked but neither logged nor routed.
                ViewClickTracker.trackClick(v)
                mBindData?.let {
                    this@CbgToolIrregularVH.clkCardSingle()
                    // The full entry is passed to the router, not only its value.
                    FeedRouter.router.glRouterHandle(context, it)
                }
            }
        })
    }

    override fun onBindViewHolder(toolConfig: AppConfigEntity?, payloads: MutableList<Any?>?) {
        if (toolConfig == null) itemView.visibility = View.GONE
        else {
            itemView.visibility = View.VISIBLE
            itemView.visibility = View.VISIBLE
            tvTitle.text = toolConfig.name
            GLImageLoader.build(itemView.context).displayImage(toolConfig.icon).into(ivIcon)
            // Reported on every bind with data, so each rebind of a recycled holder reports again.
            exposureCardSingle()
        }
    }
}
