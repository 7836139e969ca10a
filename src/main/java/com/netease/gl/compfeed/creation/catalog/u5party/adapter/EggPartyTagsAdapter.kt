/*
 * A list adapter with a single tag view type. setData clears the items, adds each non-null tag as
 * TYPE_TAG_NORMAL, then refreshes the whole list.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag

@SuppressLint("NotifyDataSetChanged")
class EggPartyTagsAdapter(val fragment: GLFragment) : AdvancedAdapter() {

    companion object {
        const val TYPE_TAG_NORMAL = 1
    }

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    TYPE_TAG_NORMAL -> EggPartyTagHolder(fragment, parent, R.layout.item_egg_party_tag)
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        })
    }

    /**
     * Java callers see this method as setTagData.
     */
    @JvmName("setTagData")
    fun setData(data: List<U5MapTag?>?) {
        // 更新数据状态
        clear()
        // Null entries are skipped, and a null list leaves the adapter empty after clear().
        data?.forEach {
            if (it == null) return@forEach
            add(TYPE_TAG_NORMAL, it)
        }
        // A full refresh rather than per-item notifications, which the class-level SuppressLint
        // covers.
        notifyDataSetChanged()
    }
}
