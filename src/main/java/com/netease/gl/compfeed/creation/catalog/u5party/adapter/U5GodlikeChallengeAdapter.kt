/*
 * Fills a RecyclerView for a challenge ranking. The rows are a best-record card, a title, and then
 * either an empty placeholder or one row holding the top three ranks plus one row for each further
 * rank. Each row is stored with its view-type constant. The delegate turns that type into the
 * matching holder, and every holder gets the same view model. initData clears the adapter and
 * rebuilds every row, so each call replaces the previous content.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.view.ViewGroup
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5BestCompleteRecordHolder
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5GodlikeChallengeEmptyHolder
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5GodlikeChallengeNormalHolder
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5GodlikeChallengeSpecialHolder
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5GodlikeChallengeTitleHolder
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity

class U5GodlikeChallengeAdapter(

    val viewModel: U5MapDetailViewModel

) : AdvancedAdapter() {

    companion object {
        const val TYPE_BEST = 0
        const val TYPE_TITLE = 1
        const val TYPE_EMPTY = 2
        const val TYPE_SPECIAL = 3
        const val TYPE_NORMAL = 4
    }

    /**
     * Maps each view-type constant to its holder class; any unknown type falls back to the
     * delegate's default holder creation.
     */
    private val mDelegate: GLAdvancedDelegate =
        object : GLAdvancedDelegate(this@U5GodlikeChallengeAdapter) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_BEST -> U5BestCompleteRecordHolder(parent, viewModel)
                    TYPE_TITLE -> U5GodlikeChallengeTitleHolder(parent, viewModel)
                    TYPE_EMPTY -> U5GodlikeChallengeEmptyHolder(parent, viewModel)
                    TYPE_SPECIAL -> U5GodlikeChallengeSpecialHolder(parent, viewModel)
                    TYPE_NORMAL -> U5GodlikeChallengeNormalHolder(parent, viewModel)
                    else -> super.onCreateViewHolder(parent, viewType)
                }
            }
        }

    init {
        // The delegate is registered at construction so holders can be created before any data
        // arrives.
        setDelegate(mDelegate)
    }

    /**
     * Items that are BaseViewHolderData get their hashCode as the ID, so equal data yields equal
     * IDs; other items use the default.
     */
    override fun getItemId(position: Int): Long {
        val data = getData(position)
        return if (data is BaseViewHolderData) {
            data.hashCode().toLong()
        } else {
            super.getItemId(position)
        }
    }

    /**
     * The record row is added even when completeRecord is null. Five ranks give best, title, one
     * special row of three and two normal rows, five rows in all. A null or empty rankList gives
     * best, title and empty, three rows.
     */
    fun initData(completeRecord: U5CompleteRecordEntity?, rankList: List<U5RankInfoEntity>?) {
        clear()
        add(TYPE_BEST, completeRecord)
        notifyItemInserted(TYPE_BEST)
        add(TYPE_TITLE, "")
        notifyItemInserted(TYPE_TITLE)
        if (rankList.isNullOrEmpty()) {
            add(TYPE_EMPTY, "")
            notifyItemInserted(TYPE_EMPTY)
        } else {

            // Groups up to the first three ranks into one row; with two ranks this is subList(0,
            // 2). The stored sublist is a view backed by rankList, not a copy.
            add(TYPE_SPECIAL, rankList.subList(0, Math.min(3, rankList.size)))
            notifyItemInserted(TYPE_EMPTY)
            if (rankList.size > 3) {
                // Ranks from the fourth onward each become a separate normal row, in list order.
                val normalList = rankList.subList(3, rankList.size)
                normalList.forEachIndexed { index, u5RankInfoEntity ->
                    add(TYPE_NORMAL, u5RankInfoEntity)
                    notifyItemInserted(index)
                }
            }
        }
    }
}
