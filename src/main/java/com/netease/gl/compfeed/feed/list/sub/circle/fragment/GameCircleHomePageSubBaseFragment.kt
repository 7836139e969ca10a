/*
 * Abstract feed-list fragment that reads its launch parameters from the arguments, connects its
 * data-source and sibling view models in onActivityCreated, and observes the parent
 * GameDetailViewModel's root config and ad list LiveData so that values arriving later are pushed
 * into the data source and the list is refreshed or reloaded. Newly posted feeds are inserted at
 * most once per id, only for the matching square, and are held in mNewFeed until the fragment is
 * initialized or a refresh finishes. Main-thread EventBus handlers change the ordering, scroll to
 * the first feed, or remove one adapter item type. The order and tab-switch handlers ignore events
 * until the first loadDataWithAuth call sets mInitialized. The setters for circle data, parent
 * view model, order type and filter callback must run before onActivityCreated, because
 * initViewModel reads those values only once.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.ListUtils
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListProvider
import com.netease.gl.compfeed.feed.list.sub.HomeTabFactory
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedHelper2
import com.netease.gl.compfeed.feed.list.sub.circle.model.CirclePageInfo
import com.netease.gl.compfeed.feed.list.sub.currency.CurrencyInfoViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.feed.log.loggers.ListLoadLogger
import com.netease.gl.compfeed.feed.util.SocialRecommendReasonViewModel
import com.netease.gl.compfeed.group.list.GroupListViewModel
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo
import circleevent.TabSwitchEvent
import com.netease.gl.compfeed.feed.event.FeedOrderEvent
import com.netease.gl.compfeed.feed.list.sub.circle.DefaultFilterInsertConfigCallback
import com.netease.gl.compfeed.feed.list.sub.circle.IFilterInsertConfigCallback
import event.FeedVisibilityEvent
import exposure.ExposureParams
import exposure.LogTracker
import com.netease.gl.glbase.log.page.param.Param
import api.ApiResult
import androidx.annotation.IntDef
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class GameCircleHomePageSubBaseFragment<VB : ViewDataBinding, T : GameCircleViewModel> :
    FeedListBaseFragment<VB, T>(), ListUtils.Callback, FeedListCallback, HomeTabFactory, FeedListProvider {
    /**
     * Current ordering: 0, 1, 3 and 4 each map to a title in orderTitle. Value 0 also controls
     * waiting for ads, tab-switch scrolling, guide removal and config-driven refreshes. Value 1 is
     * the only one for which isNewestOrderFeed can return true.
     */
    @IntDef
    private var orderType = 0
    /**
     * Feed handed in before the view exists. onActivityCreated inserts it once and then clears it.
     */
    private var needInsertFeed: FeedEntity? = null
    /**
     * Starts as the value given to setCircleData and is replaced when the parent's root config
     * arrives. Without it, pageParams falls back to the bare parameter.
     */
    private var mRootConfig: AppConfigEntity? = null
    private var mFamilyInfo: FamilyInfo? = null
    private var mAdList: List<AdData?>? = null
    private var mParams: CirclePageExtras.Params? = null
    private var mParentViewModel: GameDetailViewModel? = null
    private var mGameInfoViewModel: GameInfoViewModel? = null
    private var mGroupListViewModel: GroupListViewModel? = null
    private var mCurrencyViewModel: CurrencyInfoViewModel? = null
    private var mRefreshLayout: GLRefreshLayout? = null
    private var mLoadWidget: ListItemLoadWidget? = null
    /**
     * Kept so that initView can apply a pull setting that was made before mRefreshLayout was
     * found.
     */
    private var enablePull = false
    /**
     * Start time of the current load or refresh. Zero means nothing is pending, so
     * onListResultLoaded logs at most one duration per start.
     */
    private var loadDataStartTimeMs: Long = 0
    /**
     * Set by the first loadDataWithAuth call. Until then, feed insertion is deferred and the order
     * and tab-switch events are ignored.
     */
    private var mInitialized = false
    /**
     * Holds a single deferred feed, so a later deferral overwrites an earlier one.
     */
    private var mNewFeed: FeedEntity? = null
    private var mFilterInsertConfigCallback: IFilterInsertConfigCallback? = DefaultFilterInsertConfigCallback()
    /**
     * Feeds that were inserted successfully, matched by id. The list only grows during the
     * fragment's lifetime.
     */
    private val insertedFeeds = ArrayList<FeedEntity>()
    private var subListScrollListener: RecyclerView.OnScrollListener? = null

    protected open fun onViewModelReady() {}

    /**
     * Returns Param("86") alone when either the root config or params.config is missing. Otherwise
     * it builds a CirclePageInfo from the root config id and name, the sub-config name and the
     * current order title. It then adds the square's home feed mode (an empty string if absent)
     * and the recommend stream style.
     */
    private val pageParams: Param
        get() {
            val config = mRootConfig ?: return Param("86")
            mParams?.config ?: return Param("86")
            val c = CirclePageInfo(
                "86",
                config.id,
                config.name,
                mParams?.config?.name,
                orderTitle
            )
            val homeFeedEntity = ComponentRegistry.getInstance().getConfigManager().getSquareConfig(getSquareId())
            val mode = homeFeedEntity?.ext?.homeFeedMode?.toString() ?: ""
            c.homeFeedMode = mode
            c.recommendStreamStyle = FeedDualColumnHelper.getRecommendStyle(getSquareId())
            return c
        }

    fun setNeedInsertFeed(needInsertFeed: FeedEntity?) {
        this.needInsertFeed = needInsertFeed
    }

    private val orderTitle: String
        /**
         * Order values 0, 1, 4 and 3 resolve to string resources. Any other value, for example 2,
         * yields the literal "-9999".
         */
        private get() = when (orderType) {
            0 -> ContextProvider.getGlobalContext()
                .getString(R.string.tab_recommended)
            1 -> ContextProvider.getGlobalContext()
                .getString(R.string.order_new)
            4 -> ContextProvider.getGlobalContext()
                .getString(R.string.main_circle_list_view_model_popular)
            3 -> ContextProvider.getGlobalContext()
                .getString(R.string.new_comments)
            else -> "-9999"
        }

    /**
     * Only stores the values. They reach the data source in initViewModel, so a call made after
     * onActivityCreated does not affect the data source until the root config arrives again.
     */
    fun setCircleData(
        rootConfig: AppConfigEntity?,
        adList: List<AdData?>?,
        familyInfo: FamilyInfo?
    ) {
        mRootConfig = rootConfig
        mFamilyInfo = familyInfo
        mAdList = adList
    }

    fun setParentViewModel(parentViewModel: GameDetailViewModel?) {
        mParentViewModel = parentViewModel
    }

    protected val gameInfoViewModel: GameInfoViewModel?
        protected get() = mGameInfoViewModel

    fun setSubListScrollListener(subListScrollListener: RecyclerView.OnScrollListener?) {
        this.subListScrollListener = subListScrollListener
    }

    protected val parentViewModel: GameDetailViewModel?
        protected get() = mParentViewModel

    protected val params: CirclePageExtras.Params?
        protected get() = mParams
    protected val rootConfig: AppConfigEntity?
        protected get() = mRootConfig

    /**
     * Applies the config items to the current list, using an empty list when there is none, and
     * then pushes that same list to the adapter with the current scene and source.
     */
    private fun refreshFeedList(configList: List<AppConfigEntity?>) {
        var dataSource = dataSourceViewModel?.list
        if (dataSource == null) {
            dataSource = emptyList()
        }
        dataSourceViewModel?.applyConfigItems(dataSource, configList)
        feedAdapter.setFeedData(dataSource, getFeedScene(), getFeedSource())
    }

    fun setOrderType(orderType: Int) {
        this.orderType = orderType
    }

    fun getOrderType(): Int {
        return orderType
    }

    fun setFilterInsertConfigCallback(callback: IFilterInsertConfigCallback?) {
        mFilterInsertConfigCallback = callback
    }

    open fun stopRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout!!.setRefreshing(false)
        }
    }

    /**
     * prepareRefresh runs before the spinner is shown. Without a refresh layout, only the
     * preparation happens.
     */
    override fun startRefreshing() {
        prepareRefresh()
        if (mRefreshLayout != null) {
            mRefreshLayout!!.setRefreshing(true)
        }
    }

    override fun onLoadStart() {
        super.onLoadStart()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    override fun hasMoreData(): Boolean {
        return dataSourceViewModel?.hasMore() == true
    }

    /**
     * Only a refresh result re-enables the load-more check that loadDataWithAuth turned off,
     * updates the load widget by success, stops the spinner and retries a deferred feed against
     * the fresh list. The duration is logged for refresh and load-more results alike, whenever a
     * start time was recorded.
     */
    override fun onListResultLoaded(listGLResult: ApiResult<*>?, isRefresh: Boolean) {
        super.onListResultLoaded(listGLResult, isRefresh)
        if (isRefresh) {
            autoLoadMore?.setSkipLoadMoreCheck(false)
            val success = listGLResult != null && listGLResult.isSuccess()
            mLoadWidget?.let {
                CircleFeedHelper2.updateLoadWidget(this, success, it)
            }
            stopRefreshing()
            insertPendingNewFeed()
        }
        if (loadDataStartTimeMs != 0L) {
            ListLoadLogger.logLoadTime(
                SystemClock.elapsedRealtime() - loadDataStartTimeMs,
                listGLResult?.isSuccess() ?: false,
                if (listType == FeedListType.CIRCLE_STAGGERED.type) "" else "",
                isRefresh
            )
            loadDataStartTimeMs = 0
        }
    }

    override val listType: Int
        get() = FeedListType.GAME_DETAIL.type

    override fun setPullToRefreshEnabled(enable: Boolean) {
        enablePull = enable
        applyRefreshEnabled(enable)
    }

    /**
     * The initialized flag is set before super runs, so insertions triggered during loading are no
     * longer deferred. The load-more check stays skipped until the next refresh result arrives.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        if (!mInitialized) {
            mInitialized = true
        }
        super.loadDataWithAuth(auth)
        autoLoadMore?.setSkipLoadMoreCheck(true)
        mLoadWidget?.setState(2)
    }

    /**
     * Counts as scrolling only when the list exists, has a positive laid-out height and has a
     * scroll distance above zero.
     */
    override fun isFeedListScrolling(): Boolean {
        return feedList != null && feedList!!.height > 0 && mFeedListScrollDistance > 0
    }

    /**
     * Returns false for both refresh and load-more.
     */
    override fun isLoadMoreEnabled(isRefresh: Boolean): Boolean {
        return false
    }

    override fun isListScrolled(): Boolean {
        return isFeedListScrolling()
    }

    override fun buildPageInfo(): PageInfo {
        return PageInfo(pageParams)
    }

    /**
     * ensureParams lets this be called before onActivityCreated, for example from
     * insertFeedIntoList or open.
     */
    override fun getSquareId(): String? {
        ensureParams()
        return mParams?.squareId
    }

    /**
     * initExtra must run before initViewModel, which passes mParams to the data source.
     * onViewModelReady runs once the view models are bound, and the stored feed is inserted last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initExtra()
        initViewModel()
        onViewModelReady()
        val needInsertFeed = needInsertFeed
        if (needInsertFeed != null) {
            insertFeed(needInsertFeed)
            this.needInsertFeed = null
        }
    }

    /**
     * Reads the Parcelable params and uses an empty Params when there are none. If reading throws,
     * the exception is dropped and mParams can stay null, so ensureParams tries again on the next
     * call.
     */
    private fun initExtra() {
        try {
            if (arguments != null) {
                mParams = arguments!!.getParcelable(
                    EXTRA_PARAMS
                )
            }
            if (mParams == null) {
                mParams = CirclePageExtras.Params()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Gives the stored params, config, ads, family info and filter callback to the data source. It
     * subscribes to root config updates and, for order 0 only, to an ad list that has not been
     * delivered yet.
     */
    protected open fun initViewModel() {
        mGameInfoViewModel = getViewModel(GameInfoViewModel::class.java)
        mGroupListViewModel = getViewModel(GroupListViewModel::class.java)
        mCurrencyViewModel = getViewModel(CurrencyInfoViewModel::class.java)
        dataSourceViewModel?.setParams(mParams)
        dataSourceViewModel?.rootConfig = mRootConfig
        dataSourceViewModel?.setAdList(mAdList)
        dataSourceViewModel?.setFamilyInfo(mFamilyInfo)
        dataSourceViewModel?.setFilterInsertConfigCallback(mFilterInsertConfigCallback)
        if (mParentViewModel != null) {
            val configData = mParentViewModel!!.getRootConfigData()
            if (configData != null) {
                // The observer is bound to viewLifecycleOwner, so it stops when the view is
                // destroyed.
                configData.observe(
                    viewLifecycleOwner,
                    FunctionObserver { pair ->
                        onRootConfigLoaded(
                            this,
                            pair as Pair<AppConfigEntity?, *>
                        )
                    }
                )
            }
        }
        val adListLiveData: LiveData<*>? = mParentViewModel?.getAdListData()
        // The current value is read synchronously so that ads already delivered do not need an
        // observer.
        val adList = if (adListLiveData != null) adListLiveData.value as List<*>? else null
        // Wait for the ad list only when it has not been delivered yet
        if (orderType == 0 && adList == null && adListLiveData != null) {
            adListLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver { list -> onAdListLoaded(this, adListLiveData, list as List<AdData?>?) }
            )
        }
    }

    private fun ensureParams() {
        if (mParams == null) {
            initExtra()
        }
    }

    /**
     * A repeated id returns true without changes, so callers treat it as done. A feed from another
     * square returns false. A feed that arrives before initialization, or that the base insert
     * rejects, is stored in mNewFeed for insertPendingNewFeed.
     */
    override fun insertFeedIntoList(source: List<*>?, feed: FeedEntity): Boolean {
        // In case multiple times insert, block here in Fragment level
        if (insertedFeeds.find { it.id == feed.id } != null) {
            return true
        }
        if (!TextUtils.equals(feed.squareId, getSquareId())) {
            return false
        }
        if (!mInitialized) {
            mNewFeed = feed
            return false
        }
        val success = super.insertFeedIntoList(source, feed)
        if (!success) {
            mNewFeed = feed
        } else {
            insertedFeeds.add(feed)
        }
        return success
    }

    /**
     * True only for a non-null feed that is neither a group feed nor a repost, and only while the
     * order is 1.
     */
    override fun isNewestOrderFeed(feedEntity: FeedEntity?): Boolean {
        return feedEntity != null && !isGroupFeedEntity(feedEntity) && !feedEntity.isRepostFeed && orderType == 1
    }

    private fun isGroupFeedEntity(feedEntity: FeedEntity?): Boolean {
        return feedEntity != null && feedEntity.isGroupFeed
    }

    /**
     * Broadcasts the refreshable state with the "square" tag instead of acting on this fragment
     * directly.
     */
    override fun notifyRefreshable(isRefreshable: Boolean) {
        EventBusHelper.post(FeedVisibilityEvent(isRefreshable, "square"))
    }

    /**
     * Reads enablePackUp and returns false when no params could be built.
     */
    override fun open(): Boolean {
        ensureParams()
        return mParams?.enablePackUp ?: false
    }

    /**
     * Data counts as present after any refresh or any change. Touch-end is set to the opposite
     * value, and footer state 4 or 6 is chosen to match.
     */
    override fun updateLoadMoreState(isRefresh: Boolean, currentData: List<*>, dataChange: Boolean) {
        val hasData = dataChange || isRefresh
        autoLoadMore.setTouchEnd(!hasData)
        if (hasData) {
            feedAdapter.updateFooterView(4)
        } else {
            feedAdapter.updateFooterView(6)
        }
    }

    private fun refreshPageInfoParam() {
        singlePageInfo.param = pageParams
    }

    /**
     * Only an event whose id equals this fragment's hashCode is handled, so sibling fragments
     * ignore each other's order changes. Page info is updated before the reload, and the list
     * reloads only when the data source reports that the order changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedOrderEvent: FeedOrderEvent) {
        if (!mInitialized) {
            return
        }
        if (feedOrderEvent.id == hashCode()) {
            orderType = feedOrderEvent.type
            refreshPageInfoParam()
            if (dataSourceViewModel?.updateOrderType(orderType) == true) {
                reloadList(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TabSwitchEvent) {
        if (!mInitialized) {
            return
        }
        // Scrolls only when the event targets this square and the order is 0.
        if (TextUtils.equals(getSquareId(), event.squareId) && orderType == 0) {
            scrollToFirstFeed()
        }
    }

    /**
     * Finds the first index that holds a FeedEntity, skipping leading items of any other type. If
     * no feed is found, nothing scrolls.
     */
    private fun scrollToFirstFeed() {
        if (!mInitialized) {
            return
        }
        var index = -1
        val source = dataSourceViewModel?.list
        if (source != null) {
            for (i in source.indices) {
                if (source[i] is FeedEntity) {
                    index = i
                    break
                }
            }
        }
        if (index != -1) {
            feedList?.let {
                SocialRecommendReasonViewModel.scrollToPosition(it, index, false)
            }
        }
    }

    /**
     * Both the pull gesture and the refresh flag are toggled together. Each call is skipped when
     * the layout is not yet found.
     */
    private fun applyRefreshEnabled(enable: Boolean) {
        if (enable) {
            mRefreshLayout?.enablePull()
            mRefreshLayout?.setRefreshEnabled(true)
        } else {
            mRefreshLayout?.disablePull()
            mRefreshLayout?.setRefreshEnabled(false)
        }
    }

    /**
     * Finds the refresh layout and load widget, applies the stored pull setting and attaches the
     * external scroll listener. Without a load widget, the method returns early and skips exposure
     * binding and afterInitView.
     */
    override fun initView() {
        super.initView()
        mRefreshLayout = mBinding?.root?.findViewById(R.id.refresh_layout)
        mLoadWidget = mBinding?.root?.findViewById(R.id.load_widget)
        applyRefreshEnabled(enablePull)
        mRefreshLayout?.attachRefresh(this, getRefreshTarget())
        feedList.setupList()
        subListScrollListener?.let {
            feedList.addOnScrollListener(it)
        }
        val loadWidget = mLoadWidget ?: return
        CircleFeedHelper2.initLoadWidget(this, loadWidget)
        if (mBinding != null && mBinding!!.root != null) {
            val params = ExposureParams(orderTitle)
            params.setExtras(mapOf("data_source" to "2"))
            LogTracker.bindExposure(mBinding?.root, params)
        }
        afterInitView()
    }

    /**
     * mNewFeed is cleared after the call, so a feed that fails again here is not kept for a later
     * retry.
     */
    private fun insertPendingNewFeed() {
        val newFeed = mNewFeed
        if (newFeed != null) {
            insertFeedIntoList(dataSourceViewModel?.list, newFeed)
            mNewFeed = null
        }
    }

    /**
     * Only when the event sets hideHarryPotterGuide and the order is 0 are adapter items of type
     * 19745 removed, followed by a full redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event != null && event.hideHarryPotterGuide && orderType == 0) {
            feedAdapter.removeByType(19745)
            feedAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_PARAMS = "extra_params"
        /**
         * A pair with a null first value is ignored. Otherwise the fragment, the data source, game
         * info, currency and group list view models all receive the new config items, and the
         * order type is applied again. Only order 0 rebuilds the list right away.
         */
        private fun onRootConfigLoaded(
            fragment: GameCircleHomePageSubBaseFragment<*, *>,
            pair: Pair<AppConfigEntity?, *>
        ) {
            val first = pair.first
            if (first != null) {
                fragment.mRootConfig = first
                fragment.dataSourceViewModel?.rootConfig = first
                fragment.dataSourceViewModel?.setFamilyInfo(fragment.parentViewModel?.getFamilyInfo())
                fragment.gameInfoViewModel?.configItems = first.itemList
                fragment.mCurrencyViewModel?.configItems = first.itemList
                fragment.mGroupListViewModel?.setConfigItems(fragment.mParams?.squareId, first.itemList)
                fragment.dataSourceViewModel?.updateOrderType(fragment.orderType)
                if (fragment.orderType == 0) {
                    fragment.refreshFeedList(first.itemList ?: emptyList())
                }
            }
        }

        /**
         * Ads are stored in every case, but the list reloads only for a non-null list once the
         * fragment is initialized. All observers that this view lifecycle holds on the LiveData
         * are then removed, so ads are handled once.
         */
        private fun onAdListLoaded(
            fragment: GameCircleHomePageSubBaseFragment<*, *>,
            data: LiveData<*>,
            obj: List<AdData?>?
        ) {
            fragment.dataSourceViewModel?.setAdList(obj)
            if (obj != null && fragment.mInitialized) {
                fragment.reloadList(true)
            }
            data.removeObservers(fragment.viewLifecycleOwner)
        }
    }
}
