/*
 * Adapter that shows a list of strings as clickable text rows, one per item. Each holder binds the
 * string at its position: empty strings hide the row, longer ones are shortened for display, and a
 * click hands the full, untruncated string to the listener registered through
 * setOnItemClickListener.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchU5MapSubBinding
import com.netease.gl.glbase.ui.list.BaseViewHolder
import com.netease.gl.glbase.ui.list.CommonBaseAdapter
import com.netease.xcrash.Util

class U5MapHistoryWordsSearchAdapter(val context: Context) : CommonBaseAdapter<String>(context) {

    override fun getViewHolderMapData(): Array<Array<Any?>>? {
        return null
    }

    override fun onCreateViewHolderII(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; inflating with
        // true would add it to the parent twice.
        val binding: ItemSearchU5MapSubBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_search_u5_map_sub,
            parent,
            false
        )
        return HotWordsSearchHolder(binding)
    }


    /**
     * Read on each click rather than captured at bind time, so a listener set or replaced after
     * rows are bound still takes effect.
     */
    private var mOnItemClickListener: OnItemClickListener? = null


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onClick(entity: String)
    }

    inner class HotWordsSearchHolder(val binding: ItemSearchU5MapSubBinding) : BaseViewHolder<ItemSearchU5MapSubBinding>(binding) {

        val maxLength = 20

        override fun bindData(position: Int) {
            super.bindData(position)
            // The !! throws if the list holds a null at this position.
            val s = mData[position]!! as String
            if (!TextUtils.isEmpty(s)) {
                binding.tvString.visibility = View.VISIBLE
                binding.tvString.text = getSafeSubstring(s, maxLength)
                // The listener receives s itself, not the shortened text shown in the row.
                binding.tvString.setOnClickListener { if (mOnItemClickListener != null) mOnItemClickListener!!.onClick(s) }
            } else {
                binding.tvString.visibility = View.GONE
            }
        }

        private fun getSafeSubstring(input: String, maxLength: Int): String {
            // Inputs of at most maxLength characters come back unchanged; a 25-character input
            // keeps its first 20 characters followed by the Util.d result.
            return if (!input.isNullOrEmpty() && input.length > maxLength) {
                input.substring(0, maxLength) + Util.d("")
            } else {
                input
            }
        }
    }
}
