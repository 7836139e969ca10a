/*
 * Shows the search history and tips list for a search page and passes the user's picks to an outer
 * listener. The view binding is created in onCreateView. The list adapter is created in initViews,
 * but only when an activity is attached. init then reports the ready fragment to mInitListener.
 * Clearing the input restores the list, and a selected item updates the inherited mCurrentKeyword
 * before it is forwarded. Keywords are saved to history only after the inherited mInited flag is
 * set.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5SearchHintAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5SearchHistoryDataStore
import com.netease.gl.compfeed.databinding.FragmentU5SearchHintBinding
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchBaseFragment
import com.netease.gl.compfeed.feed.list.sub.search.SearchFeedAndUserFragment
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.xcrash.Util

/**
 * The fragment is its own TextWatcher and history listener, so clicks in the adapter reach
 * onSelectedTipsOrHistory below.
 */
class U5SearchHintFragment : ChildSearchBaseFragment(), TextWatcher, HistoryDeleteOrTipsClickListener {
    /**
     * Stays null until onCreateView. Every view access uses safe calls, so earlier calls do
     * nothing.
     */
    private var mBinding: FragmentU5SearchHintBinding? = null

    private var mRecommendAdapter: U5SearchHintAdapter? = null

    private var mHistoryOrTipsListener: HistoryDeleteOrTipsClickListener? = null

    private var mInitListener: SearchFeedAndUserFragment.InitListener? = null

    /**
     * Created once per fragment and returned each time getRefreshable is called.
     */
    private val glRefreshableLD : GLRefreshableLD = U5SearchHintRefreshable()

    private fun showRecommend() {
        // The adapter is set again before the list is made visible, so the list shows
        // recommendations even after hideContent.
        mBinding?.recyclerview?.adapter = mRecommendAdapter
        mBinding?.recyclerview?.visibility = View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
        // Only empty input changes the list. Typed text is ignored here, and the other two watcher
        // callbacks are empty.
        if (s == null || s.length == 0) {
            // Input cleared: reset the keyword and show history/recommendations again
            mCurrentKeyword = ""
            showRecommend()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return mRecommendAdapter
    }

    override fun getEmptyView(): ListItemLoadWidget? {
        return mBinding?.emptyView
    }

    fun getMHistoryOrTipsListener(): HistoryDeleteOrTipsClickListener? {
        return mHistoryOrTipsListener
    }

    fun getMInitListener(): SearchFeedAndUserFragment.InitListener? {
        return mInitListener
    }

    override fun getRecyclerview(): RecyclerView? {
        return mBinding?.recyclerview
    }

    override fun getRefreshLayout(): GLRefreshLayout? {
        return mBinding?.refreshLayout
    }

    override fun getRefreshable(): GLRefreshableLD {
        return glRefreshableLD
    }

    fun hideContent() {
        // Any exception is printed and not rethrown.
        try {
            mBinding?.recyclerview?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun init() {
        super.init()
        // Called after the base init runs, so the listener gets a fragment that has already been
        // set up.
        mInitListener?.onInited(this)
    }

    override fun initViews() {
        activity?.let {
            // This fragment fills two of the adapter's arguments. Without an activity the adapter
            // stays null, and getAdapter returns null.
            mRecommendAdapter = U5SearchHintAdapter(it, this, this)
        }
        // Runs after the adapter exists, so the base class can read it through getAdapter.
        super.initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_u5_search_hint, container, false)
        return mBinding?.root
    }

    override fun onDeleteAllHistory() {
        // Opens the adapter's confirmation dialog instead of deleting history directly.
        mRecommendAdapter?.showCleanSearchRecordDialog()
    }

    override fun onDeleteSingleHistory(history: String?, isLastOne: Boolean) {

    }

    override fun onSelectedTipsOrHistory(content: String?, intoType: String?) {
        // A null pick is logged as an empty string.
        EggPartyLogHelper.clkSearchHistoryWord(content ?: "", PageUtils.findPageId(this))
        mCurrentKeyword = content
        mHistoryOrTipsListener?.onSelectedTipsOrHistory(content, intoType)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    fun saveAndUpdateSearchKeyword(keyword: String?){
        // Null or empty keywords are dropped, and so is any keyword that arrives before init. For
        // example, "cat" sent before init is never saved.
        if (keyword.isNullOrEmpty() || !mInited) return

        // If getSharedPreference returns null, nothing is saved, but the adapter is still told to
        // update.
        U5SearchHistoryDataStore.getSharedPreference()?.addSearchHistory(keyword)
        mRecommendAdapter?.updateAndNotify()
    }

    override fun search(keyword: String?) {
    }

    fun setMHistoryOrTipsListener(mHistoryOrTipsListener: HistoryDeleteOrTipsClickListener?) {
        this.mHistoryOrTipsListener = mHistoryOrTipsListener
    }

    fun setMInitListener(mInitListener: SearchFeedAndUserFragment.InitListener?) {
        this.mInitListener = mInitListener
    }

    fun showContent() {
        try {
            mBinding?.recyclerview?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
