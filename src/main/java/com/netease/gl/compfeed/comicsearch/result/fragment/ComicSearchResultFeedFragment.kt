/*
 * Shows the feed tab of a comic search result as a staggered grid whose column count follows the
 * list's measured width. Keyword and sort order are read from a ComicSearchResultViewModel scoped
 * to the parent fragment, copied into the data-source view model, and re-observed after initView.
 * A change refreshes at once while resumed, or is deferred through pendingRefresh to onResume.
 * After each result the shared loading state is set and, on refresh, the parent result fragment
 * receives the counts. applySpanCount swaps in a new layout manager on a later frame and restores
 * the first visible item's offset.
 */
package com.netease.gl.compfeed.comicsearch.result.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.adapter.ComicSearchAdvancedDelegate
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchDataSourceViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchResultViewModel
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchSortType
import com.netease.gl.compfeed.comicsearch.result.viewmodel.ComicSearchTabType
import com.netease.gl.compfeed.comicsearch.result.widget.ComicSearchItemDecoration
import com.netease.gl.compfeed.databinding.FragmentComicSearchResultListBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.ui.window.WindowBreakpointUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicesearch.proto.ComicSearchProto

class ComicSearchResultFeedFragment :
    FeedListBaseFragment<FragmentComicSearchResultListBinding, ComicSearchDataSourceViewModel>() {

    /**
     * Null when there is no parent fragment; then no keyword, sort or loading observers are
     * registered and refreshData skips showLoading.
     */
    private var sharedViewModel: ComicSearchResultViewModel? = null
    /**
     * Replaced rather than mutated by applySpanCount when items are on screen, so getItemWidth
     * always reads the current span count from here.
     */
    private var staggeredLm: StaggeredGridLayoutManager? = null
    /**
     * Several keyword or sort changes while not resumed collapse into the single refresh that
     * onResume runs.
     */
    private var pendingRefresh = false

    override fun getFragmentLayout(): Int = R.layout.fragment_comic_search_result_list

    override fun modelClass(): Class<ComicSearchDataSourceViewModel> =
        ComicSearchDataSourceViewModel::class.java

    override fun getType(): Int = FeedListType.COMIC_SEARCH.type

    override fun getSpecialDelegate(): AdvancedDelegate =
        ComicSearchAdvancedDelegate(this, feedList, { dataSourceViewModel?.tokens ?: emptyList() })

    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(ComicSearchItemDecoration({ feedAdapter }))
    }

    override fun refreshData(manual: Boolean): Boolean {
        // Loading is shown before the base refresh; the base result is returned unchanged.
        sharedViewModel?.showLoading()
        return super.refreshData(manual)
    }

    override fun initView() {
        super.initView()
        sharedViewModel = parentFragment?.let { parent ->
            ViewModelProvider(parent).get(ComicSearchResultViewModel::class.java)
        }
        // Falls back to an empty keyword when there is no parent or no value yet.
        dataSourceViewModel?.keyword = sharedViewModel?.keyword?.value ?: ""
        dataSourceViewModel?.tabType = ComicSearchProto.TabType.FEED
        // The list is usually unmeasured here, so the width is 0 and computeSpanCount returns
        // MIN_COLUMNS (2) until the posted correction runs.
        val initialSpanCount = computeSpanCount(measureFeedWidth(), resources.displayMetrics.density)
        staggeredLm = StaggeredGridLayoutManager(initialSpanCount, StaggeredGridLayoutManager.VERTICAL)
        feedList?.layoutManager = staggeredLm
        // Re-evaluate the span count once the list has a measured width
        val listForCorrection = feedList
        listForCorrection?.post {
            // Skips the correction if the list view was replaced before the posted block ran.
            if (feedList === listForCorrection) {
                applySpanCount(measureFeedWidth(), resources.displayMetrics.density)
            }
        }
        // Empty results are shown by updateEmptyState's own container instead of the adapter.
        feedAdapter.setNeedEmpty(false)
        feedAdapter.setNeedLoadFooter(true)
        observeKeyword()
        observeSortOptions()
        observeLoadState()
    }

    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        applySpanCount(state.widthPx, state.density)
    }

    override fun onResume() {
        super.onResume()
        // A width of 0 means only the measured list width is used; if the list is still
        // unmeasured, nothing changes.
        applySpanCount(0, resources.displayMetrics.density)
        if (pendingRefresh) {
            pendingRefresh = false
            refreshData(false)
        }
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        // Set after every result, including load-more pages, so applyLoadState shows the root
        // again.
        sharedViewModel?.setLoadingState(1)
        if (isRefresh) {
            // Counts loaded items; a zero count tells the parent to show its empty result state.
            val totalCount = dataSourceViewModel?.list?.size ?: 0
            val resultFragment = parentFragment as? ComicSearchResultFragment
            resultFragment?.setResultState(
                totalCount == 0,
                totalCount,
                dataSourceViewModel?.totalElements ?: 0
            )
        }
    }

    /**
     * Example: width 1080 with no padding, 2 spans and an 8dp margin of 24px gives 1080 - 48 - 24
     * = 1008, so each item is 504px. Returns 0 while the list is missing or unmeasured.
     */
    fun getItemWidth(): Int {
        val list = feedList ?: return 0

        val totalWidth = list.width - list.paddingLeft - list.paddingRight
        val spanCount = staggeredLm?.spanCount ?: 2
        if (totalWidth <= 0 || spanCount < 1) return 0
        val decoration = DisplayUtil.dp2px(list.context, ITEM_MARGIN_DP)
        val availableWidth = totalWidth - 2 * decoration - (spanCount - 1) * decoration
        return (availableWidth / spanCount).coerceAtLeast(0)
    }

    private fun applySpanCount(widthPx: Int, density: Float) {
        val list = feedList ?: return
        val layoutManager = staggeredLm ?: return
        // The measured width wins; the caller's width is used only before the list has been
        // measured.
        val resolvedWidth = measureFeedWidth().takeIf { it > 0 } ?: widthPx
        if (resolvedWidth <= 0) return
        val spanCount = computeSpanCount(resolvedWidth, density)
        // An unchanged span count does nothing, avoiding a needless re-layout.
        if (spanCount == layoutManager.spanCount) return

        // With no children there is nothing to anchor, so the count is changed in place.
        if (list.childCount == 0) {
            layoutManager.spanCount = spanCount
            return
        }

        // Keep the first visible item in place while the layout manager is swapped
        val anchorPosition = layoutManager.findFirstVisibleItemPositions(null)
            .filter { it != RecyclerView.NO_POSITION }
            .minOrNull() ?: RecyclerView.NO_POSITION
        // Example: first visible positions [4, 3] give anchor 3. Its offset is the decorated top
        // minus top padding, and 0 if that view is not found.
        val anchorOffset = anchorPosition
            .takeIf { it != RecyclerView.NO_POSITION }
            ?.let { anchor -> layoutManager.findViewByPosition(anchor) }
            ?.let { view -> layoutManager.getDecoratedTop(view) - list.paddingTop }
            ?: 0

        // The swap runs later and is dropped if the fragment was detached, its view destroyed, or
        // the list replaced or detached in the meantime.
        list.post {
            if (!isAdded || view == null || feedList !== list || !list.isAttachedToWindow) {
                return@post
            }
            val updatedLayoutManager =
                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            // Stored first so that item widths computed during the rebind use the new span count.
            staggeredLm = updatedLayoutManager
            list.layoutManager = updatedLayoutManager
            list.invalidateItemDecorations()
            // Re-binds all items so they re-measure for the new column width.
            refreshFeed()
            list.requestLayout()
            if (anchorPosition != RecyclerView.NO_POSITION) {
                // Puts the anchor item back at its previous distance from the top.
                updatedLayoutManager.scrollToPositionWithOffset(anchorPosition, anchorOffset)
            }
            Logger.log(TAG, "feed: applySpanCount spanCount=$spanCount width=$resolvedWidth anchor=$anchorPosition/$anchorOffset")
        }
    }

    private fun computeSpanCount(widthPx: Int, density: Float): Int {
        // Unmeasured widths fall back to the minimum; any result is also floored at MIN_COLUMNS.
        if (widthPx <= 0) return MIN_COLUMNS
        return WindowBreakpointUtil
            .columnsForWidth(widthPx, density, BREAKPOINT_MAX_WIDTH_DP, BREAKPOINT_COLUMNS)
            .coerceAtLeast(MIN_COLUMNS)
    }

    private fun measureFeedWidth(): Int {
        val list = feedList ?: return 0
        // Can be 0 or negative before layout; callers treat any value at or below 0 as unmeasured.
        return list.width - list.paddingLeft - list.paddingRight
    }

    private fun observeKeyword() {
        // Bound to the view lifecycle, so the observer is removed with the view; a repeat of the
        // value already copied in initView is ignored by updateKeyword.
        sharedViewModel?.keyword?.observe(viewLifecycleOwner) { keyword ->
            updateKeyword(keyword)
        }
    }

    private fun observeLoadState() {
        sharedViewModel?.loadingState?.observe(viewLifecycleOwner) { state ->
            applyLoadState(state)
        }
    }

    private fun observeSortOptions() {
        sharedViewModel?.sortTypes?.observe(viewLifecycleOwner) { sortTypes ->
            applySortOrder(sortTypes)
        }
    }

    private fun updateKeyword(keyword: String?) {
        // Equal keywords are ignored, so re-delivered values do not refresh.
        if (dataSourceViewModel?.keyword == keyword) return

        dataSourceViewModel?.keyword = keyword ?: ""
        if (isResumed) {
            refreshData(false)
        } else {
            pendingRefresh = true
        }
    }

    private fun applyLoadState(state: Int?) {
        // State 2 hides the whole fragment; any other value, null included, shows it and re-checks
        // emptiness.
        if (state == 2) {
            mBinding?.root?.visibility = View.GONE
        } else {
            mBinding?.root?.visibility = View.VISIBLE
            updateEmptyState()
        }
    }

    private fun applySortOrder(sortTypes: Map<ComicSearchTabType, ComicSearchSortType>) {
        // A missing FEED entry means comprehensive order, and every sort type except LATEST and
        // HOTTEST maps to it too.
        val sortType = sortTypes[ComicSearchTabType.FEED] ?: ComicSearchSortType.COMPREHENSIVE
        val orderBy = when (sortType) {
            ComicSearchSortType.LATEST -> ComicSearchProto.OrderBy.LATEST
            ComicSearchSortType.HOTTEST -> ComicSearchProto.OrderBy.HOTTEST
            else -> ComicSearchProto.OrderBy.COMPREHENSIVE
        }
        // The same equality guard as updateKeyword prevents redundant refreshes.
        if (dataSourceViewModel?.orderBy == orderBy) return

        dataSourceViewModel?.orderBy = orderBy
        if (isResumed) {
            refreshData(false)
        } else {
            pendingRefresh = true
        }
    }

    private fun refreshFeed() {
        val list = dataSourceViewModel?.list
        // An empty or null list leaves the adapter contents as they are; only the notify and
        // decoration pass run.
        if (!list.isNullOrEmpty()) {
            feedAdapter?.replace(hookFeedUnActive(list), footerMoreVisible(), emptyTips, true)
        }
        feedAdapter?.notifyDataSetChanged()
        feedList?.invalidateItemDecorations()
    }

    private fun updateEmptyState() {
        // A null list counts as empty, which hides the list and shows the empty container.
        val isEmpty = (dataSourceViewModel?.list?.size ?: 0) == 0
        feedList?.isVisible = !isEmpty
        mBinding?.emptyContainer?.isVisible = isEmpty
    }

    companion object {
        private const val TAG = "ComicSearchResult"
        private const val MIN_COLUMNS = 2
        private const val ITEM_MARGIN_DP = 8f
        private val BREAKPOINT_MAX_WIDTH_DP = floatArrayOf(600f, 840f, 1440f)
        /**
         * One column count per width range: three breakpoints split widths into four ranges, the
         * narrowest using MIN_COLUMNS.
         */
        private val BREAKPOINT_COLUMNS = intArrayOf(MIN_COLUMNS, 3, 4, 5)
    }
}
