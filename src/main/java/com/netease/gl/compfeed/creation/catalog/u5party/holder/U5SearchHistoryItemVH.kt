/*
 * Shows the user's search-history words in a container and forwards taps to the supplied listener.
 * Tapping a word reports it as selected, and the clear icon requests deleting all history. The
 * whole row is hidden when the list is null or empty.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.content.Context
import android.view.View
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5MapHistoryWordsSearchAdapter
import com.netease.gl.compfeed.databinding.ItemSearchU5MapHistoryBinding
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class U5SearchHistoryItemVH(
    val mContext: Context,
    val mBinding: ItemSearchU5MapHistoryBinding,
    val historyOrTipsListener: HistoryDeleteOrTipsClickListener?,
    val fragment: GLFragment

) : BaseViewHolder<Any>(mBinding.root) {

    /**
     * Replaced on every bind.
     */
    private var adapter: U5MapHistoryWordsSearchAdapter? = null


    override fun findViews() {

    }



    /**
     * A new adapter is built on each bind, so items and click handling from an earlier bind are
     * discarded with the old adapter.
     */
    fun onBindViewHolder(itemData: List<String>?, payloads: MutableList<Any>?) {
        adapter = U5MapHistoryWordsSearchAdapter(mContext)
        mBinding.searchHistoryContainer.setAdapter(adapter)
        adapter?.setData(itemData)

        mBinding.root.visibility =
            if (itemData.isNullOrEmpty()) View.GONE else View.VISIBLE

        adapter?.setOnItemClickListener(object : U5MapHistoryWordsSearchAdapter.OnItemClickListener {
            override fun onClick(history: String) {
                historyOrTipsListener?.onSelectedTipsOrHistory(history, Util.d(""))
            }
        })
        mBinding.clearHistoryIv.setOnClickListener {
            historyOrTipsListener?.onDeleteAllHistory()
        }
    }

    /**
     * The cast to List<String>? checks only that data is a List; element types are not verified at
     * runtime.
     */
    override fun onBindViewHolder(
        data: Any?,
        payloads: MutableList<Any>?
    ) {
        onBindViewHolder(data as List<String>?, payloads)
    }
}
