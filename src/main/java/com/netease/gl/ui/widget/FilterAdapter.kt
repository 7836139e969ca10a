/*
 * Lists filter entries in an adapter with one highlighted row, tracked by currentItem. A tap on a
 * row goes through setSelectedItem. It moves the highlight, asks the adapter to rebind the old and
 * new rows, and reports the chosen entry to filterListener. Binding compares each row's adapter
 * position with currentItem to show or hide its check mark. Every method first offers its call to
 * PatchProxy and skips its own body when a patch handles it.
 */
package com.netease.gl.ui.widget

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

class FilterAdapter(dataList: List<FilterEntity>?, currentIndex: Int = 0) :
    BaseAdapter<FilterEntity>(dataList) {
    /**
     * Position of the highlighted row; both binding and setSelectedItem read it.
     */
    var currentItem: Int

    /**
     * Receives the newly chosen entry, or null when the row that is already selected is chosen
     * again.
     */
    var filterListener: ((FilterEntity?) -> Unit)? = null

    val selectedFilter: FilterEntity?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                136091,
                arrayOfNulls<Class<*>>(0),
                FilterEntity::class.java
            )
            // Unpatched, getOrNull yields null instead of throwing when currentItem is outside the
            // list, for example when the list is empty.
            return if (result.isSupported) {
                result.result as FilterEntity?
            } else dataList.getOrNull(currentItem)
        }

    init {
        // Only an index below the list size is kept. With 3 entries, currentIndex 2 stays 2, while
        // 5 falls back to 0. A null list counts as size 0, so any non-negative index becomes 0.
        currentItem = if (currentIndex < (dataList?.size ?: 0)) {
            currentIndex
        } else {
            0
        }

        setDelegate(object : BaseDelegate<FilterEntity>() {
            // Every row uses one view type, so all rows share FilterVH holders.
            public override fun getItemViewType(data: FilterEntity?, pos: Int): Int {
                return 0
            }

            public override fun onCreateViewHolder(
                parent: ViewGroup?,
                viewType: Int
            ): BaseViewHolder<*> {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(parent, Integer.valueOf(viewType)),
                    this,
                    delegateChangeQuickRedirect,
                    false,
                    136093,
                    arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE),
                    BaseViewHolder::class.java
                )
                return if (result.isSupported) {
                    result.result as BaseViewHolder<*>
                } else FilterVH(parent)
            }
        })
    }

    fun setSelectedItem(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(index)),
                this,
                changeQuickRedirect,
                false,
                136092,
                arrayOf<Class<*>>(Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Selecting the current item again reports null to the listener
        if (index == currentItem) {
            filterListener?.invoke(null)
            return
        } else if (index < 0 || index >= dataList.size) {
            return
        }

        val last = currentItem
        currentItem = index
        // Both rows are rebound so the old one drops its check mark and the new one shows it.
        // currentItem is already updated, so each rebind reads the new selection.
        notifyItemChanged(last)
        notifyItemChanged(currentItem)
        filterListener?.invoke(dataList[currentItem])
    }

    inner class FilterVH(parent: ViewGroup?) : BaseViewHolder<FilterEntity>(
        parent,
        R.layout.item_search_filter_box_layout
    ) {
        lateinit var tvSortName: TextView
        lateinit var ivSelected: View

        public override fun findViews() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    viewHolderChangeQuickRedirect,
                    false,
                    136099,
                    arrayOfNulls<Class<*>>(0),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            tvSortName = itemView.findViewById(R.id.tv_sort_name)
            ivSelected = itemView.findViewById(R.id.iv_selected)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Click tracking runs before the patch check, so the click is recorded even
                    // when a patch replaces the handler.
                    ViewClickTracker.trackClick(v)
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            clickChangeQuickRedirect,
                            false,
                            136102,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    val pos = adapterPosition
                    // A negative position means the holder has no current row, so the click is
                    // dropped.
                    if (pos >= 0) {
                        setSelectedItem(pos)
                    }
                }
            })
        }

        override fun onBindViewHolder(data: FilterEntity, payloads: List<Any?>?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        data,
                        payloads
                    ),
                    this,
                    viewHolderChangeQuickRedirect,
                    false,
                    136100,
                    arrayOf<Class<*>>(FilterEntity::class.java, List::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            tvSortName.text = data.name

            val pos = adapterPosition
            // The highlight depends only on this position matching currentItem, not on the entry's
            // data, which is why setSelectedItem rebinds both rows.
            if (currentItem == pos) {
                tvSortName.isSelected = true
                ivSelected.visibility = View.VISIBLE
            } else {
                tvSortName.isSelected = false
                ivSelected.visibility = View.GONE
            }
        }
    }

    // Robust patch slots: one for the adapter and one for each of its nested classes
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var delegateChangeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var viewHolderChangeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var clickChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
