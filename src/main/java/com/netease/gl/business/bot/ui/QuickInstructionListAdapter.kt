/*
 * Shows a list of BotCmd items in a RecyclerView, inflating each row with data binding and passing
 * row clicks to onItemClickListener along with the row's position. Holders report a width through
 * a callback, and the adapter keeps it in rootWidth, which all rows share. setData replaces the
 * items and clears that width before a full refresh.
 */
package com.netease.gl.business.bot.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.list.OnItemClickListener
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemQuickInstructionBinding
import com.netease.gl.serviceim.business.chatroom.model.bot.BotCmd

/**
 * 快捷指令列表适配器
 */
class QuickInstructionListAdapter : RecyclerView.Adapter<BotQuickInstructionViewHolder>() {

    /**
     * The adapter owns this copy, so later changes to the list passed to setData do not reach the
     * adapter.
     */
    private val data = mutableListOf<BotCmd>()
    var onItemClickListener: OnItemClickListener? = null
    var rootWidth: Int? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BotQuickInstructionViewHolder {
        val binding: ItemQuickInstructionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_quick_instruction,
            parent,
            false
        )
        val holder = BotQuickInstructionViewHolder(binding)
        // Each holder reports into the same adapter field, so the most recent report overwrites
        // any earlier one.
        holder.getRootWidthCallback = object : Consumer<Int?> {
            override fun accept(t: Int?) {
                rootWidth = t
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BotQuickInstructionViewHolder, position: Int) {
        holder.apply {
            //确保bind前一定设置宽度
            rootWidth?.let {
                rootWidth = it
            }
            bind(data[position])
            // The listener captures the position given at bind time. Each rebind installs a fresh
            // listener, so clicks report the index the row was last bound to.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onItemClickListener?.onItemClick(view, position)
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(botCmdList: List<BotCmd>?) {
        // A null list leaves the adapter empty rather than failing.
        this.data.clear()
        botCmdList?.let { this.data.addAll(botCmdList) }
        //刷新数据前重置一下宽度
        rootWidth = null
        // Clearing rootWidth first lets the rebound holders report a width again instead of
        // reusing the one from the old items.
        notifyDataSetChanged()
    }
}
