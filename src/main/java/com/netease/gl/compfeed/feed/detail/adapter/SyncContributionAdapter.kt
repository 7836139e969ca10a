/*
 * Shows a list of re-sync creation tasks. Each ReSyncCreationTaskInfo becomes a TYPE_ENTITY row in
 * the inherited dataList and is drawn by SyncContributionHolder. A footer row with view type
 * 569103 is built by the special delegate. initData replaces the rows, appendData adds to them and
 * addNoMore adds the footer. updateDataSyncSuccess drops the row whose feed has the given traceId.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.detail.holder.SyncContributionHolder
import com.netease.gl.compfeed.home.adapter.holder.SyncCreatedWorkFooterViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity

class SyncContributionAdapter : AdvancedAdapter() {

    private val TYPE_ENTITY = 1

    val successList: MutableList<String> = mutableListOf()
    val publishingList: MutableList<String> = mutableListOf()
    val failList: MutableList<String> = mutableListOf()

    /**
     * Row payload pairing a task title with its feed and draft; updateDataSyncSuccess finds rows
     * only through feedEntity.traceId.
     */
    data class ReSyncCreationTaskInfo(
        var taskTitle: String,
        var feedEntity: FeedEntity,
        var feedDraftEntity: FeedDraftEntity
    )

    init {
        // Only view type 569103, the same type addNoMore adds, gets a holder here; any other type
        // returns null.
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
        // Builds a SyncContributionHolder whatever view type it is given.
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<out Any> {
                return SyncContributionHolder(parent)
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

    /**
     * 添加新的列表数据
     */
    fun appendData(list: List<ReSyncCreationTaskInfo>) {
        // An empty list changes nothing and triggers no refresh.
        if (!CollectionUtil.isEmpty(list)) {
            for (info in list) {
                dataList.add(BaseViewHolderData(TYPE_ENTITY, info))
            }
            notifyDataSetChanged()
        }
    }

    fun initData(list: List<ReSyncCreationTaskInfo>) {
        // With an empty list the old rows stay, so an empty first load does not clear what is
        // already shown.
        if (!CollectionUtil.isEmpty(list)) {
            clear()
            for (info in list) {
                dataList.add(BaseViewHolderData(TYPE_ENTITY, info))
            }
            notifyDataSetChanged()
        }
    }

    fun updateDataSyncSuccess(traceId: String?) {
        // indexOfFirst yields -1 when no task row has this traceId, so the range check below skips
        // the removal; only the first match is removed.
        val index = dataList.indexOfFirst { (it.data as? ReSyncCreationTaskInfo)?.feedEntity?.traceId == traceId }
        if (index in 0 until dataList.size) {
            dataList.removeAt(index)
            notifyItemRangeRemoved(index, 1)
        }
    }

}
