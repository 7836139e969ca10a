/*
 * Shows recommended live entries in a horizontal list, replacing all rows on each setData call and
 * tagging every entry with TYPE_ITEM.
 */
package com.netease.gl.compfeed.cclive.adapter

import android.view.ViewGroup

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.holder.CCLiveStreamRedBookHorizontalVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicecc.entity.CCLiveRecommendEntity

class CCLiveStreamHorizontalAdapter(private val fragment: GLFragment?): AdvancedAdapter() {

    companion object {
        const val TYPE_ITEM = 1
    }

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                val holder: BaseViewHolder<*>
                when (viewType) {
                    else -> {
                        // The base delegate is still called but its result is not used; the when
                        // has only an else branch, so every view type gets
                        // CCLiveStreamRedBookHorizontalVH with the child layout.
                        super.onCreateViewHolder(parent, viewType)
                        holder = CCLiveStreamRedBookHorizontalVH(fragment, parent, R.layout.item_cc_live_stream_horizontal_child)
                    }
                }
                return holder
            }
        })
    }

    /**
     * Java callers see this method as setLiveData.
     */
    @JvmName("setLiveData")
    fun setData(liveList: MutableList<CCLiveRecommendEntity>) {
        clear()
        liveList.forEach {
            add(TYPE_ITEM, it)
        }
        notifyDataSetChanged()
    }

}
