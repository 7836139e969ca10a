/*
 * Shows collection-tab search results in a vertical staggered grid whose column count follows the
 * list's content width. Keyword and sort order come from a view model shared with the parent
 * fragment. Changes are copied into the data-source view model and refresh at once while resumed,
 * or wait in pendingRefresh until onResume. Width changes from initView's post, adaptive layout
 * callbacks and onResume all go through applySpanCount, which rebuilds the layout manager on the
 * next frame and restores the first visible item. Results report the loading state and result
 * counts back to the parent.
 */
package com.netease.gl.compfeed.comicsearch.result.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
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

/**
 * 说明：漫画/合集
 */
class ComicSearchResultCollectionFragment :
    FeedListBaseFragment<FragmentComicSearchResultListBinding, ComicSearchDataSourceViewModel>() {

    companion object {
        private const val TAG = "ComicSearchResult"
        private const val ITEM_MARGIN_DP = 8f
        private const val MIN_COLUMNS = 2
        /**
         * Three width thresholds paired with BREAKPOINT_COLUMNS, which has one more entry than
         * there are thresholds; both are passed to WindowBreakpointUtil.columnsForWidth.
         */
        private val BREAKPOINT_MAX_WIDTH_DP = floatArrayOf(
            600f,
            840f,
            1440f
        )

        private val BREAKPOINT_COLUMNS = intArrayOf(2, 3, 4, 5)
    }
    private var sharedViewModel: ComicSearchResultViewModel? = null
    /**
     * Set when the keyword or sort order changes while the fragment is not resumed; onResume
     * clears it and runs a single refresh, so several background changes lead to one request.
     */
    private var pendingRefresh = false

    /**
     * Typed reference to the list's current layout manager, replaced together with
     * feedList.layoutManager in applySpanCount so span reads always see the active grid.
     */
    private var staggeredLm: StaggeredGridLayoutManager? = null

    /**
     * 按宽度计算列数；列表已有内容时记录首个可见项锚点，
     * 在下一帧重建 LayoutManager 并恢复滚动位置。
     */
    private fun applySpanCount(changedWidthPx: Int, density: Float) {
        val recyclerView = feedList ?: return
        val lm = staggeredLm ?: return

        // 优先取列表内容宽度，取不到时退回传入的宽度
        val widthPx = getContentWidth().takeIf { it > 0 }
            ?: changedWidthPx.takeIf { it > 0 }
            ?: return

        val newSpanCount = computeSpanCount(widthPx, density)
        // Returning when the count is unchanged keeps resizes and resumes from rebuilding the
        // layout manager every time.
        if (newSpanCount == lm.spanCount) return

        // 列表尚未填内容时无需处理锚点，直接改 spanCount（layout 时自然按新列数铺列）
        if (recyclerView.childCount == 0) {
            lm.spanCount = newSpanCount
            return
        }

        // 记录滚动锚点（列数变化会导致首屏所有项重排，单项偏移不再精确，但首项保留是足够的）
        val lastPositions = lm.findFirstVisibleItemPositions(null)
        // One entry per span; this takes the smallest visible position across all spans.
        val anchorPos = lastPositions.filter { it != NO_POSITION }.minOrNull() ?: NO_POSITION
        // Offset of the anchor's decorated top from the list's top padding, e.g. a view at 40px in
        // a list with 16px padding gives 24; 0 when the view is not laid out.
        val anchorOffset = if (anchorPos != NO_POSITION) {
            lm.findViewByPosition(anchorPos)?.let { lm.getDecoratedTop(it) - recyclerView.paddingTop } ?: 0
        } else 0

        // Because the rebuild runs later, the fragment and list are checked again inside the post:
        // the view may have been destroyed or feedList replaced in the meantime.
        recyclerView.post {
            if (!isAdded || view == null) return@post
            if (feedList !== recyclerView || !recyclerView.isAttachedToWindow) return@post

            val newLm = StaggeredGridLayoutManager(newSpanCount, StaggeredGridLayoutManager.VERTICAL)
            staggeredLm = newLm
            recyclerView.layoutManager = newLm
            recyclerView.invalidateItemDecorations()
            refreshItems()
            recyclerView.requestLayout()
            // A fresh layout manager starts at the first item, so the recorded anchor and offset
            // are applied after the relayout request to keep roughly the same content on screen.
            if (anchorPos != NO_POSITION) {
                newLm.scrollToPositionWithOffset(anchorPos, anchorOffset)
            }
            Logger.log(TAG, "collection: applySpanCount spanCount=$newSpanCount width=$widthPx anchor=$anchorPos/$anchorOffset")
        }
    }

    /**
     * Zero or negative width, e.g. before the list is measured, gives MIN_COLUMNS; otherwise the
     * breakpoint result is raised to at least 2.
     */
    private fun computeSpanCount(widthPx: Int, density: Float): Int {
        if (widthPx <= 0) return MIN_COLUMNS
        return WindowBreakpointUtil.columnsForWidth(widthPx, density, BREAKPOINT_MAX_WIDTH_DP, BREAKPOINT_COLUMNS).coerceAtLeast(MIN_COLUMNS)
    }

    /**
     * Measured width minus horizontal padding; 0 without a list and 0 or less before measurement,
     * which callers treat as unknown.
     */
    private fun getContentWidth(): Int {
        val recyclerView = feedList ?: return 0
        return recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
    }

    private fun observeKeyword() {
        val viewModel = sharedViewModel ?: return
        // Only a keyword that differs from the data source's current one takes effect; a null
        // keyword is stored as an empty string.
        viewModel.keyword?.observe(viewLifecycleOwner) { keyword ->
            if (dataSourceViewModel?.keyword != keyword) {
                dataSourceViewModel?.keyword = keyword ?: ""
                if (isResumed) {
                    refreshData(false)
                } else {
                    pendingRefresh = true
                }
            }
        }
    }

    private fun observeVisibilityState() {
        val viewModel = sharedViewModel ?: return
        // Loading state 2 hides the whole fragment root; any other value shows it and updates the
        // empty placeholder.
        viewModel.loadingState?.observe(viewLifecycleOwner) { state ->
            if (state == 2) {
                mBinding?.root?.setVisibility(View.GONE)
            } else {
                mBinding?.root?.setVisibility(View.VISIBLE)
                updateEmptyState()
            }
        }
    }

    private fun observeSortType() {
        val viewModel = sharedViewModel ?: return
        // The collection tab's sort type defaults to comprehensive when absent, and any sort other
        // than latest or hottest also maps to COMPREHENSIVE.
        viewModel.sortTypes?.observe(viewLifecycleOwner) { sortMap ->
            val sortType = sortMap[ComicSearchTabType.COLLECTION] ?: ComicSearchSortType.COMPREHENSIVE
            val orderBy = when (sortType) {
                ComicSearchSortType.LATEST -> ComicSearchProto.OrderBy.LATEST
                ComicSearchSortType.HOTTEST -> ComicSearchProto.OrderBy.HOTTEST
                else -> ComicSearchProto.OrderBy.COMPREHENSIVE
            }
            // As with the keyword, only a real change of orderBy refreshes now or defers the
            // refresh.
            if (dataSourceViewModel?.orderBy != orderBy) {
                dataSourceViewModel?.orderBy = orderBy
                if (isResumed) {
                    refreshData(false)
                } else {
                    pendingRefresh = true
                }
            }
        }
    }

    /**
     * Re-submits the current list if non-empty, then forces a full rebind and decoration pass so
     * items are measured against the new column count; an empty list skips replace but still
     * notifies.
     */
    private fun refreshItems() {
        dataSourceViewModel?.list?.takeIf { it.isNotEmpty() }?.let {
            feedAdapter?.replace(hookFeedUnActive(it), footerMoreVisible(), emptyTips, true)
        }
        // 列数变化后全量刷新，并重新计算条目装饰
        feedAdapter?.notifyDataSetChanged()
        feedList?.invalidateItemDecorations()
    }

    private fun updateEmptyState() {
        // A missing data source counts as empty: size 0 gives the list GONE and the root-level
        // emptyContainer VISIBLE.
        val isEmpty = (dataSourceViewModel?.list?.size ?: 0) == 0
        feedList?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding?.emptyContainer?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun initView() {
        super.initView()
        // Scoped to the parent fragment, so with no parent it stays null and every observer below
        // returns without registering.
        sharedViewModel = parentFragment?.let { ViewModelProvider(it)[ComicSearchResultViewModel::class.java] }
        // Seeds the data source with the current keyword before any observer fires, so the first
        // observed value matching it causes no extra refresh.
        dataSourceViewModel?.keyword = sharedViewModel?.keyword?.value ?: ""
        dataSourceViewModel?.tabType = ComicSearchProto.TabType.COLLECTION

        // 初始 spanCount 按内容宽度计算
        val initSpan = computeSpanCount(getContentWidth(), resources.displayMetrics.density)
        val lm = StaggeredGridLayoutManager(initSpan, StaggeredGridLayoutManager.VERTICAL)
        staggeredLm = lm
        feedList?.layoutManager = lm
        // feedList 常可能尚未 measure, 此时 contentWidth 为 0, 初始 span 会保留 MIN_COLUMNS 的默认值。
        // 等到下一帧主动触发一次列数校正，确保命中正确的 BREAKPOINT_COLUMNS 阶梯。
        feedList?.let { list ->
            list.post {
                if (feedList !== list) return@post
                applySpanCount(getContentWidth(), resources.displayMetrics.density)
            }
        }

        // 合集 Tab 已在 root 提供 empty 占位，Feed 内置 empty 不显示
        feedAdapter.setNeedEmpty(false)
        feedAdapter.setNeedLoadFooter(true)

        observeKeyword()
        observeSortType()
        observeVisibilityState()
    }

    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        // The window width passed here is used only when the list's own content width is not yet
        // available.
        applySpanCount(state.widthPx, state.density)
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)

        // Every result sets the shared loading state to 1, which the visibility observer treats as
        // visible.
        sharedViewModel?.setLoadingState(1)

        // 刷新时把结果数量与总数通知给父 Fragment
        if (isRefresh) {
            // Only refreshes report to the parent: whether the list is empty, the loaded count,
            // and totalElements, which defaults to 0.
            val resultSize = dataSourceViewModel?.list?.size ?: 0
            (parentFragment as? ComicSearchResultFragment)?.setResultState(
                resultSize == 0,
                resultSize,
                dataSourceViewModel?.totalElements ?: 0
            )
        }
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        // Tokens are read through a lambda, so the delegate sees the data source's current tokens
        // rather than those at creation.
        return ComicSearchAdvancedDelegate(this, feedList, { dataSourceViewModel?.tokens ?: emptyList() })
    }

    override fun addItemDecoration(list: MediaList) {
        // The adapter is supplied through a lambda, so the decoration reads feedAdapter when it
        // runs rather than when it is added.
        list.addItemDecoration(ComicSearchItemDecoration { feedAdapter })
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_comic_search_result_list
    }

    override fun modelClass(): Class<ComicSearchDataSourceViewModel> {
        return ComicSearchDataSourceViewModel::class.java
    }

    override fun preLoadSize(): Int {
        return 6
    }

    override fun refreshData(manual: Boolean): Boolean {
        // Every refresh, whether manual or triggered by keyword or sort changes, first shows the
        // shared loading state.
        sharedViewModel?.showLoading()
        return super.refreshData(manual)
    }

    override fun onResume() {
        super.onResume()
        // 按当前列表宽度校正一次列数
        applySpanCount(0, resources.displayMetrics.density)
        if (pendingRefresh) {
            pendingRefresh = false
            refreshData(false)
        }
    }

    /**
     * Example: content 1000px, 3 columns, 8dp = 24px at density 3 gives (1000 - 48 - 48) / 3 =
     * 301px; returns 0 when the list is missing or unmeasured.
     */
    fun getColumnWidth(): Int {
        val recyclerView = feedList ?: return 0
        val contentWidth = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        // Falls back to MIN_COLUMNS before any layout manager has been created.
        val columnCount = staggeredLm?.spanCount ?: MIN_COLUMNS
        if (contentWidth <= 0 || columnCount < 1) return 0
        // 每列宽度 = (内容宽 - 两侧边距 - 列间距) / 列数
        val marginPx = DisplayUtil.dp2px(recyclerView.context, ITEM_MARGIN_DP)
        return ((contentWidth - marginPx * 2 - marginPx * (columnCount - 1)) / columnCount).coerceAtLeast(0)
    }

    override fun getType(): Int {
        return FeedListType.COMIC_SEARCH.type
    }
}
