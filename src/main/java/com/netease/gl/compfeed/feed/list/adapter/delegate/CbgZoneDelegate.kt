/*
 * Maps each CBG zone item to a view holder by the view type that the item itself carries.
 * getItemViewType returns the item's viewType unchanged, and onCreateViewHolder turns that code
 * into one of six holder classes. Any code outside those six falls back to UnknownItemVH instead
 * of throwing, so a new or wrong code shows an unknown row rather than crashing the list.
 */
package com.netease.gl.compfeed.feed.list.adapter.delegate

import android.view.ViewGroup
import com.netease.gl.compfeed.cbg.holder.CbgGridToolListVH
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgDoubleVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgEntryVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgMsgVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgQuadrupleVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgSingleVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgZoneWrapData
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class CbgZoneDelegate : BaseDelegate<CbgZoneWrapData>() {
    /**
     * The code producing CbgZoneWrapData must set viewType to one of the values matched below for
     * a real holder to be used.
     */
    override fun getItemViewType(data: CbgZoneWrapData, position: Int): Int {
        return data.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        when (viewType) {
            19680 -> {
                return CbgEntryVH(parent)
            }
            19681 -> {
                return CbgSingleVH(parent)
            }
            19682 -> {
                return CbgDoubleVH(parent)
            }
            19683 -> {
                return CbgQuadrupleVH(parent)
            }
            19684 -> {
                return CbgMsgVH(parent)
            }
            19753 -> {
                return CbgGridToolListVH(parent)
            }
            else -> return UnknownItemVH(parent)
        }
    }
}
