package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.BaseListAdapter
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.service.base.base.ui.GLFragment
import en.BindData

/**
 * With isViewTypeWithPosMode, each stored view type is encoded together with the item's list
 * position through ComponentTypes.
 */
class CircleComponentAdapter(private val isViewTypeWithPosMode: Boolean = false) : BaseListAdapter() {

    override fun add(type: Int, data: Any?) {
        // dataList.size before adding is exactly the index the new item will occupy.
        super.add(if (isViewTypeWithPosMode) ComponentTypes.encode(type, dataList.size) else type, data)
    }

    override fun add(type: Int, data: Any?, position: Int) {
        super.add(type, data, position)
        if (isViewTypeWithPosMode) {
            // Re-encode the view types of all items from the insert position on with their new positions
            val size = dataList.size
            for (i in position until size) {
                // A missing item ends the loop early rather than being skipped.
                val bindData = dataList.getOrNull(i) ?: return
                val type = ComponentTypes.decode(bindData.viewType)
                bindData.setViewType(ComponentTypes.encode(type.first, i))
            }
        }
    }

    fun bindDelegate(glFragment: GLFragment?, componentViewModel: CircleComponentViewModel, squareId: String?) {
        glFragment ?: return
        val pageId = PageLogUtil.findPageId(glFragment)
        super.setDelegate(CircleComponentDelegate(glFragment, componentViewModel, pageId, squareId.orEmpty()))
    }

    fun submitItems(compEntityList: List<BindData>?, withTopDivider: Boolean = false, withBottomDivider: Boolean = true) {
        // The copy is taken before clear() so DiffUtil can compare old against new.
        val oldBindDataList = dataList.toList()
        this.clear()
        if (withTopDivider) {
            val bindData = BindData(1)
            // Dividers go through add() too, so in position mode they also get encoded types.
            this.add(bindData.viewType(), bindData)
        }
        compEntityList?.forEach { data ->
            this.add(data.viewType(), data)
        }
        if (withBottomDivider) {
            val bindData = BindData(1)
            this.add(bindData.viewType(), bindData)
        }
        val newBindDataList = dataList.toList()
        val diffResult = DiffUtil.calculateDiff(CircleComponentDiffCallback(oldBindDataList, newBindDataList))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Calls here are ignored; bindDelegate sets the delegate through super instead.
     */
    override fun setDelegate(delegate: ViewHolderDelegate?) {
        // Do nothing, use [bindDelegate]
    }

    override fun onViewRecycled(holder: AdapterViewHolder) {
        super.onViewRecycled(holder)
        if (holder is IComponentItem) {
            holder.onViewRecycled()
        }
    }
}
