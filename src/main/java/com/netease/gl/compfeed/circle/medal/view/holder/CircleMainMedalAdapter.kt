/*
 * Feeds a list of honor medals into a RecyclerView, creating one CircleMedalHolder per row from
 * the medal item layout and binding each row with the shared worn-id list and the color and
 * red-dot flags. The adapter owns the mutable list: appendData grows it and notifies only the
 * newly inserted range. A row tap first calls the registered listener with the medal and its
 * position, then lets the holder clear its red dot.
 */
package com.netease.gl.compfeed.circle.medal.view.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.ISquareMedalItemClickListener
import com.netease.gl.serviceconfig.game.HonorMedalInfo

open class CircleMainMedalAdapter(val context: Context
                                  , val list: MutableList<HonorMedalInfo>
                                  , private val wore: List<String>
                                  , private val forceColor: Boolean
                                  , private val needRedDot: Boolean = false
) : RecyclerView.Adapter<CircleMedalHolder>() {

    private var mOnItemClickListener: ISquareMedalItemClickListener? = null

    fun appendData(newData: List<HonorMedalInfo>?) {
        // Null or empty input returns before the list changes, so no empty range is ever notified.
        if (newData.isNullOrEmpty()) return
        val oldSize = list.size
        list.addAll(newData)
        notifyItemRangeInserted(oldSize, newData.size)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CircleMedalHolder, position: Int) =
        holder.bindData(list[position], wore, forceColor, needRedDot).also {
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.OnItemClick(list[position], position)
                holder.clkUpdate(list[position])
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleMedalHolder =
        CircleMedalHolder(LayoutInflater.from(context)
            .inflate(R.layout.circle_main_item_medal_layout, parent, false))

    fun setItemClickListener(listener: ISquareMedalItemClickListener) {
        mOnItemClickListener = listener
    }
}
