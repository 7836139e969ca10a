package com.netease.gl.business.home.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder
import drag.DragItem

/**
 * 消息首页左侧栏一类 Tab 的绑定: 绑定内容, 选中态与红点, 处理点击; 可拖动, 可合并成文件夹.
 */
abstract class AbsTabVH(adapter: MessageTabAdapter) : RecyclerViewHolder<IMsgTab>(adapter), ITabItem, DragItem {

    override fun getAdapter(): MessageTabAdapter = super.getAdapter() as MessageTabAdapter

    override fun convert(holder: BaseViewHolder, data: IMsgTab, position: Int, isScrolling: Boolean) {
        showTabUI(holder, data)
        showSelectState(holder, isSelectable() && adapter.isSelectedTab(data), data.inFolder())
        if (hasRedDot()) {
            showRedDot(holder, data)
        }
        holder.itemView.setOnClickListener {
            if (!shouldInterceptTabClick()) {
                onTabClick(holder, data)
            }
        }
    }

    override fun showTabUI(holder: BaseViewHolder, data: IMsgTab) {
    }

    override fun showSelectState(holder: BaseViewHolder, selected: Boolean, inFolder: Boolean) {
        holder.itemView.isSelected = selected
    }

    override fun onTabClick(holder: BaseViewHolder, data: IMsgTab) {
    }

    override fun shouldInterceptTabClick(): Boolean = false

    override fun isSelectable(): Boolean = true

    override fun hasRedDot(): Boolean = false

    override fun showRedDot(holder: BaseViewHolder, data: IMsgTab) {
    }

    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean = true

    override fun canMerge(selected: RecyclerView.ViewHolder): Boolean = true

    override fun acceptMerge(target: RecyclerView.ViewHolder): Boolean = false

    override fun showDragState(holder: RecyclerView.ViewHolder?, isCurrentlyActive: Boolean) {
        holder?.itemView?.alpha = if (isCurrentlyActive) 0.8f else 1f
    }

    override fun showMergePreview(holder: RecyclerView.ViewHolder?, show: Boolean) {
    }
}
