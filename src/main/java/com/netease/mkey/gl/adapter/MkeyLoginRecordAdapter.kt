/*
 * Shows scan-login records as a list whose last row is usually a load placeholder, a fixed tip
 * line, or a paging footer. The delegate maps each row class to a view type and holder, and
 * getSpanSize widens the rows that are not records. updateData either replaces the list or appends
 * a page. updateFooterView and resetFooterView swap the trailing row between footer and tip, and
 * updateLoadStatus replaces every row with a single load row.
 */
package com.netease.mkey.gl.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.mkey.entity.MkeyItem
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.mkey.R
import com.netease.mkey.gl.adapter.holder.MkeyLoadHolder
import com.netease.mkey.gl.adapter.holder.MkeyLoadItem
import com.netease.mkey.gl.adapter.holder.MkeyLoginRecordHolder
import com.netease.mkey.gl.adapter.holder.MkeyMoreFooterHolder
import com.netease.mkey.gl.adapter.holder.MkeyTip
import com.netease.mkey.gl.adapter.holder.MkeyTipHolder

@SuppressLint("NotifyDataSetChanged")
class MkeyLoginRecordAdapter(val listener: OnItemClickListener<MkeyItem>) : BaseAdapter<MkeyItem>(ArrayList<MkeyItem>(), listener) {

    /**
     * View type ids returned by the delegate and read back by getSpanSize.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOAD = 1
        const val VIEW_TYPE_TIP = 2
        const val VIEW_TYPE_MORE_FOOTER = 3
    }

    /**
     * Read by record holders, which receive this adapter; change it through updateAccountView so
     * that rows are rebound.
     */
    var isShowAccountPlainText: Boolean = false

    init {
        delegate = object : BaseDelegate<MkeyItem>() {
            // Any row that is not a load item, tip or footer is treated as a login record.
            override fun getItemViewType(t: MkeyItem, position: Int): Int {
                return when(t) {
                    is MkeyLoadItem -> {
                        VIEW_TYPE_LOAD
                    }
                    is MkeyTip -> {
                        VIEW_TYPE_TIP
                    }
                    is MkeyFootEntity -> {
                        VIEW_TYPE_MORE_FOOTER
                    }
                    else -> {
                        VIEW_TYPE_ITEM
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when(viewType) {
                    VIEW_TYPE_LOAD -> {
                        MkeyLoadHolder(parent)
                    }
                    VIEW_TYPE_TIP -> {
                        MkeyTipHolder(parent)
                    }
                    VIEW_TYPE_MORE_FOOTER -> {
                        MkeyMoreFooterHolder(parent, R.layout.item_mkey_more)
                    }
                    else -> {
                        MkeyLoginRecordHolder(parent, this@MkeyLoginRecordAdapter)
                    }
                }
            }
        }
    }

    override fun getData(position: Int): MkeyItem? {
        val dataList = dataList
        return if (dataList != null && position < dataList.size && position >= 0) {
            dataList[position]
        } else {
            null
        }
    }

    /**
     * Load, tip and footer rows span 2 and record rows span 1, so in a two-column grid those rows
     * fill a whole line.
     */
    fun getSpanSize(position: Int): Int {
        val type = getItemViewType(position)
        return when(type) {
            VIEW_TYPE_LOAD, VIEW_TYPE_TIP ,VIEW_TYPE_MORE_FOOTER -> {
                2
            }
            else -> {
                1
            }
        }
    }

    fun resetFooterView() {
        // Acts only when the last row is a footer; the tip takes its position, so a change
        // notification is enough.
        if (itemCount > 0 && dataList[itemCount - 1] is FooterEntity) {
            dataList.removeAt(itemCount - 1)
            dataList.add(MkeyTip("仅展示最近30日内的扫码登录记录结果"))
            notifyItemChanged(itemCount - 1)
        }
    }

    fun updateAccountView(isShow: Boolean) {
        // Does nothing if the flag is unchanged; otherwise every row is rebound so holders pick up
        // the new value.
        if (isShowAccountPlainText != isShow) {
            isShowAccountPlainText = isShow
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun updateData(data: List<MkeyLoginRecord>?, isClearData: Boolean, isClearView: Boolean? = false) {
        // Replace mode: with no records and isClearView false or null, a single MkeyLoadItem(4) is
        // shown; with records, the tip is appended; isClearView true adds no trailing row.
        if (isClearData) {
            dataList.clear()
            if (!data.isNullOrEmpty()) {
                dataList.addAll(data)
            }
            if (isClearView == null || isClearView != true) {
                if (dataList.isEmpty()) {
                    dataList.add(MkeyLoadItem(4))
                } else {
                    // 添加一个结尾
                    dataList.add(MkeyTip("仅展示最近30日内的扫码登录记录结果"))
                }
            }
            notifyDataSetChanged()
        } else if (!data.isNullOrEmpty()) {
            val last = dataList.size - 1
            // This path reads the last element only when the list holds at least one row.
            if (last >= 0 && (dataList[last] is MkeyTip || dataList[last] is FooterEntity)) {
                dataList.removeAt(last)
                notifyItemRemoved(last)
            }
            val start = dataList.size
            dataList.addAll(data)
            // 添加一个结尾
            dataList.add(MkeyTip("仅展示最近30日内的扫码登录记录结果"))
            notifyItemRangeInserted(start, data.size + 1)
        } else {
            // An empty page in append mode only turns a trailing footer back into the tip.
            resetFooterView()
        }
    }

    fun updateFooterView(type: Int) {
        // Nothing happens on an empty list, so a footer is added only after at least one row
        // exists.
        if (itemCount > 0) {
            val lastPosition = itemCount - 1
            // An existing footer is updated in place with the new status.
            if (dataList[lastPosition] is FooterEntity) {
                (dataList[lastPosition] as FooterEntity).statusType = type
                notifyItemChanged(lastPosition)
            } else {
                if (dataList[lastPosition] is MkeyTip) {
                    dataList.removeAt(lastPosition)
                    notifyItemRemoved(lastPosition)
                }
                // Any trailing tip is dropped first, so the new footer is the only end row; the
                // footer is built with this adapter's hashCode and the given type.
                dataList.add(MkeyFootEntity(hashCode(), type))
                notifyItemInserted(dataList.size - 1)
            }
        }
    }

    fun updateLoadStatus(state: Int, tip: String? = null) {
        // Discards all rows, records included, and leaves one load row for the given state and
        // optional tip.
        dataList.clear()
        dataList.add(MkeyLoadItem(state, tip))
        notifyDataSetChanged()
    }
}
