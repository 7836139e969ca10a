/*
 * Shows filter entries as text rows and keeps at most one of them selected. Tapping a row passes
 * its position to setSelectedItem, which updates each entity's isSelect flag, notifies
 * filterListener and then redraws every row. currentItem is shared state that both paths write.
 * setSelectedItem sets it directly, and binding a row whose entity is already selected also sets
 * it, so data arriving preselected is tracked once that row is shown. getSelectedFilter reads it
 * back.
 */
package com.netease.gl.compfeed.search.widget

import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder

class FilterAdapter(dataList: List<FilterEntity>) : BaseAdapter<FilterEntity>(dataList) {
    var filterListener: ((FilterEntity?) -> Unit)? = null

    /**
     * -1 means nothing is selected yet, and getSelectedFilter then returns null through getOrNull.
     */
    var currentItem = -1

    init {
        setDelegate(object : BaseDelegate<FilterEntity>() {
            override fun getItemViewType(data: FilterEntity, position: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return FilterVH(parent)
            }
        })
    }

    fun getSelectedFilter(): FilterEntity? {
        return dataList.getOrNull(currentItem)
    }

    fun setSelectedItem(index: Int) {
        // Tapping the current row again, or passing an index outside the list, changes nothing and
        // fires no callback. For example, with currentItem at 2, calling with 2 returns here.
        if (index == currentItem || index !in dataList.indices) {
            return
        }

        currentItem = index
        val filterEntity = dataList[currentItem]
        // Only the chosen entry stays selected
        dataList.forEach {
            it.isSelect = it == filterEntity
        }
        // The listener always gets a non-null entity here and runs before the rows are redrawn.
        filterListener?.invoke(filterEntity)
        notifyDataSetChanged()
    }

    inner class FilterVH(parent: ViewGroup?) : BaseViewHolder<FilterEntity>(parent, R.layout.item_search_u5_map_filter_box_layout) {
        lateinit var tvFilterName: TextView

        override fun findViews() {
            tvFilterName = itemView.findViewById(R.id.tv_filter_name)

            itemView.setOnClickListener {
                val position = adapterPosition
                // A negative adapterPosition means the row has no current adapter position, so the
                // tap is ignored.
                if (position >= 0) {
                    setSelectedItem(position)
                }
            }
        }

        override fun onBindViewHolder(data: FilterEntity, payloads: MutableList<Any?>?) {
            tvFilterName.text = data.name
            // The activated state together with the bold text gives the selected look.
            tvFilterName.isActivated = data.isSelect
            tvFilterName.paint.isFakeBoldText = data.isSelect
            if (data.isSelect) {
                // This keeps currentItem in step with a preselected entity, so a later tap on that
                // row is treated as a repeat.
                currentItem = adapterPosition
            }
        }
    }

}
