/*
 * Adapter for a discussion cluster's reply list, where each DiscussHolderDataWrap's type selects a
 * title, footer or reply holder. Alongside the loaded list, it inserts locally created entries,
 * remembered in fakeData so removeFake can drop them, and a shared no-more footer. None of these
 * list edits notify the adapter themselves.
 */
package com.netease.gl.business.discusscluster

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity

class DiscussClusterAdapter(
    list: MutableList<DiscussHolderDataWrap>,
    val sessionId: String?,
    val viewModel: DiscussViewModel,
    val onReplyClick: ClusterReplyHolder.OnReplyClick?
) : BaseAdapter<DiscussHolderDataWrap>(list) {

    var logPageId:String? = null

    /**
     * One shared instance; removeNoMore finds it by identity, since the wrap class does not
     * override equals.
     */
    val noNoreFooterHolder = DiscussHolderDataWrap(type = DiscussHolderDataWrap.TYPE_FOOT)
    val fakeData = mutableSetOf<DiscussHolderDataWrap>()


    init {
        delegate = object : BaseDelegate<DiscussHolderDataWrap>() {

            override fun getItemViewType(data: DiscussHolderDataWrap?, pos: Int): Int {
                return data?.type ?: 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    DiscussHolderDataWrap.TYPE_TITLE -> ClusterReplyTitleHolder(parent)
                    DiscussHolderDataWrap.TYPE_FOOT -> ClusterReplyFooterHolder(parent)
                    else -> ClusterReplyHolder(parent, sessionId, viewModel.lzDiscussInfo, onReplyClick,logPageId)
                }

            }

        }

    }

    fun addFakeDiscussToFirst(discussEntity: DiscussEntity) {
        val data = DiscussHolderDataWrap(discussEntity)
        data.isHighlight = true
        // Inserts at index 2, after the first two rows; the list needs at least two items or add
        // throws.
        dataList?.add(2, data)
        fakeData.add(data)
    }

    fun addFakeDiscussToLast(discussEntity: DiscussEntity) {
        if (dataList.isNullOrEmpty())
            return
        val data = DiscussHolderDataWrap(discussEntity)
        dataList?.let {
            // Inserts before the last entry, so a list of size 5 gets the new entry at index 4.
            dataList.add(dataList!!.size - 1, data)
        }
        fakeData.add(data)
    }

    fun addNoMore() {
        dataList?.run {
            dataList.add(noNoreFooterHolder)
        }
    }

    fun getLastDiscussData(): DiscussEntity? {
        val arr = dataList
        // Scans from the end, skipping title and footer wraps whose entity is null.
        for (i in arr.size - 1 downTo 0) {
            if (arr[i].discussEntity != null)
                return arr[i].discussEntity
        }
        return null

    }

    fun removeFake() {
        fakeData.forEach {
            dataList?.remove(it)
        }
        fakeData.clear()
    }

    fun removeNoMore() {
        dataList?.run {
            if (dataList.contains(noNoreFooterHolder)) {
                dataList?.remove(noNoreFooterHolder)
            }

        }
    }
}
