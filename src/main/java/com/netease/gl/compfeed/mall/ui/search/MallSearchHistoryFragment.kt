/*
 * Shows the mall search history as a fragment whose whole view is a single history view holder
 * built from one lazily inflated binding. Once the view exists, it observes the shared search view
 * model's history list, toggles the title and clear icon, and passes the list to the holder, then
 * asks the model to load history. Selecting an entry forwards the text to onSearchListener, and
 * clear-all goes through a confirmation dialog before the model clears history.
 */
package com.netease.gl.compfeed.mall.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.databinding.ItemSearchHistoryBinding
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener
import com.netease.gl.compfeed.search.viewholder.SearchHistoryItemViewHolder
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class MallSearchHistoryFragment : GLFragment() {

    companion object {
        const val TAG = ""

        @JvmStatic
        fun newInstance(): MallSearchHistoryFragment {
            return MallSearchHistoryFragment()
        }
    }

    private val listenerDelegate = lazy { HistoryListener() }
    /**
     * Inflated with a null parent and attachToParent false, so layout params are resolved only
     * when the fragment's view is attached.
     */
    private val bindingDelegate = lazy { DataBindingUtil.inflate<ItemSearchHistoryBinding>(LayoutInflater.from(context), R.layout.item_search_history, null, false) }
    /**
     * Reading historyHolder for the first time also creates the binding and the listener through
     * their own lazy delegates.
     */
    private val historyHolderDelegate = lazy { SearchHistoryItemViewHolder(binding, listener, this) }
    private val searchViewModelDelegate = lazy { getSharedViewModel(MallSearchViewModel::class.java) }
    private val binding: ItemSearchHistoryBinding get() = bindingDelegate.value
    private val historyHolder get() = historyHolderDelegate.value
    private val searchViewModel get() = searchViewModelDelegate.value
    val listener: HistoryDeleteOrTipsClickListener get() = listenerDelegate.value
    var onSearchListener: OnSearchListener? = null

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lazy delegate keeps one holder, so a repeated onCreateView returns the same view
        // instance instead of inflating a new one.
        return historyHolder.itemView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts before queryHistory, so the queried list reaches the holder; a null or
        // empty list sets the title and clear icon to GONE.
        searchViewModel.historyListLD.observe(tryGetLifecycleOwner(), Observer { list ->
            setTitleVisible(!list.isNullOrEmpty())
            historyHolder.setHistory(list)
        })
        searchViewModel.queryHistory(tryGetLifecycleOwner())
    }

    fun setTitleVisible(visible: Boolean) {
        binding.clearHistoryIv.visibility = if (visible) View.VISIBLE else View.GONE
        binding.searchHistoryTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    inner class HistoryListener : HistoryDeleteOrTipsClickListener {

        override fun onSelectedTipsOrHistory(content: String?, intoType: String?) {
            // A null selection is sent as an empty string; nothing happens if onSearchListener is
            // unset.
            onSearchListener?.onSearch(content ?: "")
        }

        override fun onDeleteSingleHistory(history: String?, isLastOne: Boolean) {
            // not support
        }

        override fun onDeleteAllHistory() {
            // With no context, such as when the fragment is detached, no dialog is shown and
            // nothing is cleared.
            context?.let { ctx ->
                val dialog = CommonDialog(ctx)
                dialog.setContent(R.string.ensure_clean_search_record_tip)
                dialog.setLeftAction(R.string.cancel, View.OnClickListener { dialog.dismiss() })
                dialog.setRightAction(R.string.delete, R.color.color_red_E74742, View.OnClickListener {
                    // History is cleared only from the right action; the left action just
                    // dismisses the dialog.
                    searchViewModel.clearHistory()
                    dialog.dismiss()
                })
                dialog.show()
            }
        }
    }

}
