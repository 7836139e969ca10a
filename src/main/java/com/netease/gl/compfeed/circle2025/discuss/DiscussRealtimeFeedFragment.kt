/*
 * Shows a realtime discussion feed in a staggered circle list whose column mode and filter type
 * can be changed by the user or by a parent host. Arguments written by newInstance are read
 * lazily. onCreate fills the view model with defaults from the tab config, a column mode inherited
 * from a ParentColumnHost parent, and any explicit filter. initView then applies the column mode,
 * binds the refresh controller and then the load-state controller, and observes list refresh
 * events. Each event reapplies the mode only when it changed, updates page log parameters and
 * tells the parent tab host. Host callbacks for column mode, filter and refresh go through the
 * same helpers, so page info follows the visible state.
 */
package com.netease.gl.compfeed.circle2025.discuss

import android.os.Bundle
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FeedFragmentBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceconfig.config.AppConfigEntity
import feedhost.ColumnModeHost
import host.DualColumnHost
import feedhost.FeedPageHost
import event.CommunityRefreshEvent
import api.ApiResult
import pageparam.PageInfoFactory
import pageparam.PageParam
import circleconfig.CircleConfigExt

class DiscussRealtimeFeedFragment : FeedListBaseFragment<FeedFragmentBinding, DiscussRealtimeFeedViewModel>(),
    DualColumnHost,
    FeedListCallback,
    PageSourceProvider,
    ColumnModeHost,
    FeedPageHost {

    companion object {
        private const val TAG = "DiscussRealtimeFeed"
        private const val EXTRA_NEED_BOTTOM_MARGIN = "extra_need_bottom_margin"
        private const val EXTRA_PARENT_TAB_NAME = "extra_parent_tab_name"
        private const val EXTRA_PARENT_IS_COMMUNITY = "extra_parent_is_community"
        private const val EXTRA_FILTER_CONFIG_VALUE = "extra_filter_config_value"
        /**
         * Bundle.putInt cannot store null, so this value stands for "no filter given". A real
         * configValue equal to Int.MIN_VALUE would also be read back as absent.
         */
        private const val NO_EXPLICIT_FILTER = Int.MIN_VALUE

        /**
         * The literal keys "square_id" and "circle_tab_config" must match the ones used by
         * readSquareId and readTabConfig.
         */
        fun newInstance(
            squareId: String?,
            tabConfig: AppConfigEntity? = null,
            needBottomMargin: Boolean = false,
            parentTabName: String? = null,
            parentIsCommunity: Boolean = false,
            filterOption: DiscussFilterOption? = null
        ) = DiscussRealtimeFeedFragment().apply {
            arguments = Bundle().apply {
                putString("square_id", squareId)
                putParcelable("circle_tab_config", tabConfig)
                putBoolean(EXTRA_NEED_BOTTOM_MARGIN, needBottomMargin)
                putString(EXTRA_PARENT_TAB_NAME, parentTabName)
                putBoolean(EXTRA_PARENT_IS_COMMUNITY, parentIsCommunity)
                putInt(EXTRA_FILTER_CONFIG_VALUE, filterOption?.configValue ?: NO_EXPLICIT_FILTER)
            }
        }
    }

    /**
     * Each of these lazy fields reads its argument on first access. squareId is never null because
     * readSquareId falls back to an empty string.
     */
    private val squareId: String by lazy {
        readSquareId()
    }

    private val tabConfig: AppConfigEntity? by lazy {
        readTabConfig()
    }

    private val parentTabName: String? by lazy {
        readParentTabName()
    }

    private val parentIsCommunity: Boolean by lazy {
        readParentIsCommunity()
    }

    private val needBottomMargin: Boolean by lazy {
        readNeedBottomMargin()
    }

    private val configExt: CircleConfigExt? by lazy {
        createConfigExt()
    }

    private val filterOptions: List<DiscussFilterOption> by lazy {
        createFilterOptions()
    }

    /**
     * Resolving this option reads filterOptions, which calls requireContext. It must therefore
     * first be touched while the fragment is attached, as it is in onCreate.
     */
    private val explicitFilterOption: DiscussFilterOption? by lazy {
        createExplicitFilterOption()
    }

    /**
     * The controller is built from feedList and feedAdapter. It must not be touched before
     * super.initView has run; initView first uses it only after that call.
     */
    private val columnModeController: ColumnController by lazy {
        createColumnModeController()
    }

    /**
     * Assigned in initView. A refresh result reaching onLoadResult before initView would find it
     * uninitialized.
     */
    private lateinit var loadStateController: LoadStateController

    private lateinit var refreshBinder: RefreshController

    private val adBinder: AdBinder by lazy {
        createAdBinder()
    }

    /**
     * Holds the mode last applied by initView or syncColumnMode, so refresh events rebuild the
     * layout only when the view model's mode differs from it.
     */
    private var currentAppliedColumnMode: ColumnMode? = null
    /**
     * Set only for the duration of onHostRefresh's autoRefresh call. onRefreshStart reads it and
     * clears it, so a refresh started later by the page itself is logged as self-started.
     */
    private var refreshFromHost = false

    override val supportsColumnMode: Boolean = true

    override fun onHostColumnModeChanged(mode: ColumnMode) {
        // Without a view the lazy column controller would be created from list views that do not
        // exist, so the call is dropped.
        if (view == null) return
        Logger.info(
            TAG,
            "[用户操作] 宿主下发列模式 目标=$mode, filter=${dataSourceViewModel.getFilterType()}, 二级=${isSecondLevel()}, squareId=$squareId"
        )
        applyColumnMode(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataSourceViewModel.setSquareId(squareId)
        dataSourceViewModel.setTabConfig(tabConfig)
        // Gives null unless the parent is a ParentColumnHost that reports a preferred mode.
        val inheritedColumnMode = (parentFragment as? ParentColumnHost)?.takeIf { it.hasPreferredColumnMode() }?.getPreferredColumnMode()
        val explicitFilterType = explicitFilterOption?.let { DiscussFilterType.fromConfigValue(it.configValue) }
        dataSourceViewModel.setDefaultColumnMode(getDefaultColumnMode())
        dataSourceViewModel.setDefaultFilterType(getDefaultFilterType())
        // The "using default" flags are true exactly when no inherited mode or explicit filter
        // exists. For example, with no preferred parent mode, both the default and the current
        // column mode come from getDefaultColumnMode.
        dataSourceViewModel.setUsingDefaultColumnMode(inheritedColumnMode == null)
        dataSourceViewModel.setUsingDefaultFilterType(explicitFilterType == null)
        dataSourceViewModel.setColumnMode(inheritedColumnMode ?: getDefaultColumnMode())
        dataSourceViewModel.setFilterType(explicitFilterType ?: getDefaultFilterType())
    }

    override fun getLayoutId(): Int = R.layout.fragment_discuss_realtime_feed

    override fun initView() {
        super.initView()
        Logger.info(
            TAG,
            "initView squareId=$squareId, 二级=${isSecondLevel()}, parentTab=$parentTabName, parentIsCommunity=$parentIsCommunity, columnMode=${dataSourceViewModel.getColumnMode()}, filterType=${dataSourceViewModel.getFilterType()}"
        )
        // Recording the mode before applying it keeps the first refresh event with the same mode
        // from applying it a second time.
        currentAppliedColumnMode = dataSourceViewModel.getColumnMode()
        columnModeController.applyMode(dataSourceViewModel.getColumnMode())
        feedList.setup()
        feedAdapter.setNeedEmpty(false)
        // The refresh binder is created before the load-state controller. The observer is
        // registered last, because syncColumnMode needs the column controller and page info to be
        // ready.
        refreshBinder = createRefreshBinder()
        refreshBinder.bind()
        loadStateController = createLoadStateController()
        loadStateController.attach()
        observeRefreshEvents()
    }

    override fun setupFeedList(list: MediaList) {
        list.addItemDecoration(DiscussItemDecoration(context, TAG))
    }

    override fun onDataUpdated(isRefresh: Boolean, currentData: List<*>, dataChange: Boolean) {
        // The view model's load-end flag drives both auto load-more and the footer choice, so the
        // two stay in step. The other parameters are not used here.
        val isLoadEnd = dataSourceViewModel.isLoadEnd()
        autoLoadMore.setTouchEnd(isLoadEnd)
        feedAdapter.updateFooterView(if (isLoadEnd) 6 else 4)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        adBinder.setVisible(visible)
    }

    override fun onLoadResult(result: ApiResult<*>?, isRefresh: Boolean) {
        super.onLoadResult(result, isRefresh)
        // The log event is posted after every result, for refresh and load-more alike. Only
        // refresh results are passed on to the load-state controller.
        sendFeedLog()
        if (!isRefresh) return
        loadStateController.handleResult(result)
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        // The flag is copied and then cleared, so the source shown applies to this refresh only.
        val isFromHost = refreshFromHost
        refreshFromHost = false
        Logger.debug(
            TAG,
            "刷新开始 来源=${if (isFromHost) "宿主下发" else "子页自身"}, 二级=${isSecondLevel()}"
        )
    }

    override fun handleRefresh(): Boolean {
        // Refreshing is delegated to the refreshable. Returning true reports the request as
        // handled.
        getRefreshable().refresh()
        return true
    }

    override fun sendFeedLog() {
        EventBusHelper.post(CommunityRefreshEvent())
    }

    private fun observeRefreshEvents() {
        dataSourceViewModel.getListRefreshEvent().observe(viewLifecycleOwner) {
            syncColumnMode(it)
        }
    }

    /**
     * 列表刷新事件到达时，只在列模式变化后重新应用，并同步页面日志参数与父页。
     */
    private fun syncColumnMode(event: Unit) {
        val newMode = dataSourceViewModel.getColumnMode()
        // Page info and the parent notification still run on every event, even when the mode is
        // unchanged.
        if (newMode != currentAppliedColumnMode) {
            currentAppliedColumnMode = newMode
            columnModeController.applyMode(newMode)
        }
        updatePageInfo()
        notifyParentHost()
    }

    private fun applyColumnMode(mode: ColumnMode) {
        // The second argument is true when the parent is not a ParentColumnHost. This path does
        // not update currentAppliedColumnMode.
        columnModeController.switchMode(mode, parentFragment !is ParentColumnHost)
        updatePageInfo()
    }

    private fun applyFilterType(type: DiscussFilterType) {
        val previousType = dataSourceViewModel.getFilterType()
        // switchFilterType returns false when the target equals the current filter. Selecting the
        // current filter again therefore only logs a warning and does not reload.
        if (!dataSourceViewModel.switchFilterType(type)) {
            Logger.warn(
                TAG,
                "[用户操作] 切换筛选未生效 目标=$type, 当前=$previousType, 原因=与当前筛选相同, filter=${dataSourceViewModel.getFilterType()}, 二级=${isSecondLevel()}, squareId=$squareId"
            )
            return
        }
        Logger.info(
            TAG,
            "[用户操作] 切换筛选 目标=$type, 原=$previousType, filter=${dataSourceViewModel.getFilterType()}, 二级=${isSecondLevel()}, squareId=$squareId"
        )
        // The steps run in this order: report the selection, write the new filter into page log
        // parameters, refresh the parent's tabs, then reload the list with loadData(false).
        dataSourceViewModel.getSelectionReporter().reportFilterType(type)
        updatePageInfo()
        notifyParentHost()
        loadData(false)
    }

    override fun isDiscussFeed(): Boolean = true

    override fun getFeedListType(): Int = FeedListType.CIRCLE_STAGGERED.type

    override fun onBindFeedHolder(holder: AdapterViewHolder, position: Int, payloads: List<*>?) {
        DualStyleUtils.setupHolderSpan(holder)
    }

    override fun createSpecialDelegate(): ViewHolderDelegate = object : ViewHolderDelegate {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder? {
            // The ad binder gets the first chance at every view type. Null is returned for types
            // it does not create.
            val viewHolder = adBinder.createViewHolder(parent, viewType)
            if (viewHolder != null) return viewHolder
            Logger.debug(TAG, "specialDelegate 未处理 viewType=$viewType")
            return null
        }
    }

    override fun isHostRefreshSupported(): Boolean = true

    override val streamTypeLogValue: String = "实时讨论流"

    override fun isRecommendFeed(): Boolean = false

    override fun isFilterSupported(): Boolean = true

    override fun getHostSquareId(): String = squareId

    override fun getUserFilterOption(): DiscussFilterOption? {
        // Gives null when the view model holds no user-chosen filter. Otherwise the config value
        // is matched against the loaded options.
        return dataSourceViewModel.getUserFilterType()?.let { DiscussFilterRepository.findByConfigValue(filterOptions, it.configValue) }
    }

    override fun getCurrentFilterOption(): DiscussFilterOption {
        // The current option is always looked up by config value among the options loaded from the
        // repository.
        return DiscussFilterRepository.findByConfigValue(filterOptions, dataSourceViewModel.getFilterType().configValue)
    }

    override fun onHostFilterSelected(option: DiscussFilterOption) {
        Logger.info(
            TAG,
            "[用户操作] 宿主下发筛选 目标=${option.configValue}, filter=${dataSourceViewModel.getFilterType()}, 二级=${isSecondLevel()}, squareId=$squareId"
        )
        applyFilterType(DiscussFilterType.fromConfigValue(option.configValue))
    }

    /**
     * 标记本次刷新来自宿主，供 onRefreshStart 记录刷新来源。
     */
    override fun onHostRefresh() {
        refreshFromHost = true
        Logger.debug(TAG, "刷新入口 来源=宿主下发")
        autoRefresh()
        // The flag is reset after autoRefresh, so it cannot carry over to a later refresh if
        // onRefreshStart did not run during the call.
        refreshFromHost = false
    }

    override fun getViewModelClass(): Class<DiscussRealtimeFeedViewModel> = DiscussRealtimeFeedViewModel::class.java

    override fun onHostTabReselect() = Unit

    override fun getCurrentColumnMode(): ColumnMode = dataSourceViewModel.getColumnMode()

    override fun isDoubleColumn(): Boolean = dataSourceViewModel.getColumnMode() == ColumnMode.DOUBLE

    override fun getEmptyText(): String {
        // Gives an empty string once the fragment is detached from its context.
        return context?.getString(R.string.main_feed_list_base_fragment_no_data) ?: ""
    }

    private fun notifyParentHost() {
        (parentFragment as? DiscussTabHost)?.refreshDiscussTabs()
    }

    private fun createColumnModeController(): ColumnController {
        // The lambdas are evaluated when the controller calls them, so they read live fragment
        // state. The cast fails at runtime if the view model does not implement
        // DiscussFeedDataSource.
        return ColumnController(
            feedList = feedList,
            feedAdapter = feedAdapter,
            dataSource = dataSourceViewModel as DiscussFeedDataSource,
            tag = TAG,
            shouldShowEmptyState = { isEmptyEnabled() },
            emptyText = { getEmptyText() },
            filterSummary = { describeFilterState() },
            onColumnModeSelected = { mode -> onColumnModeSelected(mode) }
        )
    }

    /**
     * Runs when the controller reports a user-chosen mode. Unlike applyFilterType, it does not
     * notify the parent host.
     */
    private fun onColumnModeSelected(mode: ColumnMode) {
        dataSourceViewModel.getSelectionReporter().reportColumnMode(mode)
        updatePageInfo()
    }

    private fun createLoadStateController(): LoadStateController {
        return LoadStateController(
            loadWidget = mBinding.loadWidget,
            feedList = mBinding.feedList,
            itemCountProvider = { dataSourceViewModel.getDataList().size },
            reloadData = { loadData(false) },
            tag = TAG,
            filterSummary = { describeFilterState() }
        )
    }

    private fun createRefreshBinder(): RefreshController {
        // The refreshable is captured once, when initView creates this controller.
        return RefreshController(
            refreshLayout = mBinding.refreshLayout,
            listRoot = mBinding.listRoot,
            refreshHead = mBinding.refreshHead,
            parentFragmentProvider = { parentFragment },
            fragment = this,
            refreshable = getRefreshable(),
            tag = TAG
        )
    }

    private fun createAdBinder(): AdBinder = AdBinder(
        viewHolderFactory = ::createAdHolder,
        tag = TAG,
        filterSummary = { describeFilterState() }
    )

    private fun createConfigExt(): CircleConfigExt? = CircleConfigExt.from(tabConfig)

    /**
     * 参数中的筛选值为 NO_EXPLICIT_FILTER 时表示未指定筛选。
     */
    private fun createExplicitFilterOption(): DiscussFilterOption? {
        return arguments?.getInt(EXTRA_FILTER_CONFIG_VALUE, NO_EXPLICIT_FILTER)
            ?.takeUnless { it == NO_EXPLICIT_FILTER }
            ?.let { DiscussFilterRepository.findByConfigValue(filterOptions, it) }
    }

    private fun createFilterOptions(): List<DiscussFilterOption> {
        // Options come from the repository through the context, and every filter lookup in this
        // class goes through this list.
        return DiscussFilterRepository.loadOptions(requireContext())
    }

    /**
     * Without a config extension, both defaults fall back to config value 0.
     */
    private fun getDefaultColumnMode(): ColumnMode = ColumnMode.fromValue(configExt?.getColumnModeValue() ?: 0)

    private fun getDefaultFilterType(): DiscussFilterType = DiscussFilterType.fromConfigValue(configExt?.getFilterTypeValue() ?: 0)

    private fun readSquareId(): String = arguments?.getString("square_id") ?: ""

    private fun readTabConfig(): AppConfigEntity? {
        return arguments?.getParcelable("circle_tab_config")
    }

    private fun readParentTabName(): String? {
        return arguments?.getString(EXTRA_PARENT_TAB_NAME)
    }

    private fun readParentIsCommunity(): Boolean {
        return arguments?.getBoolean(EXTRA_PARENT_IS_COMMUNITY) ?: false
    }

    private fun readNeedBottomMargin(): Boolean = arguments?.getBoolean(EXTRA_NEED_BOTTOM_MARGIN) ?: false

    override fun buildPageInfo(): PageInfo {
        return PageInfo(buildPageParam())
    }

    /**
     * 将最新的页面日志参数写回当前页面信息。
     */
    private fun updatePageInfo() {
        // Returns silently when the current page info does not carry a PageParam. Otherwise the
        // existing object is updated in place from a freshly built parameter set, so holders of it
        // see the new values.
        val pageParam = getSinglePageInfo().param as? PageParam ?: return
        val latestParam = buildPageParam()
        pageParam.update(
            latestParam.getFilter(),
            latestParam.getSource(),
            latestParam.getTabLevel(),
            latestParam.getStreamType(),
            latestParam.getPageType(),
            latestParam.getLayer()
        )
    }

    private fun isSecondLevel(): Boolean = RefreshController.isSecondLevelHost(parentFragment)

    /**
     * "community_home" is returned when the parent is a DiscussPrimaryHostFragment or the
     * parent-is-community argument was set. Otherwise "circle_sub" is returned.
     */
    override fun getLogPageType(): String = if ((parentFragment is DiscussPrimaryHostFragment) || parentIsCommunity) {
        "community_home"
    } else {
        "circle_sub"
    }

    private fun createAdHolder(parent: ViewGroup): AdCellViewHolder {
        return AdCellViewHolder(
            parent = parent,
            hostFragment = this
        )
    }

    /**
     * 日志中使用的筛选状态描述。
     */
    private fun describeFilterState(): String {
        return "filter=${dataSourceViewModel.getFilterType()}, 二级=${isSecondLevel()}, squareId=$squareId"
    }

    /**
     * The filter label follows the current filter option. The tab level depends on whether the
     * parent counts as a primary tab, and the layer is always "dynamic".
     */
    private fun buildPageParam(): PageParam {
        return PageInfoFactory.create(
            PageInfoFactory.filterLabel(getCurrentFilterOption()),
            getPageLogSource(),
            if (PageInfoFactory.isPrimaryTab(parentFragment)) "一级tab" else "二级tab",
            streamTypeLogValue,
            getLogPageType(),
            "dynamic"
        )
    }
}
