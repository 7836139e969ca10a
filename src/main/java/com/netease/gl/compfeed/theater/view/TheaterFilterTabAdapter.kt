/*
 * Shows a row of filter tags and tracks which ones are selected. Tapping a tag toggles it, and
 * selecting a tag drops any selected tag with the same parentTag, so each parent group keeps at
 * most one. Each selection change redraws every item and passes the whole selected list to
 * onSelectedChangedListener: true after a tap, false after updateSelectedTagList.
 */
package com.netease.gl.compfeed.theater.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag

class TheaterFilterTabAdapter : RecyclerView.Adapter<TheaterFilterTabAdapter.ViewHolder>() {

    private val tabs = mutableListOf<ColumnContentTag>()
    /**
     * Selection is matched by id, so tags from a fresh data list still show as selected.
     */
    val selectedTagList = mutableListOf<ColumnContentTag>()

    var onTagClickListener: ((ColumnContentTag) -> Unit)? = null
    var onSelectedChangedListener: ((List<ColumnContentTag>, Boolean) -> Unit)? = null

    inner class ViewHolder(
        private val textView: TextView
    ) : RecyclerView.ViewHolder(textView) {

        init {
            textView.setOnClickListener {
                // bindingAdapterPosition is -1 while the item is being removed, so getOrNull
                // yields null and the tap is ignored.
                val position = bindingAdapterPosition
                val tag = tabs.getOrNull(position) ?: return@setOnClickListener
                if (isSelectedTag(tag)) {
                    unselectTag(tag)
                } else {
                    selectTag(tag)
                }
            }
        }

        /**
         * Selected tags get the selected background and red text, and the others get the normal
         * background and white text.
         */
        fun bind(tab: ColumnContentTag) {
            textView.text = tab.name
            if (isSelectedTag(tab)) {
                textView.setBackgroundResource(R.drawable.bg_theater_filter_tab_selected)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_E53434))
            } else {
                textView.setBackgroundResource(R.drawable.bg_theater_filter_tab_normal)
                textView.setTextColor(android.graphics.Color.WHITE)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newTabs: List<ColumnContentTag>) {
        tabs.clear()
        tabs.addAll(newTabs)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedTagList(tagList: List<ColumnContentTag>) {
        selectedTagList.clear()
        selectedTagList.addAll(tagList)
        notifyDataSetChanged()
        // The false flag marks a change set through code, not by a tap.
        onSelectedChangedListener?.invoke(selectedTagList, false)
    }

    private fun isSelectedTag(tag: ColumnContentTag): Boolean {
        return selectedTagList.any { it.id == tag.id }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectTag(tag: ColumnContentTag) {
        // 移除与新标签同属一个父标签的已选标签
        selectedTagList.removeIf {
            // For example, if A and B share parent P and A is selected, tapping B removes A and
            // leaves [B].
            it.parentTag == tag.parentTag
        }
        // 添加选中的标签
        selectedTagList.add(tag)
        notifyDataSetChanged()
        onSelectedChangedListener?.invoke(selectedTagList, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun unselectTag(tag: ColumnContentTag) {
        selectedTagList.removeIf {
            it.id == tag.id
        }
        notifyDataSetChanged()
        // The listener receives selectedTagList itself, not a snapshot.
        onSelectedChangedListener?.invoke(selectedTagList, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAllSelectedTag() {
        selectedTagList.clear()
        // Unlike the other selection changes, this one does not call onSelectedChangedListener.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tabs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theater_filter_tab, parent, false)
        // The item layout's root must be a TextView, or this cast throws.
        return ViewHolder(view as TextView)
    }
}
