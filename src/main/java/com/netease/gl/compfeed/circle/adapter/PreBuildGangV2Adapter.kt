/*
 * Works like the other looping adapter but owns a mutable list that setData replaces, and binds
 * rows from item_pre_build_info_v2_layout through PreBuildInfoV2VH. Until setData supplies items,
 * the count is 0 and no rows are built.
 */
package com.netease.gl.compfeed.circle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyItem

class PreBuildGangV2Adapter constructor(
    val context: Context
) : RecyclerView.Adapter<PreBuildInfoV2VH>() {
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val layoutInflater: LayoutInflater
        get() = inflater

    /**
     * Only setData changes this list, and getItem and getItemCount read it.
     */
    val list = arrayListOf<PreBuildNotifyItem>()

    /**
     * Wraps the position by modulo; with 4 items, position 10 gives 10 % 4 = 2.
     */
    fun getItem(position: Int): PreBuildNotifyItem {
        val size = list.size
        return list[position % size]
    }

    /**
     * Clears first so old items never mix with new ones. A null argument leaves the list empty, so
     * the count drops to 0. notifyDataSetChanged is needed because the count can jump between 0
     * and Int.MAX_VALUE.
     */
    fun setData(speakerDataList: List<PreBuildNotifyItem>?) {
        list.clear()
        speakerDataList?.let {
            list.addAll(it)
        }
        notifyDataSetChanged()
    }

    // A non-empty list reports a huge count so the items repeat endlessly.
    override fun getItemCount() = if (list.isEmpty()) 0 else Int.MAX_VALUE
    override fun onBindViewHolder(holder: PreBuildInfoV2VH, position: Int) {
        holder.bindData(getItem(position))
    }

    /**
     * Passing the parent with attach set to false keeps its layout params, and RecyclerView adds
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreBuildInfoV2VH {
        val view = layoutInflater.inflate(
            R.layout.item_pre_build_info_v2_layout,
            parent,
            false
        )
        return PreBuildInfoV2VH(view)
    }
}
