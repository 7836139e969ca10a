/*
 * Shows the composite tab of comic search results as a two-column staggered feed, whose queries
 * are set on a data-source view model from a view model shared with the parent fragment. initView
 * finds the shared view model, seeds the keyword and tab type, sets up the list, then subscribes
 * to keyword, sort-type and loading-state changes. A keyword or order change refreshes at once
 * when the fragment is resumed; otherwise it sets a flag that onResume acts on. Refreshes show
 * loading through the shared view model, and refreshed results report their counts to the parent.
 */
package com.netease.gl.compfeed.comicsearch.result.fragment

import feedadapter.FeedViewHolderDelegate
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchDataSourceViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchResultViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchSortType
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchTabType
import com.netease.gl.compfeed.comicsearch.result.widget.ComicSearchItemDecoration
import com.netease.gl.compfeed.databinding.FragmentComicSearchResultListBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.servicesearch.proto.ComicSearchProto
import api.ApiResult

class ComicSearchResultCompositeFragment :
    FeedListBaseFragment<FragmentComicSearchResultListBinding, ComicSearchDataSourceViewModel>() {

    private var sharedViewModel: ComicSearchResultViewModel? = null
    /**
     * Set when keyword or order changes while not resumed; several changes while paused still lead
     * to one refresh in onResume.
     */
    private var pendingRefresh = false

    private fun getFeedAdapter() = feedAdapter

    private fun getDataSourceList(): List<*> =
        dataSourceViewModel?.tokens ?: emptyList<Any>()

    override fun viewModelClass() = ComicSearchDataSourceViewModel::class.java

    override fun getLayoutRes() = R.layout.fragment_comic_search_result_list

    override fun createViewHolderDelegate(): ViewHolderDelegate =
        FeedViewHolderDelegate(this, feedList!!, { getDataSourceList() })

    override fun getFeedListType() = FeedListType.COMIC_SEARCH.type

    override fun loadData(isRefresh: Boolean) = false

    override fun setupList(list: MediaList) {
        list.addItemDecoration(ComicSearchItemDecoration { getFeedAdapter() })
    }

    override fun onResultLoaded(listGLResult: ApiResult<*>, isRefresh: Boolean) {
        super.onResultLoaded(listGLResult, isRefresh)
        // Every loaded result, refresh or page load, sets state 1; since that is not 2,
        // observeLoadingState makes the results visible again.
        sharedViewModel?.updateLoadingState(1)
        // On refresh, report the result state to the parent fragment
        if (isRefresh) {
            // A null list counts as zero, so a refresh with no items reports setResultState(true,
            // 0, total).
            val elements = dataSourceViewModel?.list?.size ?: 0
            (parentFragment as? ComicSearchResultFragment)?.setResultState(
                elements == 0, elements, dataSourceViewModel?.totalElements ?: 0
            )
        }
    }

    override fun getPageSize() = 6

    override fun refresh(isAuto: Boolean): Boolean {
        // The shared loading state is set before the base refresh runs.
        sharedViewModel?.showLoading()
        return super.refresh(isAuto)
    }

    override fun initView() {
        super.initView()
        sharedViewModel = parentFragment?.let {
            ViewModelProvider(it)[ComicSearchResultViewModel::class.java]
        }
        dataSourceViewModel?.keyword = sharedViewModel?.keyword?.value ?: ""
        dataSourceViewModel?.tabType = ComicSearchProto.TabType.COMPOSITE

        feedList?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        feedAdapter.setChangeAnimationEnabled(false)
        feedAdapter.setAutoLoadMore(true)

        observeKeyword()
        observeSortType()
        observeLoadingState()
    }

    private fun observeKeyword() {
        sharedViewModel?.keyword?.observe(viewLifecycleOwner) { keyword ->
            if (dataSourceViewModel?.keyword != keyword) {
                dataSourceViewModel?.keyword = keyword
                if (isResumed) refresh(false) else pendingRefresh = true
            }
        }
    }

    private fun observeSortType() {
        sharedViewModel?.sortTypes?.observe(viewLifecycleOwner) { sortTypes ->
            val sortType = sortTypes[ComicSearchTabType.COMPOSITE] ?: ComicSearchSortType.COMPREHENSIVE
            val orderBy = when (sortType) {
                ComicSearchSortType.LATEST -> ComicSearchProto.OrderBy.LATEST
                ComicSearchSortType.HOTTEST -> ComicSearchProto.OrderBy.HOTTEST
                else -> ComicSearchProto.OrderBy.COMPREHENSIVE
            }
            // Refreshes only when the order differs; for example, an update that maps to the
            // already-set order does nothing.
            if (dataSourceViewModel?.orderBy != orderBy) {
                dataSourceViewModel?.orderBy = orderBy
                if (isResumed) refresh(false) else pendingRefresh = true
            }
        }
    }

    private fun observeLoadingState() {
        // State 2 hides the results; any other state shows them
        sharedViewModel?.loadingState?.observe(viewLifecycleOwner) { state ->
            if (state != 2) {
                mBinding?.root?.visibility = View.VISIBLE
                updateEmptyState()
            } else {
                // Hiding the root also hides the empty container, so neither results nor the empty
                // view show during state 2.
                mBinding?.root?.visibility = View.GONE
            }
        }
    }

    private fun updateEmptyState() {
        // The feed list and the empty container are always given opposite visibilities.
        val empty = (dataSourceViewModel?.list?.size ?: 0) == 0
        feedList?.visibility = if (empty) View.GONE else View.VISIBLE
        mBinding?.emptyContainer?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // The flag is cleared before refreshing, so a change arriving during the refresh can
            // set it again.
            pendingRefresh = false
            refresh(false)
        }
    }
}
