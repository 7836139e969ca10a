/*
 * Feeds AI image templates into a RecyclerView using one view type, with a delegate that creates a
 * template holder for every row. updateData replaces the whole list, getData reads items back by
 * position, and item clicks go to the listener passed to the base adapter.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate

class AiTemplateAdapter(val listener: OnItemClickListener<AiImageTemplate>) :
    BaseAdapter<AiImageTemplate>(ArrayList(), listener) {


    companion object {
        const val VIEW_TYPE_ITEM = 0
    }

    init {
        this.delegate = object : BaseDelegate<AiImageTemplate>() {
            override fun getItemViewType(t: AiImageTemplate?, position: Int): Int = VIEW_TYPE_ITEM

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
                AiTemplateHolder(parent)
        }
    }

    override fun getData(position: Int): AiImageTemplate? {
        val list = dataList
        // An index outside 0 until size, such as -1 or size itself, yields null instead of
        // throwing.
        return if (list != null && position < list.size && position >= 0) dataList[position] else null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<AiImageTemplate>?) {
        // Clearing first means a null or empty argument leaves the list empty rather than keeping
        // the old items.
        dataList.clear()
        if (!data.isNullOrEmpty()) {
            dataList.addAll(data)
        }
        notifyDataSetChanged()
    }

}
