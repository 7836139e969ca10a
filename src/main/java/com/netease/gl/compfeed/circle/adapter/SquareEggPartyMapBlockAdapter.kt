/*
 * Turns a list of map entries into rows, with a view type chosen per entry. The delegate then
 * builds a loading placeholder, a normal map card, or a fallback holder for that type. setData
 * rebuilds the whole list on each call. setBackGroupColor only stores a color, which is passed to
 * normal holders when they are created, so holders that already exist keep the color they were
 * built with.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity

class SquareEggPartyMapBlockAdapter(val lifecycleOwner: LifecycleOwner) : AdvancedAdapter() {

    /**
     * These view types are shared by setData, when it adds entries, and by the delegate, when it
     * creates holders.
     */
    companion object {
        const val TYPE_MAP_LOADING = 0
        const val TYPE_MAP_NORMAL = 1
    }

    private var backgroundColor: String? = null

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            // An unmatched type goes to the base delegate. If that also returns null, an
            // UnknownItemVH is used, so a holder is always returned.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    TYPE_MAP_LOADING -> EggPartyMapBlockLoadingHolder(
                        parent, R.layout.item_u5_map_block_loading
                    )
                    TYPE_MAP_NORMAL -> EggPartyMapBlockNormalHolder(
                        parent, R.layout.item_square_egg_party_map_normal, lifecycleOwner, backgroundColor
                    )
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        })
    }

    fun setBackGroupColor(color: String?) {
        backgroundColor = color
    }

    /**
     * Java callers see this method as setMapData.
     */
    @JvmName("setMapData")
    fun setData(list: List<IU5MapEntity>?) {
        // The list is cleared first, so passing null leaves the adapter empty.
        clear()
        if (list != null) {
            list.forEach {
                // A plain U5MapEntity always becomes a normal card. A wrapped entry supplies its
                // own type, so wrapType 0 shows the loading holder. Any other entry is skipped.
                when (it) {
                    is U5MapEntity -> add(TYPE_MAP_NORMAL, it)
                    is U5MapEntityWrap -> add(it.wrapType, it)
                }
            }
        }
        // The whole list is redrawn because it was rebuilt rather than changed item by item.
        notifyDataSetChanged()
    }

}
