/*
 * Grid cell view holder that shows one tool config entry as a title plus an icon loaded from a
 * URL. findViews wires the views and a click handler, and onBindViewHolder fills them and records
 * an exposure. The click reads mBindData when it fires, not when the handler is attached.
 */
package com.netease.gl.compfeed.cbg.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions
import com.netease.gl.serviceconfig.config.AppConfigEntity

class CbgToolNormalVH(parent: ViewGroup, parentAppConfig: AppConfigEntity) :
    CbgAppConfigBaseVH(parent, R.layout.item_cbg_grid_normal, parentAppConfig) {
    private lateinit var tvTitle: TextView
    private lateinit var ivIcon: ImageView

    override fun findViews() {
        tvTitle = itemView.findViewById(R.id.tv_title)
        ivIcon = itemView.findViewById(R.id.iv_icon)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Copied to a local so the null check and the use see one value. With nothing
                // bound, a click neither logs nor routes.
                val bind = mBindData
                bind?.let {
                    clkCardSingle()
                    FeedRouter.router.glRouterHandle(context, it)
                }
            }
        });
    }

    override fun onBindViewHolder(toolConfig: AppConfigEntity?, payloads: List<Any?>) {
        // A null entry hides the whole cell so a recycled view never shows an old title or icon.
        if (toolConfig == null) {
            itemView.setVisibility(View.GONE)
            return
        }
        // Restored here because an earlier null bind may have hidden this recycled view.
        itemView.setVisibility(View.VISIBLE)
        tvTitle.setText(toolConfig.name)
        val options =
            GLImageLoader.build(itemView.context).displayImage(toolConfig.icon)
        options.into(ivIcon)
        exposureCardSingle()
    }
}
