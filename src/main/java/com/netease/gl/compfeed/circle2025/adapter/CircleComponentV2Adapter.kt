/*
 * Shows component entities in a RecyclerView, with optional divider rows above and below them and
 * an optional footer row, and animates changes by diffing the old rows against the new ones. When
 * position mode is on, each row's view type is stored together with the row's index through
 * ComponentTypeHelper, so both add overloads keep those stored types in step with the indices.
 * setDelegate is overridden to do nothing, so the base adapter receives a delegate only through
 * initDelegate.
 */
package com.netease.gl.compfeed.circle2025.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentDiffCallback
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

class CircleComponentV2Adapter(private val isViewTypeWithPosMode: Boolean = false) : AdvancedAdapter() {

    override fun add(type: Int, data: Any?) {
        // In position mode the type is combined with dataList.size, which is the index the
        // appended row will take: with three rows present, the new row is given index 3.
        super.add(if (isViewTypeWithPosMode) ComponentTypeHelper.toViewTypeWithPos(type, dataList.size) else type, data)
    }

    override fun add(type: Int, data: Any?, position: Int) {
        super.add(type, data, position)
        if (isViewTypeWithPosMode) {
            //update viewType
            val totalCnt = dataList.size
            // An insert shifts every later row, so each row from position onward gets its real
            // type back from toRealViewTypePair(...).first and has it combined again with its new
            // index; the loop stops at the first null row.
            for (index in position until totalCnt) {
                dataList.getOrNull(index)?.apply {
                    this.viewType = ComponentTypeHelper.toViewTypeWithPos(
                        ComponentTypeHelper.toRealViewTypePair(this.viewType).first,
                        index
                    )
                } ?: break
            }
        }
    }

    override fun setDelegate(delegate: BaseDelegate<BaseViewHolderData>?) {}

    fun initDelegate(
        glFragment: GLFragment?,
        componentViewModel: CircleComponentViewModel,
        squareId: String?
    ) {
        // With a null fragment no delegate is installed, and a missing squareId is passed on as an
        // empty string.
        if (glFragment != null) {
            val pageID = PageUtils.findPageId(glFragment)
            super.setDelegate(ComponentV2Delegate(glFragment, componentViewModel, pageID, squareId ?: ""))
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
        // After the base recycle handling, a holder that implements IComponentItem gets its own
        // recycle callback.
        if (holder is IComponentItem) {
            holder.onViewRecycled()
        }
    }

    fun setCompList(
        compEntityList: List<CircleComponentEntity>?,
        withTopDivider: Boolean = false,
        withBottomDivider: Boolean = true,
        addAllLoaded: Boolean = false
    ) {
        // The old rows are copied before clear() so that DiffUtil has them to compare against; the
        // rows are then rebuilt in this order: top divider, components, bottom divider, footer.
        val list = dataList.toList()
        clear()
        if (withTopDivider) {
            val topDividerEntity = CircleComponentEntity(1)
            add(topDividerEntity.viewType, topDividerEntity)
        }
        compEntityList?.forEach { dataList ->
            add(dataList.viewType, dataList)
        }
        if (withBottomDivider) {
            val bottomDividerEntity = CircleComponentEntity(1)
            add(bottomDividerEntity.viewType, bottomDividerEntity)
        }
        if (addAllLoaded) {
            val allLoadedData = FooterEntity(this.hashCode(), 8)
            add(569103, allLoadedData)
        }
        val newList = dataList.toList()
        val diffResult = DiffUtil.calculateDiff(ComponentDiffCallback(list, newList))
        // Sends the insert, remove, move and change notifications worked out by the diff to this
        // adapter, rather than refreshing the whole list.
        diffResult.dispatchUpdatesTo(this)
    }

}
