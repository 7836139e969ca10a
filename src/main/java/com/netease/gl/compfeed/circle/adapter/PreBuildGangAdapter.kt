/*
 * Shows a fixed list of PreBuildNotifyItem entries as RecyclerView rows inflated from
 * item_pre_build_info_layout, each bound through PreBuildInfoVH.bindData. Adapter positions wrap
 * around the list by modulo, so the rows seem to loop.
 */
package com.netease.gl.compfeed.circle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyItem

class PreBuildGangAdapter(
    val context: Context,
    val list: List<PreBuildNotifyItem>
) : RecyclerView.Adapter<PreBuildInfoVH>() {
    /**
     * Created on the first onCreateViewHolder call, from the adapter's context.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val layoutInflater: LayoutInflater
        get() = inflater

    /**
     * Maps any adapter position onto the list by modulo; with 3 items, position 7 gives 7 % 3 = 1.
     * It is called only while getItemCount is nonzero, so size is never zero here.
     */
    fun getItem(position: Int): PreBuildNotifyItem {
        val size = list.size
        return list[position % size]
    }

    // A non-empty list reports a huge count so the items repeat endlessly.
    override fun getItemCount() = if (list.isEmpty()) 0 else Int.MAX_VALUE
    override fun onBindViewHolder(holder: PreBuildInfoVH, position: Int) {
        holder.bindData(getItem(position))
    }

    /**
     * Inflating with attach set to false lets the parent's layout params apply, while RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreBuildInfoVH {
        val view = layoutInflater.inflate(
            R.layout.item_pre_build_info_layout,
            parent,
            false
        )
        return PreBuildInfoVH(view)
    }
}
