/*
 * Each wrap item maps to its ChannelWrapType ordinal as view type, with null data counted as ITEM.
 * The matching holder is then built from that number, and the manager and item holders receive the
 * adapter for callbacks.
 */
package com.netease.gl.compfeed.discovery.adapter

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class DiscoveryChannelDelegate(val adapter: DiscoveryChannelAdapter) : BaseDelegate<DiscoveryChannelWrapData>() {
    override fun getItemViewType(data: DiscoveryChannelWrapData?, position: Int): Int {
        val type = data?.type ?: ChannelWrapType.ITEM
        return type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BaseViewHolder<*> {
        if (itemType == ChannelWrapType.MANAGER.ordinal) {
            return DiscoveryChannelManagerVH(adapter, parent)
        } else if (itemType == ChannelWrapType.TITLE.ordinal) {
            return DiscoveryChannelTitleVH(parent)
        } else {
            // Any type other than MANAGER or TITLE falls through to the item holder.
            return DiscoveryChannelItemVH(adapter, parent)
        }
    }
}
