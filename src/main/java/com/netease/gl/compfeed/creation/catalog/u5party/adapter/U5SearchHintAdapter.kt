/*
 * Shows the search history as one list row. At construction and on each updateAndNotify call,
 * loadHistory swaps dataList for a single TYPE_HISTORY entry that wraps the history read from
 * U5SearchHistoryDataStore. The delegate turns that type into a U5SearchHistoryItemVH and hands it
 * the fragment and listener. showCleanSearchRecordDialog asks the user to confirm, then clears the
 * stored history and reloads so the row shows the empty store.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5SearchHistoryDataStore
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5SearchHistoryItemVH
import com.netease.gl.compfeed.databinding.ItemSearchU5MapHistoryBinding
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLFragment

class U5SearchHintAdapter(val context: Context, val fragment :GLFragment ,val mListener:HistoryDeleteOrTipsClickListener?) :
    AdvancedAdapter() {

    companion object {
        const val TYPE_HISTORY = 1
    }

    init {
        delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Any view type other than TYPE_HISTORY gets a blank AnyHolder instead of failing.
                return if (viewType == TYPE_HISTORY) {
                    val binding = DataBindingUtil.inflate<ItemSearchU5MapHistoryBinding>(
                        LayoutInflater.from(context),
                        R.layout.item_search_u5_map_history, parent, false
                    )
                    U5SearchHistoryItemVH(context, binding,mListener,fragment)
                } else {
                    AnyHolder(View(context))
                }
            }
        }
        loadHistory()
    }

    /**
     * Callers use this after the stored history changes elsewhere, so the row rebinds with fresh
     * data.
     */
    fun updateAndNotify(){
        loadHistory()
    }

    private fun loadHistory() {
        // Clearing first keeps the list at exactly one item, so repeated reloads never stack
        // duplicate history rows.
        dataList.clear()
        val data: BaseViewHolderData =
            BaseViewHolderData(TYPE_HISTORY, U5SearchHistoryDataStore.getSharedPreference()?.searchHistory)
        dataList.add(data)
        notifyDataSetChanged()
    }

    // Empty placeholder holder for unsupported view types
    inner class AnyHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun findViews() {}
        override fun onBindViewHolder(data: Any?, payloads: List<Any>) {}
    }

    fun showCleanSearchRecordDialog() {
        val dialog = CommonDialog(context)
        dialog.setContent(R.string.ensure_clean_search_record_tip)
        dialog.setLeftAction(
            R.string.cancel
        ) {
            dialog.dismiss()
        }
        // Only the right-hand delete action touches storage; cancel just closes the dialog.
        dialog.setRightAction(R.string.delete, R.color.color_red_E74742) {
            dialog.dismiss()

            U5SearchHistoryDataStore.getSharedPreference()?.clearAllSearchHistory()
            // Reloading after the clear rebinds the row to the now-empty history.
            loadHistory()
        }

        dialog.show()
    }
}
