/*
 * Static title row in the channel list: it looks up no views and binds nothing, so everything it
 * shows comes from the item_discovery_channel_title layout.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

/**
 * desc   : 精选页，分类标题 VH
 */
class DiscoveryChannelTitleVH(
    parent: ViewGroup
) : BaseViewHolder<DiscoveryChannelWrapData>(parent, R.layout.item_discovery_channel_title) {

    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun findViews() {
    }

    override fun onBindViewHolder(data:DiscoveryChannelWrapData, payloads:List<Any>?){
    }
}
