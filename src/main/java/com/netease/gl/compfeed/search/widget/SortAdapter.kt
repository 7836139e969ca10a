/*
 * A single-choice list adapter of sort options, where currentItem holds the index of the chosen
 * FilterEntity. Every row is a SortVH that draws the chosen row highlighted with a visible mark.
 * Tapping a row calls setSelectedItem, which moves the index, rebinds the old and new rows and
 * reports the new entity to filterListener, or reports null when the already chosen row is tapped
 * again. getSelectedSort reads the entity at that index.
 */
package com.netease.gl.compfeed.search.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import tracking.ViewClickTracker

class SortAdapter(dataList: List<FilterEntity>) : BaseAdapter<FilterEntity>(dataList) {

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    /**
     * Starts at 0, so the first entry counts as selected from the outset, even while dataList is
     * still empty.
     */
    var currentItem = 0

    /**
     * Receives the newly chosen entity, or null when the row that is already selected is tapped
     * again.
     */
    var filterListener : ((FilterEntity?) -> Unit)? = null

    init {
        setDelegate(object : BaseDelegate<FilterEntity>() {
            // There is only one view type, so every row is built as a SortVH.
            override fun getItemViewType(data: FilterEntity?, pos: Int): Int {
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return SortVH(parent)
            }
        })
    }

    inner class SortVH(parent: ViewGroup) : BaseViewHolder<FilterEntity>(parent, R.layout.item_search_u5_map_sort_box_layout) {
        lateinit var tvSortName: TextView
        lateinit var ivSelected: View

        override fun findViews() {
            if (PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    68334,
                    arrayOf(),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            tvSortName = itemView.findViewById(R.id.tv_sort_name)
            ivSelected = itemView.findViewById(R.id.iv_selected)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The click is tracked before the patch check, so it is recorded even when a
                    // patch takes over the handling.
                    ViewClickTracker.trackClick(view)

                    if (PatchProxy.proxy(
                            arrayOf(view),
                            this,
                            changeQuickRedirect,
                            false,
                            68337,
                            arrayOf(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }

                    // A negative position means the holder is no longer bound to an item, for
                    // example while its row is being removed, so such taps are ignored.
                    val pos = adapterPosition
                    if (pos >= 0) {
                        setSelectedItem(pos)
                    }
                }
            })
        }

        override fun onBindViewHolder(data: FilterEntity, payloads: List<Any?>?) {
            if (PatchProxy.proxy(
                    arrayOf(data, payloads),
                    this,
                    changeQuickRedirect,
                    false,
                    68335,
                    arrayOf(FilterEntity::class.java, MutableList::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            tvSortName.text = data.name
            // All three attributes follow the same comparison; unselected rows hide the mark with
            // GONE, so it takes no space.
            tvSortName.isActivated = currentItem == adapterPosition
            tvSortName.paint.isFakeBoldText = currentItem == adapterPosition
            ivSelected.visibility = if (currentItem == adapterPosition) View.VISIBLE else View.GONE
        }
    }

    fun getSelectedSort() : FilterEntity? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            68326,
            arrayOf(),
            FilterEntity::class.java
        )
        if (result.isSupported) {
            return result.result as FilterEntity?
        }

        // getOrNull yields null instead of throwing when the index is out of range, for example
        // index 0 on an empty list.
        return dataList.getOrNull(currentItem)
    }

    fun setSelectedItem(index: Int) {
        if (PatchProxy.proxy(
                arrayOf(index),
                this,
                changeQuickRedirect,
                false,
                68327,
                arrayOf(Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // For example, with currentItem 2 in a five-entry list, tapping row 2 sends null, tapping
        // row 4 moves the selection and sends dataList[4], and index 7 is silently ignored.
        if (index == currentItem) {
            filterListener?.invoke(null)
        } else if (index >= 0 && index < dataList.size) {
            val oldPos = currentItem
            currentItem = index
            // Both rows are rebound, so the old row loses its highlight and the new row gains it
            // without redrawing the whole list.
            notifyItemChanged(oldPos)
            notifyItemChanged(currentItem)

            filterListener?.invoke(dataList[currentItem])
        }
    }
}
