/*
 * Shows a list of contribution drafts. Each ContributionDraftEntity becomes a TYPE_ENTITY row in
 * dataList and is drawn by SyncCreatedWorkHolder. A footer row of view type 569103 is built by the
 * special delegate. initData replaces the rows, appendData adds to them and addNoMore adds the
 * footer. Unlike a removal, updateDataSyncSuccess changes a matched draft in place and rebinds
 * only that row.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.detail.holder.SyncCreatedWorkHolder
import com.netease.gl.compfeed.home.adapter.holder.SyncCreatedWorkFooterViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicefeed.feed.db.entity.ContributionDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.Util

class SyncCreatedWorkAdapter : AdvancedAdapter() {

    private val TYPE_ENTITY = 1



    init {
        // Only view type 569103, the one addNoMore uses, gets a footer holder; other types return
        // null here.
        setSpecialDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): BaseViewHolder<out Any>? {
                return when (viewType) {
                    // footer view type
                    569103 -> SyncCreatedWorkFooterViewHolder(
                        parent
                    )
                    else -> null
                }
            }

        })
        // Builds a SyncCreatedWorkHolder regardless of the view type.
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<out Any?> {
                return SyncCreatedWorkHolder(parent)
            }
        })
    }

    /**
     * 添加没有更多的尾部
     */
    fun addNoMore() {
        add(569103, FooterEntity(hashCode(), 6))
        notifyDataSetChanged()
    }

    fun appendData(list: List<ContributionDraftEntity>) {
        // An empty list adds nothing and skips the refresh.
        if (!CollectionUtil.isEmpty(list)) {
            for (entity in list) {
                dataList.add(BaseViewHolderData(TYPE_ENTITY, entity))
            }
            notifyDataSetChanged()
        }
    }

    fun initData(list: List<ContributionDraftEntity>) {
        // An empty list leaves the current drafts in place rather than clearing them.
        if (!CollectionUtil.isEmpty(list)) {
            clear()
            for (entity in list) {
                dataList.add(BaseViewHolderData(TYPE_ENTITY, entity))
            }
            notifyDataSetChanged()
        }
    }

    fun updateDataSyncSuccess(traceId: String?) {
        // Only the first draft with this traceId is matched; when indexOfFirst returns -1, the
        // range check fails and nothing changes.
        val index = dataList.indexOfFirst { (it.data as? ContributionDraftEntity)?.traceId == traceId }
        if (index in 0 until dataList.size) {
            val entity = dataList?.getOrNull(index)?.data as? ContributionDraftEntity
            // The row stays in the list: the draft's extraStatus is overwritten with the Util.d
            // result, and notifyItemChanged rebinds just this position.
            entity?.extraStatus = Util.d("")
            notifyItemChanged(index)
        }
    }
}
