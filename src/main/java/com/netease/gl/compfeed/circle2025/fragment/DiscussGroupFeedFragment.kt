/*
 * Shows a paged discussion-group feed for one square, optionally pinned to a single filter, inside
 * a parent that may dictate single- or double-column layout. Arguments written by newInstance are
 * read lazily and handed to DiscussGroupFeedViewModel in onCreate. initView then builds the
 * column, load-state and refresh controllers and observes the view model's display-change signal.
 * Refresh and load-more go through a GLRefreshableLD that tracks one pending LiveData, so
 * overlapping requests are folded together and only the newest result reaches the base list
 * observers. After results or mode changes the fragment re-renders the load widget, footer and
 * page log info, and pokes a DiscussTabHost parent.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.discuss.AdBinder
import com.netease.gl.compfeed.circle2025.discuss.AdCellViewHolder
import com.netease.gl.compfeed.circle2025.discuss.ColumnController
import com.netease.gl.compfeed.circle2025.discuss.ColumnMode
import com.netease.gl.compfeed.circle2025.discuss.DiscussFilterOption
import com.netease.gl.compfeed.circle2025.discuss.DiscussFilterRepository
import com.netease.gl.compfeed.circle2025.discuss.DiscussGroupFeedViewModel
import com.netease.gl.compfeed.circle2025.discuss.DiscussGroupFilterType
import com.netease.gl.compfeed.circle2025.discuss.DiscussItemDecoration
import com.netease.gl.compfeed.circle2025.discuss.DiscussPrimaryHostFragment
import com.netease.gl.compfeed.circle2025.discuss.DiscussTabHost
import com.netease.gl.compfeed.circle2025.discuss.LoadStateController
import com.netease.gl.compfeed.circle2025.discuss.PageSourceProvider
import com.netease.gl.compfeed.circle2025.discuss.ParentColumnHost
import com.netease.gl.compfeed.circle2025.discuss.RefreshController
import com.netease.gl.compfeed.databinding.FeedFragmentBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.serviceconfig.config.AppConfigEntity
import api.ApiResult
import event.CommunityRefreshEvent
import feedhost.ColumnModeHost
import host.DualColumnHost
import feedhost.FeedPageHost
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import pagelog.PageInfoFactory
import pagelog.PageParam

class DiscussGroupFeedFragment : FeedListBaseFragment<FeedFragmentBinding, DiscussGroupFeedViewModel>(),
    DualColumnHost,
    FeedListCallback,
    PageSourceProvider,
    ColumnModeHost,
    FeedPageHost {
    /**
     * orEmpty turns a missing bundle or key into an empty string, so getSquareKey and the log
     * lambdas never see null.
     */
    private val squareId: String by lazy { arguments?.getString("square_id").orEmpty() }
    private val tabConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable<AppConfigEntity>("circle_tab_config")
    }
    private val parentTabName: String? by lazy { arguments?.getString(EXTRA_PARENT_TAB_NAME) }
    /**
     * Comparing with true maps both a null bundle and a false flag to false.
     */
    private val parentIsCommunity: Boolean by lazy { arguments?.getBoolean(EXTRA_PARENT_IS_COMMUNITY) == true }
    private val fixedFilter: DiscussGroupFilterType? by lazy {
        // containsKey is checked first because Bundle.getInt returns 0 for an absent key, which
        // fromConfigValue would otherwise turn into a filter; no key means no fixed filter.
        arguments?.takeIf { it.containsKey(EXTRA_FIXED_FILTER) }?.let {
            DiscussGroupFilterType.fromConfigValue(it.getInt(EXTRA_FIXED_FILTER))
        }
    }
    private val filterOptions: List<DiscussFilterOption> by lazy {
        // Lazy because requireContext throws until the fragment is attached; the first read comes
        // from buildFeedConfig or getActiveFilterOption.
        DiscussFilterRepository.resolveEntryOptions(requireContext())
    }
    private val adBinder: AdBinder by lazy {
        // The trailing lambda supplies the squareId text that AdBinder attaches to its log lines
        // under TAG.
        AdBinder(::createAdCell, TAG) {
            "squareId=${squareId}"
        }
    }
    /**
     * Both controllers stay null until initView, and isColumnModeAvailable, applyColumnMode and
     * loadFixedFilterData use that null to tell whether the view is ready.
     */
    private var loadController: LoadStateController? = null
    private var columnController: ColumnController? = null
    /**
     * Last mode actually laid out on the list, so the displayChanged observer re-lays out only
     * when the view model's mode differs from it.
     */
    private var appliedColumnMode: ColumnMode? = null
    /**
     * The in-flight request set by observePending; while non-null, canLoadMore is false, loadMore
     * hands back this same LiveData and load-widget action clicks are ignored.
     */
    private var pendingResult: LiveData<ApiResult<List<IFeed>>>? = null
    private var pendingObserver: Observer<ApiResult<List<IFeed>>>? = null

    override val streamTypeLogValue: String = "\u5c0f\u7ec4\u8ba8\u8bba\u6d41"

    override fun getViewModelClass(): Class<DiscussGroupFeedViewModel> = DiscussGroupFeedViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_discuss_realtime_feed

    override fun isEmptyViewEnabled(): Boolean = false

    override fun supportsColumnMode(): Boolean = true

    override fun isColumnModeAvailable(): Boolean {
        // Needs both a built ColumnController and a view model that reports filtering as enabled.
        return columnController != null && dataSourceViewModel.isFilterEnabled()
    }

    override fun getColumnMode(): ColumnMode = dataSourceViewModel.currentColumnMode()

    override fun isDoubleColumn(): Boolean = dataSourceViewModel.currentColumnMode() == ColumnMode.DOUBLE

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isPullToRefreshEnabled(): Boolean = true

    override fun isAutoRefreshOnResume(): Boolean = true

    override fun getEmptyText(): String {
        return getString(R.string.main_feed_list_base_fragment_no_data)
    }

    override fun addItemDecorations(list: MediaList) {
        list.addItemDecoration(DiscussItemDecoration(context, TAG))
    }

    override val pageSourceType: String
        get() = if (parentFragment is DiscussPrimaryHostFragment || parentIsCommunity) {
            "community_home"
        } else {
            "circle_sub"
        }

    override fun getFeedListType(): Int = FeedListType.CIRCLE_STAGGERED.type

    override fun getSquareKey(): String = squareId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resolvedSquareId = squareId
        val resolvedTabConfig = tabConfig
        val resolvedFilter = fixedFilter
        // A parent that is not a ParentColumnHost passes null as the initial column mode.
        val parentHost = parentFragment as? ParentColumnHost
        dataSourceViewModel.setup(resolvedSquareId, resolvedTabConfig, resolvedFilter, parentHost?.getColumnMode())
    }

    override fun onPrepareData() {
        super.onPrepareData()
        // With no circle tab owner up the hierarchy, updateTabConfig receives null.
        val circleHost = ICircleTabOwner.findOrNull(this)
        val gameDetailViewModel = circleHost?.gameDetailViewModel()
        dataSourceViewModel.updateTabConfig(gameDetailViewModel?.getCircleTabConfig())
        if (dataSourceViewModel.currentItems().isEmpty()) {
            // With nothing shown yet, the widget goes to state 2, the same state updateLoadState
            // picks before any result exists.
            mBinding.loadWidget.setState(2)
        }
    }

    override fun handleBack(): Boolean {
        // Back handling is left to the base page.
        return super.handleBack()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? ParentColumnHost)?.let { host ->
            applyColumnMode(host.getColumnMode())
        }
        loadFixedFilterData()
    }

    override fun onNetworkReconnected() {
        // Fixed-filter pages skip the base reconnect path; loadFixedFilterData loads only if this
        // filter has not been loaded yet.
        if (fixedFilter != null) {
            loadFixedFilterData()
            return
        }
        super.onNetworkReconnected()
    }

    override fun buildFeedConfig(): DiscussFilterOption {
        // Logging and the feed config follow currentFilter, while getActiveFilterOption reports
        // selectedFilter.
        return DiscussFilterRepository.findOption(filterOptions, dataSourceViewModel.currentFilter().configValue)
    }

    override fun loadDataIfAllowed(isAuto: Boolean): Boolean {
        // A fixed-filter page only auto-loads while its tab is the active one in the parent.
        fixedFilter?.let { expectedFilter ->
            if (isAuto) {
                if (!isResumed) {
                    return false
                }
                val parentHost = parentFragment as? ParentColumnHost
                if (dataSourceViewModel.isFilterLoaded() || parentHost == null ||
                    !parentHost.isFilterTabActive(expectedFilter.configValue)
                ) {
                    return false
                }
            }
        }
        return super.loadDataIfAllowed(isAuto)
    }

    override fun canLoadMore(): Boolean {
        // Blocks load-more during a refresh or any pending request, so two pages can never be
        // requested at once.
        if (isRefreshing() || pendingResult != null) {
            return false
        }
        return super.canLoadMore()
    }

    override fun loadDataWithAuth(isAuth: Boolean) {
        if (fixedFilter != null) {
            loadFixedFilterData()
            return
        }
        super.loadDataWithAuth(isAuth)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The ad binder always follows visibility; column sync and the fixed-filter load run only
        // on becoming visible.
        adBinder.setVisible(isVisible)
        if (isVisible) {
            (parentFragment as? ParentColumnHost)?.let { host ->
                applyColumnMode(host.getColumnMode())
            }
            loadFixedFilterData()
        }
    }

    override fun initView() {
        (parentFragment as? ParentColumnHost)?.let { host ->
            dataSourceViewModel.syncColumnMode(host.getColumnMode())
        }
        super.initView()
        Logger.info(
            TAG,
            "initView squareId=$squareId, fixedFilter=$fixedFilter, parentTab=$parentTabName, " +
                "parentIsCommunity=$parentIsCommunity"
        )
        // The lambdas give the controller live visibility, empty text and log context; a mode
        // picked through it is stored in the view model and the page log info is refreshed.
        columnController = ColumnController(
            feedList,
            feedAdapter,
            dataSourceViewModel,
            TAG,
            { isVisibleToUser() },
            { getEmptyText() },
            {
                "filter=${dataSourceViewModel.currentFilter()}, squareId=$squareId"
            },
            { mode ->
                dataSourceViewModel.onColumnModeSelected(mode)
                updatePageInfo()
            }
        )
        // Recorded together with applyMode so the first displayChanged event does not re-apply the
        // same mode.
        appliedColumnMode = dataSourceViewModel.currentColumnMode()
        columnController?.applyMode(dataSourceViewModel.currentColumnMode())
        feedList.prepare()
        feedAdapter.setHeaderEnabled(false)
        loadController = LoadStateController(
            mBinding.loadWidget,
            mBinding.feedList,
            { dataSourceViewModel.currentItems().size },
            {
                // The retry path loads as a manual request, bypassing the fixed-filter auto-load
                // checks.
                loadDataIfAllowed(false)
            },
            TAG,
            {
                "filter=${dataSourceViewModel.currentFilter()}, squareId=$squareId"
            },
        ).also { it.bind() }
        mBinding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(actionId: Int) {
                // Ignored while a request is pending. In the continuable empty state (hidden
                // items, not at end, nothing shown) it loads the next page to look for displayable
                // items; otherwise it reloads.
                if (pendingResult != null) {
                    return
                }
                if (hasContinuableEmptyState()) {
                    if (canLoadMore()) {
                        getRefreshable()?.loadMore()
                    }
                } else {
                    loadDataIfAllowed(false)
                }
            }
        })
        // Wires pull-to-refresh on the refresh layout to the same GLRefreshableLD, scoped to the
        // view lifecycle.
        RefreshController(
            mBinding.refreshLayout,
            mBinding.listRoot,
            mBinding.refreshHead,
            { parentFragment },
            viewLifecycleOwner,
            getRefreshable(),
            TAG
        ).attach()
        dataSourceViewModel.displayChanged().observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh != true) {
                return@observe
            }
            val nextMode = dataSourceViewModel.currentColumnMode()
            if (appliedColumnMode != nextMode) {
                columnController?.applyMode(nextMode)
                // Clearing the pool after a layout change keeps holders cached under the previous
                // mode from being reused in the new one.
                feedList.recycledViewPool.clear()
                appliedColumnMode = nextMode
            }
            updatePageInfo()
            notifyParentOfUpdate()
        }
        // Initial render from whatever state the view model already holds, such as a result kept
        // across view recreation.
        updateLoadState()
        updateFooter()
        notifyParentOfUpdate()
    }

    override fun applyColumnMode(mode: ColumnMode) {
        // A mode request is ignored when no parent controls the mode and filtering is disabled.
        if (parentFragment !is ParentColumnHost && !dataSourceViewModel.isFilterEnabled()) {
            return
        }
        // Before initView finishes, only the parent's mode is stored in the view model; initView
        // applies it once the controller exists.
        if (view == null || columnController == null) {
            if (parentFragment is ParentColumnHost) {
                dataSourceViewModel.syncColumnMode(mode)
            }
            return
        }
        val parentControlsColumnMode = parentFragment is ParentColumnHost
        // The second argument is true only when this fragment owns its own mode; with a
        // controlling parent the mode is also synced into the view model.
        columnController?.switchMode(mode, !parentControlsColumnMode)
        if (parentControlsColumnMode) {
            dataSourceViewModel.syncColumnMode(mode)
        }
        appliedColumnMode = dataSourceViewModel.currentColumnMode()
        updateLoadState()
        updateFooter()
        updatePageInfo()
        notifyParentOfUpdate()
    }

    override fun getActiveFilterOption(): DiscussFilterOption? {
        if (!dataSourceViewModel.isFilterEnabled()) {
            return null
        }
        return DiscussFilterRepository.findOption(filterOptions, dataSourceViewModel.selectedFilter().configValue)
    }

    override fun onFilterSelected(option: DiscussFilterOption) {
        // Returns without reloading when there is no view or selectFilter returns false.
        if (view == null ||
            !dataSourceViewModel.selectFilter(DiscussGroupFilterType.fromConfigValue(option.typeValue()))
        ) {
            return
        }
        // The old request is detached first so its late result cannot land on the new filter's
        // list, then paging resets and a manual load starts.
        clearPendingResult()
        resetPaging(false)
        isLoadMoreSelf = false
        updatePageInfo()
        notifyParentOfUpdate()
        loadDataIfAllowed(false)
    }

    override fun createAdapter(): ViewHolderDelegate {
        return object : ViewHolderDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
                return adBinder.createViewHolder(parent, viewType)
            }
        }
    }

    override fun createRefreshable(): GLRefreshableLD {
        return object : GLRefreshableLD() {
            override fun loadMore(): LiveData<*> {
                // A pending request is returned as is so callers observe it instead of starting
                // another page. During a refresh, a LiveData that already holds Unit is returned
                // so the caller finishes at once.
                pendingResult?.let { return it }
                if (isRefreshing()) {
                    return MutableLiveData(Unit)
                }
                // Marks this as a load-more so updateFooter shows footer 1 while it is pending.
                isLoadMoreSelf = true
                onLoadMoreStart()
                feedAdapter.updateFooterView(1)
                if (dataSourceViewModel.currentItems().isEmpty()) {
                    mBinding.loadWidget.setState(2)
                }
                val result = dataSourceViewModel.loadMore()
                return observePending(result, isRefresh = false)
            }

            override fun refresh(): LiveData<*> {
                // Only a refresh already in flight is reused; a pending load-more is dropped in
                // favour of the refresh.
                pendingResult?.let {
                    if (isRefreshing()) return it
                }
                clearPendingResult()
                isLoadMoreSelf = false
                autoLoadMore?.resetLoading()
                resetPaging(true)
                // Re-reads the tab config and shows state 2 on an empty list before the refresh
                // request is made.
                onPrepareData()
                val result = dataSourceViewModel.refresh()
                return observePending(result, isRefresh = true)
            }
        }
    }

    override fun onLoadResult(apiResult: ApiResult<List<IFeed>>?, result: Boolean) {
        super.onLoadResult(apiResult, result)
        if (result) {
            mBinding.refreshLayout.setRefreshing(false)
            postRedBookEvent()
        }
        updateLoadState()
        // Any non-successful or null result sets the skip flag for the load-more check.
        autoLoadMore.setSkipLoadMoreCheck(apiResult?.isSuccess() != true)
    }

    override fun buildPageInfo(): PageInfo {
        return PageInfo(buildPageParam())
    }

    private fun buildPageParam(): PageParam {
        // Built from the current filter's description, page source, a tab-level label chosen by
        // isPrimaryTab, the stream type and pageSourceType.
        return PageInfoFactory.create(
            PageInfoFactory.describe(buildFeedConfig()),
            pageSource,
            if (PageInfoFactory.isPrimaryTab(parentFragment)) "\u4e00\u7ea7tab" else "\u4e8c\u7ea7tab",
            streamTypeLogValue,
            pageSourceType,
            "dynamic",
        )
    }

    private fun updatePageInfo() {
        // Updates the existing PageParam in place; does nothing when the page info holds another
        // param type.
        val pageInfo = getSinglePageInfo().param as? PageParam ?: return
        val param = buildPageParam()
        pageInfo.update(
            param.configName(),
            param.pageSource(),
            param.tabLevel(),
            param.streamType(),
            param.pageSourceType(),
            param.module()
        )
    }

    private fun notifyParentOfUpdate() {
        (parentFragment as? DiscussTabHost)?.refreshDiscussTabs()
    }

    private fun updateLoadState() {
        val currentData = dataSourceViewModel.currentItems()
        val status = dataSourceViewModel.lastResult()
        // Order matters. With no result yet, or a request pending over an empty list, state 2
        // wins. An empty config then shows state 4 with its own tip and hides the list; otherwise
        // state 4 texts are set before render.
        if (status == null || (pendingResult != null && currentData.isEmpty())) {
            mBinding.loadWidget.setState(2)
            return
        }
        if (dataSourceViewModel.isConfigEmpty()) {
            mBinding.loadWidget.setActionText(4, "")
            mBinding.loadWidget.setTipText(4, R.string.discuss_group_config_empty)
            mBinding.loadWidget.setState(4)
            mBinding.feedList.setVisibility(View.GONE)
            return
        }
        val continuable = hasContinuableEmptyState()
        // The state 4 action text is shown only in the continuable case; otherwise it is cleared.
        mBinding.loadWidget.setActionText(
            4,
            if (continuable) getString(R.string.discuss_group_continue_loading) else ""
        )
        mBinding.loadWidget.setTipText(
            4,
            if (continuable) {
                R.string.discuss_group_no_display_items
            } else {
                R.string.no_data
            }
        )
        loadController?.render(ApiResult(status, currentData))
    }

    private fun hasContinuableEmptyState(): Boolean {
        // True only when the view model hides some loaded items, more pages remain and nothing is
        // displayed, as when a whole page is filtered out.
        return dataSourceViewModel.hasHiddenItems() &&
            !dataSourceViewModel.hasReachedEnd() &&
            dataSourceViewModel.currentItems().isEmpty()
    }

    private fun updateFooter() {
        // Returns with no result yet. Example: a failed network result with items shown gives
        // footer 2, another failure gives 3, success gives 6 at the end or 4; a failure with no
        // items leaves the footer unchanged.
        val status = dataSourceViewModel.lastResult() ?: return
        val apiResult = ApiResult<List<IFeed>>(status)
        autoLoadMore.setTouchEnd(dataSourceViewModel.hasReachedEnd())
        autoLoadMore.setSkipLoadMoreCheck(!apiResult.isSuccess())
        when {
            // A pending load-more keeps footer 1 regardless of the previous result.
            pendingResult != null && isLoadMoreSelf -> {
                feedAdapter.updateFooterView(1)
            }

            !apiResult.isSuccess() && dataSourceViewModel.currentItems().isNotEmpty() -> {
                feedAdapter.updateFooterView(if (apiResult.isNetworkError()) 2 else 3)
            }

            apiResult.isSuccess() -> {
                feedAdapter.updateFooterView(
                    if (dataSourceViewModel.hasReachedEnd()) 6 else 4
                )
            }
        }
    }

    private fun createAdCell(parent: ViewGroup): AdCellViewHolder {
        // Passes this fragment as the second AdCellViewHolder argument; onRetryRequested below
        // forwards to retryLoading.
        return AdCellViewHolder(parent, this)
    }

    override fun onRetryRequested() {
        retryLoading()
    }

    override fun bindHolder(holder: AdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        DualStyleUtils.setupHolderSpan(holder)
    }

    override fun onEmptyAction() {}

    override fun onDataRefreshed(isRefresh: Boolean, dataList: List<IFeed>, isAppend: Boolean) {
        // The footer follows only the end-of-data flag here; failures are handled in updateFooter.
        val reachedEnd = dataSourceViewModel.hasReachedEnd()
        autoLoadMore.setTouchEnd(reachedEnd)
        feedAdapter.updateFooterView(if (reachedEnd) 6 else 4)
    }

    private fun clearPendingResult() {
        // Besides the tracked observer, removeObservers(this) drops every observer this fragment
        // registered on that LiveData, so a late result is ignored.
        pendingResult?.let { liveData ->
            pendingObserver?.let { observer ->
                liveData.removeObserver(observer)
            }
            liveData.removeObservers(this)
        }
        pendingResult = null
        pendingObserver = null
    }

    private fun loadFixedFilterData() {
        val expectedFilter = fixedFilter ?: return
        // Needs a fixed filter and a ParentColumnHost parent. Loads only with a view, a built
        // controller, a resumed state, its tab active and its filter not loaded yet.
        val parentHost = parentFragment as? ParentColumnHost ?: return
        if (view != null && columnController != null && isResumed &&
            parentHost.isFilterTabActive(expectedFilter.configValue) && !dataSourceViewModel.isFilterLoaded()
        ) {
            // The parent's mode is applied before loading so the page is laid out in the current
            // columns.
            applyColumnMode(parentHost.getColumnMode())
            loadDataIfAllowed(true)
        }
    }

    // Only the most recent request is forwarded to the base list observers.
    private fun observePending(result: LiveData<ApiResult<List<IFeed>>>, isRefresh: Boolean):
        LiveData<ApiResult<List<IFeed>>> {
        // Each observer handles one value and then detaches. If refresh or filter selection
        // replaced or cleared pendingResult in the meantime, for example a load-more result
        // arriving after a refresh started, the value is discarded.
        val observer = object : Observer<ApiResult<List<IFeed>>> {
            override fun onChanged(value: ApiResult<List<IFeed>>) {
                result.removeObserver(this)
                if (pendingResult !== result) {
                    return
                }
                pendingResult = null
                pendingObserver = null
                if (isRefresh) {
                    refreshFeedsObserver.onChanged(value)
                } else {
                    loadMoreFeedsObserver.onChanged(value)
                }
            }
        }
        // Set before observe, because observe on a started owner can deliver an existing value at
        // once, and onChanged checks pendingResult against result.
        pendingResult = result
        pendingObserver = observer
        result.observe(this, observer)
        return result
    }

    fun postRedBookEvent() {
        // Only the page the parent currently shows sends the refresh event; sibling pages under
        // the same parent stay silent.
        val currentParent = parentFragment
        if (currentParent is CircleRedBookModeFragment) {
            if (currentParent.getCurrentFragment() === this) {
                currentParent.onEvent(CommunityRefreshEvent())
            }
        } else if (currentParent is CircleRedBookModeV2Fragment) {
            if (currentParent.getCurrentFragment() === this) {
                currentParent.onEvent(CommunityRefreshEvent())
            }
        }
    }

    companion object {
        private const val EXTRA_FIXED_FILTER = "extra_fixed_group_filter"
        private const val EXTRA_NEED_BOTTOM_MARGIN = "extra_need_bottom_margin"
        private const val EXTRA_PARENT_IS_COMMUNITY = "extra_parent_is_community"
        private const val EXTRA_PARENT_TAB_NAME = "extra_parent_tab_name"
        private const val TAG = "DiscussGroupFeed"

        fun newInstance(
            squareId: String?,
            tabConfig: AppConfigEntity?,
            needBottomMargin: Boolean = false,
            fixedFilter: DiscussGroupFilterType? = null,
            parentTabName: String? = null,
            parentIsCommunity: Boolean = false,
        ): DiscussGroupFeedFragment {
            return DiscussGroupFeedFragment().apply {
                arguments = Bundle().apply {
                    // The fixed filter is written only when non-null, so containsKey in
                    // fixedFilter tells pinned pages from unpinned ones.
                    putString("square_id", squareId)
                    putParcelable("circle_tab_config", tabConfig)
                    putBoolean(EXTRA_NEED_BOTTOM_MARGIN, needBottomMargin)
                    fixedFilter?.let {
                        putInt(EXTRA_FIXED_FILTER, it.configValue)
                    }
                    putString(EXTRA_PARENT_TAB_NAME, parentTabName)
                    putBoolean(EXTRA_PARENT_IS_COMMUNITY, parentIsCommunity)
                }
            }
        }
    }
}
