/*
 * Shows one configured entry as a rounded image with an optional caption, picking the entry from
 * the wrapper's item list by its index. Binding sets the image, the click handler and the caption,
 * then records an exposure; a click routes through FeedRouter and then records a click.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity

class CbgSingleVH(parent: ViewGroup) : CbgBaseVH(parent, R.layout.item_cbg_zone_single) {
    private var tv_bottom_0: TextView? = null

    override fun findViews() {
        tv_bottom_0 = itemView.findViewById(R.id.tv_bottom_0)
    }

    override fun logExposure() {
        super.logExposure()
        try {
            // Logs exposure for the first list entry; a missing entry reaches exposureCardSingle
            // as null, and any exception is printed instead of thrown.
            exposureCardSingle(getConfig(mBindData.config.itemList, 0))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CbgZoneWrapData, payloads: MutableList<Any>?) {
        val config = getConfig(data.config.itemList, data.index)
        GLImageLoader.build(itemView)
            .displayRoundImage(config?.icon, 6)
            .into(itemView.findViewById<ImageView>(R.id.iv_0))

        itemView.setOnClickListener { onClickItem(config) }

        // When hidePicAndText is set, the caption is removed from the layout (GONE), not just made
        // invisible.
        if (data.config.hidePicAndText) {
            tv_bottom_0?.visibility = View.GONE
        } else {
            tv_bottom_0?.visibility = View.VISIBLE
            tv_bottom_0?.text = config?.name
        }

        exposureCardSingle(config)
    }

    // Returns the entry at the given index, or null when the list is missing or too short
    private fun getConfig(list: List<AppConfigEntity>?, index: Int): AppConfigEntity? {
        val size = list?.size ?: 0
        // With two entries, index 1 returns the second entry and index 2 returns null.
        return if (size > index && list != null) list[index] else null
    }

    private fun onClickItem(config: AppConfigEntity?) {
        FeedRouter.router.glRouterHandle(context, config)

        clkCardSingle(config)
    }
}
