/*
 * Shows search hot words, each with an optional hot or new tag, and passes taps to the caller's
 * onItemClick. setData swaps in the whole list and refreshes every row. onCreateViewHolder
 * inflates item_hot_word_v4, and onBindViewHolder hands the entity at each position to the
 * holder's bind.
 */
package com.netease.gl.compfeed.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.servicesearch.proto.model.SearchByTagEntity

class HotWordsAdapterV4(
    private val context: Context,
    private val onItemClick: (SearchByTagEntity) -> Unit
) : RecyclerView.Adapter<HotWordsAdapterV4.HotWordViewHolder>() {

    /**
     * The list starts empty, so getItemCount is 0 until setData is called.
     */
    private var dataList: List<SearchByTagEntity> = emptyList()

    fun setData(data: List<SearchByTagEntity>) {
        this.dataList = data
        // A full refresh redraws every row because no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: HotWordViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HotWordViewHolder {
        return HotWordViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_hot_word_v4, parent, false)
        )
    }

    inner class HotWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHotWord: TextView = itemView.findViewById(R.id.tv_hot_word)
        private val tvTag: TextView = itemView.findViewById(R.id.tv_hot_tag)

        fun bind(entity: SearchByTagEntity) {
            tvHotWord.text = entity.searchWord

            // Hot wins when both flags are set. When neither is set the tag is hidden, which also
            // clears a tag left over on a recycled holder.
            if (entity.isHotType) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = context.getString(R.string.search_tag_hot)
            } else if (entity.isNewType) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = context.getString(R.string.search_tag_new)
            } else {
                tvTag.visibility = View.GONE
            }

            // The listener is reset on each bind, so a click reports the entity that is bound at
            // that moment.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onItemClick(entity)
                }
            })
        }
    }
}
