/*
 * Shows map entries in an AdvancedAdapter list with one card view type and an optional footer row.
 * setData replaces all rows, appendData adds entries, and removeData drops one entry matched by
 * map id. addNoMore adds a footer entity and sets hasFooter, which makes appendData insert at an
 * index counted back from the end. setData, appendData, addNoMore and removeData finish with a
 * full notifyDataSetChanged. updateFooterView only registers a handler on a MineFavMapFragment
 * host, and the footer status changes when that handler fires.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.compfeed.feed.list.sub.favorite.MineFavMapFragment
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

/**
 * The lint check is suppressed because setData, appendData, addNoMore and removeData all refresh
 * with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class EggPartyMapAdapter(val fragment: GLFragment) : AdvancedAdapter() {

    companion object {
        /**
         * View type of a map card; other types go to the delegate's own holders, or to
         * UnknownItemVH when the delegate returns null.
         */
        const val TYPE_MAP_NORMAL = 1
    }

    /**
     * Becomes true in addNoMore and is not set back to false anywhere in this class, including by
     * setData's clear().
     */
    private var hasFooter = false

    init {
        delegate = object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    TYPE_MAP_NORMAL -> {
                        EggPartyMapHolder(fragment, parent, R.layout.item_egg_party_map_normal)
                    }
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        }
    }

    /**
     * Exposed to Java as setMapData; a null list just empties the adapter, and null entries are
     * skipped.
     */
    @JvmName("setMapData")
    fun setData(data: List<U5MapEntity?>?) {
        clear()
        data?.forEach { item ->
            item?.let {
                add(TYPE_MAP_NORMAL, it)
            }
        }
        notifyDataSetChanged()
    }

    fun appendData(data: List<U5MapEntity?>?) {
        data?.forEach { item ->
            item?.let {
                if (hasFooter) {
                    // The index is read for each item as it is added; with 5 rows, the first new
                    // entry goes to index 3.
                    add(TYPE_MAP_NORMAL, it, dataList.size - 2)
                } else {
                    add(TYPE_MAP_NORMAL, it)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun addNoMore() {
        hasFooter = true
        // The adapter's hashCode keys the footer, and the text map uses the same key 6 passed to
        // the constructor.
        val entity = FooterEntity(hashCode(), 6)
        entity.footerTextMap = mapOf<Int, String>(
            6 to Util.d("")
        )
        // 569103 is not TYPE_MAP_NORMAL, so the footer's holder comes from the delegate's default
        // creation.
        add(569103, entity)
        notifyDataSetChanged()
    }

    fun removeData(idList: HashSet<String>) {
        if (idList.isEmpty()) {
            return
        }
        // Only the set's first id is compared, and only rows holding a U5MapEntity can match; find
        // stops at the first match.
        val holderData = dataList.find() {
            (it.getData() as? U5MapEntity)?.mapId == idList.first()
        }
        holderData?.let {
            dataList.remove(it)
        }
        notifyDataSetChanged()
    }

    fun updateFooterView(type: Int) {
        if (itemCount <= 0) {
            return
        }
        (fragment as? MineFavMapFragment)?.setUpdateContentHandler(object : MineFavMapFragment.UpdateContentHandler {
            override fun onContentUpdate() {
                // itemCount is read when the callback runs, and the row is changed only if it
                // holds a FooterEntity.
                val footerData = dataList[itemCount - 1].getData()
                if (footerData is FooterEntity) {
                    footerData.statusType = type
                    notifyItemChanged(itemCount - 1)
                }
            }
        })
    }

}
