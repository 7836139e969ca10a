/*
 * Shows a flat list of history beans, choosing each row's layout from the bean's bindViewType: 0
 * builds a title holder, 1 builds a content holder, and any other value throws. Item ids come from
 * the beans, which lets the activity enable stable ids. updateData swaps the whole list and
 * refreshes every row.
 */
package com.netease.gl.compfeed.circlehistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderRecordViewContentBinding
import com.netease.gl.compfeed.databinding.HolderRecordViewTitleBinding
import com.netease.gl.compfeed.feed.detail.draft25.BindViewHolder
import com.netease.xcrash.Util

class ViewCircleRecordAdapter : RecyclerView.Adapter<RecordViewHolder<RecordViewBean>>() {
    private val data: MutableList<RecordViewBean> = mutableListOf()
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        return data[position].getItemId()
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].bindViewType
    }

    /**
     * Binding goes through BindViewHolder and BindViewBean casts, so every holder and bean given
     * to this adapter must be of those types.
     */
    override fun onBindViewHolder(holder: RecordViewHolder<RecordViewBean>, position: Int) {
        (holder as BindViewHolder<BindViewBean>).onBindViewHolder(data[position] as BindViewBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder<RecordViewBean> {
        return when(viewType){
            0 -> {
                val binding = DataBindingUtil.inflate<HolderRecordViewTitleBinding>(LayoutInflater.from(parent.context), R.layout.holder_record_view_title, parent, false)
                RecordViewTitleViewHolder(binding) as RecordViewHolder<RecordViewBean> // 类型推断无法得知，这里强转
            }
            1 -> {
                val binding = DataBindingUtil.inflate<HolderRecordViewContentBinding>(LayoutInflater.from(parent.context), R.layout.holder_record_view_content, parent, false)
                RecordViewContentViewHolder(binding) as RecordViewHolder<RecordViewBean>
            }
            else -> {
                throw IllegalArgumentException(Util.d(""))
            }
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list object
     * do not change what is shown.
     */
    fun updateData(list: List<RecordViewBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
