/*
 * Rebuilds a RecyclerView list from circle component entities, optionally wrapped in divider rows,
 * and diffs the old and new lists to send item-level updates. The public setDelegate ignores its
 * argument, so the delegate is installed through bindDelegate, which builds a ComponentDelegate
 * from the fragment's page id. In position mode each stored view type also encodes the item's
 * index, so inserts re-encode every item after them.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

/**
 * With isViewTypeWithPosMode, each stored view type is encoded together with the item's list
 * position through ComponentTypeHelper.
 */
class CircleComponentAdapter(private val isViewTypeWithPosMode: Boolean = false) : AdvancedAdapter() {

    override fun add(type: Int, data: Any?) {
        // Before appending, dataList.size is the index the new item will take, so an item added to
        // a 3-item list is encoded with position 3.
        super.add(if (isViewTypeWithPosMode) ComponentTypeHelper.toViewTypeWithPos(type, dataList.size) else type, data)
    }

    override fun add(type: Int, data: Any?, position: Int) {
        // The item is stored with its raw type first; in position mode the loop below starts at
        // this same index and encodes it along with every shifted item.
        insert(position, BaseViewHolderData(type, data))
        if (isViewTypeWithPosMode) {
            // Re-encode the view types of all items from the insert position on with their new positions
            val size = dataList.size
            for (i in position until size) {
                // Stops early instead of failing if an index is missing.
                val bindData = dataList.getOrNull(i) ?: return
                // The pair's first value is the raw view type, which is then re-encoded with the
                // new index i.
                val type = ComponentTypeHelper.toRealViewTypePair(bindData.type)
                bindData.type = ComponentTypeHelper.toViewTypeWithPos(type.first, i)
            }
        }
    }

    fun bindDelegate(glFragment: GLFragment?, componentViewModel: CircleComponentViewModel, squareId: String?) {
        // Without a fragment, no delegate is bound and the call does nothing.
        glFragment ?: return
        val pageId = PageLogUtil.findPageId(glFragment)
        // Calls the superclass directly because this class's own setDelegate ignores its argument;
        // a null squareId becomes an empty string.
        super.setDelegate(ComponentDelegate(glFragment, componentViewModel, pageId, squareId.orEmpty()))
    }

    fun submitItems(compEntityList: List<CircleComponentEntity>?, withTopDivider: Boolean = false, withBottomDivider: Boolean = true) {
        // A copy is taken before clearing so DiffUtil can compare the previous rows against the
        // rebuilt ones.
        val oldBindDataList = dataList.toList()
        this.clear()
        if (withTopDivider) {
            // Type 1 with null data serves as the divider row; with it on top, the first entity
            // lands at index 1.
            this.add(1, null)
        }
        compEntityList?.forEach { data ->
            this.add(data.viewType, data)
        }
        if (withBottomDivider) {
            // By default only this bottom divider is added, so a null or empty entity list still
            // yields one row.
            this.add(1, null)
        }
        val newBindDataList = dataList.toList()
        // The diff turns the full rebuild into item-level notifications on this adapter.
        val diffResult = DiffUtil.calculateDiff(ComponentDiffCallback(oldBindDataList, newBindDataList))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun setDelegate(delegate: BaseDelegate<BaseViewHolderData>?) {
        // Do nothing, use [bindDelegate]
    }
}
