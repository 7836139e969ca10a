/*
 * Shows the search history as tappable names with a title and a clear button, inflated from a
 * merge layout into this ConstraintLayout. bindFragment wires everything up. Taps pass the name to
 * the caller's callback, and the clear button asks the helper to clear the history. The helper's
 * history LiveData is observed on the fragment's view lifecycle, so updateHistory refills the list
 * after queryHistory loads it. The title and clear button are visible only while the list is
 * non-empty.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.SearchHistoryHelper
import com.netease.gl.compfeed.search.widget.SearchExpandLayout

class SearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    companion object {

        private fun findHistoryContainer(view: SearchHistoryView): SearchExpandLayout {
            return view.findViewById(R.id.search_history_container)
        }

        private fun findClearButton(view: SearchHistoryView): ImageView {
            return view.findViewById(R.id.clear_history_iv)
        }

        private fun findTitleView(view: SearchHistoryView): TextView {
            return view.findViewById(R.id.search_history_title)
        }

        private fun getHistoryHelper(view: SearchHistoryView): SearchHistoryHelper? {
            return view.historyHelper
        }

        private fun updateHistory(view: SearchHistoryView, searchHistory: List<String?>?) {
            var names: List<String?>? = searchHistory
            // A null history is treated as an empty list, so the container is always initialised
            // with a list.
            if (names == null) {
                names = ArrayList()
            }
            view.historyContainer.init(names)

            // INVISIBLE rather than GONE, so the title and button keep their layout space while
            // hidden.
            val visibility = if (names.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            view.tvTitle.visibility = visibility
            view.ivBtnDel.visibility = visibility
        }
    }

    /**
     * Null until bindFragment runs; until then, clicking the clear button does nothing.
     */
    private var historyHelper: SearchHistoryHelper? = null
    /**
     * Resolved lazily, so the lookup happens after init has inflated the layout.
     */
    private val historyContainer: SearchExpandLayout by lazy { findHistoryContainer(this) }
    private val ivBtnDel: ImageView by lazy { findClearButton(this) }
    private val tvTitle: TextView by lazy { findTitleView(this) }

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_search_history, this, true)
    }

    fun bindFragment(fragment: Fragment, helper: SearchHistoryHelper?, onItemClicked: (String) -> Unit) {
        historyHelper = helper
        // The tapped content is force-unwrapped, so a null value from the container would throw
        // here.
        historyContainer.setListener { content: String? -> onItemClicked(content!!) }

        ivBtnDel.setOnClickListener { view1: View? ->
            tracking.ViewClickTracker.trackViewOnClick(view1)
            // The helper is read at click time, so the click follows whichever helper was bound
            // last.
            val helper1: SearchHistoryHelper? = getHistoryHelper(this)
            helper1?.clearHistory()
        }

        val historyData: LiveData<List<String>>? = historyHelper?.historyLD
        // The observer follows the fragment view's lifecycle. The cast lets an observer of nullable
        // lists receive List<String>.
        historyData?.observe(fragment.viewLifecycleOwner, Observer<List<String?>?> { searchHistory: List<String?>? ->
            updateHistory(this, searchHistory)
        } as Observer<in List<String>>)

        // The query is issued after the observer is attached, and its result reaches updateHistory
        // through the LiveData.
        historyHelper?.queryHistory(fragment)
    }

}
