/*
 * Hosts a community feed in a staggered multi-column list and coordinates everything layered on
 * top of it: a community live card slot, an ad card container, an incentive task entry and
 * auto-play of live content. Data arrives through the data-source view model. Cached feeds are
 * shown first, then a refresh runs after the next layout; refresh results drive the load widget
 * state and the incentive entry. When the window width changes the column count, the first visible
 * feed is captured as an anchor and scrolled back into place. An adapter data observer and a
 * snapshot version counter stop stale anchor restores or stale ad snapshots from moving the list
 * after newer changes.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SpannedStaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.CircleHomeWelfareModeFragment
import com.netease.gl.compfeed.circle.helper.CircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeV2Fragment
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogger
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.compfeed.feed.event.BackRefreshPolicy
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleDualColumFeedViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHost
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTypeHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.log.page.core.RefPageIdProvider
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.UserAccount
import de.FeedScrollStateEvent
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.compfeed.feed.list.interfaces.IParentNested
import host.DualColumnHost
import kc.FeedDataLoadedEvent
import kc.RefreshableChangedEvent
import event.RefreshEvent
import exposure.ExposureParams
import exposure.LogTracker
import com.netease.gl.servicenet.proto.result.GLResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pg.AutoPlayEvent

class CircleDualColumFeedV2Fragment :
    FeedListBaseFragment<FragmentFeedStaggeredListBinding, CircleDualColumFeedViewModel>(), RefPageIdProvider,
    DualColumnHost, FeedListCallback, IncentiveTaskHost {
    /**
     * Argument keys and layout constants; create() writes the keys that the lazy fields below read
     * back on first access.
     */
    companion object {
        @JvmField
        val EXTRA_STREAM_WITH_ROLE = "extra_stream_with_role"
        const val EXTRA_SHOW_INCENTIVE_TASK_ENTRY = "extra_show_incentive_task_entry"
        @JvmField
        val EXTRA_PARENT_TAB_NAME = "extra_parent_tab_name"
        @JvmField
        val EXTRA_PARENT_IS_COMMUNITY = "extra_parent_is_community"
        private const val TOP_CARD_INNER_MARGIN_DP = 9.0f
        private const val FEED_HORIZONTAL_MARGIN_DP = 16.0f
        private const val LIVE_CARD_SPAN_COUNT = 2
        private const val LIVE_CARD_REQUIRED_COLUMNS = 4
        /**
         * Minimum gap between foreground-triggered refreshes, in milliseconds: 1000 * 60 * 5 =
         * 300000, i.e. five minutes.
         */
        const val INTERNAL = 1000 * 60 * 5

        /**
         * Builds the fragment with all configuration in its arguments Bundle, so the values
         * survive recreation; every field backed by these keys is lazy and read only after
         * arguments are set.
         */
        fun create(
            squareId: String?,
            streamWithRole: Boolean = false,
            tabConfig: AppConfigEntity? = null,
            showIncentiveTaskEntry: Boolean = false,
            parentTabName: String? = null,
            parentIsCommunity: Boolean = false,
        ) = CircleDualColumFeedV2Fragment().apply {
            arguments = Bundle().apply {
                putString("square_id", squareId)
                putBoolean(EXTRA_STREAM_WITH_ROLE, streamWithRole)
                putBoolean(EXTRA_SHOW_INCENTIVE_TASK_ENTRY, showIncentiveTaskEntry)
                putParcelable("circle_tab_config", tabConfig)
                putString(EXTRA_PARENT_TAB_NAME, parentTabName)
                putBoolean(EXTRA_PARENT_IS_COMMUNITY, parentIsCommunity)
            }
        }
    }

    /**
     * Falls back to an empty string when arguments or the key are missing, so squareId is never
     * null for the controllers and view models that receive it.
     */
    private val squareId: String by lazy { arguments?.getString("square_id") ?: "" }

    /**
     * Null when there are no arguments; callers compare with == true, so null behaves like false.
     */
    private val streamWithRole by lazy { arguments?.getBoolean(EXTRA_STREAM_WITH_ROLE) }

    private val parentTabName by lazy { arguments?.getString(EXTRA_PARENT_TAB_NAME) }

    private val parentIsCommunity by lazy { arguments?.getBoolean(EXTRA_PARENT_IS_COMMUNITY) ?: false }

    private val showIncentiveTaskEntry by lazy { arguments?.getBoolean(EXTRA_SHOW_INCENTIVE_TASK_ENTRY) }
    private val tabConfig by lazy { arguments?.getParcelable<AppConfigEntity>("circle_tab_config") }

    /**
     * Guards registration of incentiveTaskTypeHelper so it runs at most once per view; reset in
     * onDestroyView.
     */
    private var initIncentiveTask = false

    private var latestIncentiveTask: IncentiveTaskData? = null
    /**
     * Result of the main page widget experiment: null means not yet requested or reset, true or
     * false once the request has answered or failed.
     */
    private var mainPageWidgetHidden: Boolean? = null
    private var loadDataStartTimeMs: Long = 0L

    /**
     * Whether the list has scrolled past contentScrollThreshold; notifyCollapsedState is called
     * only when this flips.
     */
    private var isContentScrollMatched = false
    private var contentScrollThreshold: Float = 0f

    /**
     * Uses the view model owned by an ICircleTabOwner ancestor when one exists, so the role and
     * VIP data are shared with it; otherwise falls back to a fragment-scoped instance.
     */
    private val viewModel: GameDetailViewModel by lazy {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel()
            ?: getViewModel(GameDetailViewModel::class.java)
    }

    private val _incentiveTaskViewModel by lazy { getViewModel(IncentiveTaskViewModel::class.java) }
    /**
     * The publisher is tagged with this fragment's squareId as soon as it is first created.
     */
    private val _incentiveTaskPublisher by lazy {
        getViewModel(IncentiveTaskPublisher::class.java).apply { squareId = this@CircleDualColumFeedV2Fragment.squareId }
    }
    /**
     * Anchor captured before a column change; it is kept while a restore is running so a second
     * width change reuses the original anchor instead of measuring a half-restored list.
     */
    private var pendingAdaptiveAnchor: VisibleFeedAnchor? = null
    /**
     * Cancel handle returned by FeedLayoutHelper.scrollToAnchorWhenReady; non-null means an anchor
     * restore is in progress.
     */
    private var cancelAdaptiveAnchorRestore: (() -> Unit)? = null
    private var adaptiveAnchorObservedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Shared counter bumped by every column change and every applied ad snapshot; a posted
     * snapshot scroll runs only if the counter still holds the value it captured.
     */
    private var commercialAdSnapshotVersion = 0L
    /**
     * Watches the feed adapter so that data changes invalidate a pending anchor; only
     * onItemRangeChanged passes a start position, and inserts, removals and moves go through
     * onChanged, which passes none.
     */
    private val adaptiveAnchorDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onAdaptiveAnchorDataChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            onAdaptiveAnchorDataChanged(positionStart)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
            onChanged()
    }

    override fun getIncentiveTaskScene() = IncentiveTaskEntryView.TaskEntryScene.MAIN_PAGE

    override fun getIncentiveTaskViewModel(): IncentiveTaskViewModel = _incentiveTaskViewModel

    override fun getIncentiveTaskPublisher(): IncentiveTaskPublisher = _incentiveTaskPublisher

    private val incentiveTaskTypeHelper by lazy {
        IncentiveTaskTypeHelper()
    }

    /**
     * Created on first use; attach in onViewCreated and release in onDestroyView bracket its
     * view-bound lifetime.
     */
    private val dualColumnCCLiveAutoPlayController by lazy {
        DualColumnCCLiveAutoPlayController(this)
    }

    /**
     * Forwards fragment visibility to the auto-play controller so playback follows whether the
     * page is shown.
     */
    private val dualColumnCCLiveVisibilityListener = object : OnFragmentVisibilityChangedListener {
        override fun onFragmentVisibilityChanged(visible: Boolean) {
            dualColumnCCLiveAutoPlayController.onVisibilityChanged(visible)
        }
    }

    private val communityLiveCardController by lazy { CommunityLiveCardController(this) }
    private val communityAdCardController by lazy { CommunityAdCardController(this) }

    private var mWelfareLogic: DualColumnWelfareLogic? = null

    /**
     * Set at construction and updated only by the foreground handler, so the first foreground
     * refresh needs five minutes since the fragment was created.
     */
    private var lastRefresh: Long = System.currentTimeMillis()

    /**
     * Creates the welfare logic lazily on first request, wiring it to the view model's role and
     * VIP LiveData; the same instance is returned afterwards and destroyed in onDestroy.
     */
    override fun getWelfareLogic(): DualColumnWelfareLogic? {
        if (mWelfareLogic == null) {
            val logic = DualColumnWelfareLogic(squareId)
            logic.setRoleLd(viewModel.roleLd)
            logic.setVipInfoWrapperLd(viewModel.getVipInfoWrapperLd())
            mWelfareLogic = logic
        }
        return mWelfareLogic
    }

    /**
     * True only when the list exists, has been laid out with a positive height and has scrolled a
     * positive distance.
     */
    fun isFeedListScrolled(): Boolean {
        val feedList = this.feedList
        return feedList != null && feedList.height > 0 && mFeedListScrollDistance > 0
    }

    fun isContentScrolled(): Boolean {
        return isFeedListScrolled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A non-empty parent tab name names the exposure page; otherwise the page gets an empty
        // name with a data_source parameter instead.
        this.parentTabName?.takeUnless { it.isEmpty() }?.let {
            LogTracker.bindPage(view, ExposureParams(it))
        } ?: run {
            val pageProvider = ExposureParams("")
            val args: HashMap<String, String> = HashMap()
            args["data_source"] = "11"
            pageProvider.setParams(args)
            LogTracker.bindPage(view, pageProvider)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When nested under a named parent tab, the list itself is also bound, under the tab
        // config's name or an empty one.
        parentTabName?.takeUnless { it.isEmpty() }?.let {
            ExposureParams(tabConfig?.name ?: "").apply {
                setParams(mapOf("data_source" to "11"))
                LogTracker.bindPage(mBinding.feedList, this)
            }
        }
        // The visibility listener is added here and removed in onDestroyView; the auto-play
        // controller is attached to the list after super has created the binding.
        addOnVisibilityChangedListener(dualColumnCCLiveVisibilityListener)
        dualColumnCCLiveAutoPlayController.attach(mBinding.feedList)
    }

    override fun initView() {
        super.initView()
        // The layout manager is installed before the adapter hook and observer so span lookups and
        // anchor tracking see the same list.
        setupStaggeredLayout()
        // Before each replace, the incoming list is narrowed to IFeed items and the live card
        // placeholder is added or removed to match the controller's current visibility.
        this.feedAdapter.setBeforeReplaceHook { list -> filterPlaceholder(list?.filterIsInstance<IFeed>()) }
        // When the live card visibility changes, the current data is replaced again so
        // filterPlaceholder can re-decide the placeholder.
        communityLiveCardController.setOnCardItemVisibilityChanged {
            this.refreshFeedWithoutPlaceholder()
        }
        // Registers the anchor observer once for this adapter; registerAdapterObserver ignores a
        // repeat registration of the same adapter.
        registerAdapterObserver(this.feedAdapter)
        // Half the screen height in pixels; e.g. a 2400 px screen gives 1200, the scroll distance
        // onScrolledRefreshableChange compares against.
        contentScrollThreshold = DisplayUtil.getScreenHeight(context) / 2f

        bindParentNestedRefresh()
        applyCardMargins()
        this.feedList.setNeedSortScrollAttachMedia(true)
        // Scroll listener drives idle state, the post button expand state, a scroll state event,
        // cover preloading and the far-scroll notice to the tab parent.
        feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is reported to CircleHelper here; nothing in this listener
                // sets it back to false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CircleHelper.setScrollIdle(true)
                }
                // The post button is expanded only while the list is neither dragging nor
                // settling.
                notifyExpandState(
                    newState != RecyclerView.SCROLL_STATE_DRAGGING
                            && newState != RecyclerView.SCROLL_STATE_SETTLING
                )
                EventBusHelper.post(
                    FeedScrollStateEvent(newState)
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Cover preloading is re-attached on every scroll callback, not only when
                // scrolling stops.
                dataSourceViewModel.attachCoverPreload(recyclerView)
                val height = recyclerView.height.takeIf { it > 0 }
                    ?: resources.displayMetrics.heightPixels
                // Twice the list height, or twice the screen height before the list is measured;
                // e.g. an 800 px list reports onChildScrolledFar once the offset exceeds 1600 px,
                // and again on each later scroll beyond it.
                val scrollThresold = height * 2
                if (recyclerView.computeVerticalScrollOffset() > scrollThresold) {
                    val parentFragment = findAncestorFragment(
                        this@CircleDualColumFeedV2Fragment,
                        CircleTabFragmentV3::class.java
                    )
                    parentFragment?.onChildScrolledFar()
                }
            }
        })

        // Pull-to-refresh is enabled only when the direct parent is a
        // CircleHomeWelfareModeFragment.
        setRefreshEnabledState(parentFragment is CircleHomeWelfareModeFragment)
        mBinding.refreshLayout.attachRefresh(this, refreshable)
        // Configures the text and image for load widget states 8, 16 and 4; onHandleResult
        // switches between these states.
        mBinding.loadWidget.run {
            setClickable(false)
            setFocusable(false)
            putActionText(8, R.string.retry)
            putStateText(8, R.string.load_network_error_retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putImageRes(4, R.drawable.pic_byebye)
            putStateText(4, R.string.no_data)
            // The retry action forces a refresh.
            setOnActionClickedListener {
                refreshData(true)
            }
        }
    }

    fun isAutoLoadEnabled(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The square id must reach the data source before initViewModel and loadData run below.
        dataSourceViewModel.setSquareId(squareId)

        communityLiveCardController.setSquareId(squareId)
        communityLiveCardController.setVisibilityCallback {
            onCommunityLivePlayingChanged(it)
        }
        // The top live slot decision is forwarded so the ad card controller can react to whether
        // the live card will show.
        communityLiveCardController.setTopLiveSlotDecisionCallback { token, decided, willShow ->
            onSourceAccountChanged(
                token,
                decided,
                willShow,
            )
        }
        // Both controllers receive their container plus the list so they can track its scrolling
        // and layout.
        communityLiveCardController.bindContainers(
            mBinding.communityLiveContainer,
            mBinding.feedList,
        )
        communityAdCardController.setSquareId(squareId)
        communityAdCardController.attach(
            mBinding.communityAdContainer,
            mBinding.feedList,
        )
        // initViewModel observes with viewLifecycleOwner, so it has to run after the view exists.
        initViewModel()
        viewModel.loadData()
    }

    private fun initViewModel() {
        // Ad snapshots arrive asynchronously and go through applyCommercialAdSnapshot, which drops
        // stale ones.
        dataSourceViewModel.setRedBookV2(true)
        dataSourceViewModel.setCommercialAdEnabled(true)
        dataSourceViewModel.setTabConfig(tabConfig)
        dataSourceViewModel.getCommercialAdFeedSnapshot().observe(viewLifecycleOwner) {
            applyCommercialAdSnapshot(it)
        }
    }

    private fun applyCardMargins() {
        // Container margin is the feed margin minus the card's inner margin, 16 dp - 9 dp; at
        // density 3 that is 48 - 27 = 21 px, so the card content lines up with the feed columns.
        val margin = DisplayUtil.dp2px(context, FEED_HORIZONTAL_MARGIN_DP) -
            DisplayUtil.dp2px(context, TOP_CARD_INNER_MARGIN_DP)
        listOf(mBinding.communityLiveContainer, mBinding.communityAdContainer).forEach { view ->
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
            params.marginStart = margin
            params.marginEnd = margin
            view.layoutParams = params
        }
    }

    private fun setupStaggeredLayout() {
        // The span lookup gives one column to every item except the live card view type.
        val manager = SpannedStaggeredGridLayoutManager(2, 1)
        // Example: with 2 or 3 columns the live card spans all of them; with 4 or more it spans
        // LIVE_CARD_SPAN_COUNT, 2; out-of-range positions or a missing adapter give 1.
        manager.setSpanSizeLookup(object : SpannedStaggeredGridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = feedAdapter
                if (adapter != null && position >= 0 && position < adapter.itemCount) {
                    // 19837 is the community live card view type
                    if (adapter.getItemViewType(position) != 19837) {
                        return 1
                    }
                    // coerceAtLeast keeps the span size at least 1 even if the manager reports
                    // zero columns.
                    val spanCount = manager.spanCount.coerceAtLeast(1)
                    return if (spanCount >= LIVE_CARD_REQUIRED_COLUMNS) LIVE_CARD_SPAN_COUNT else spanCount
                }
                return 1
            }
        })
        feedList.layoutManager = manager
    }

    private fun bindParentNestedRefresh() {
        // Lets a nesting parent take over the list root and refresh header for its own nested
        // refresh handling.
        if (parentFragment is IParentNested) {
            (parentFragment as IParentNested).attachView(mBinding.listRoot, mBinding.refreshHead)
        }
    }

    override fun getType(): Int {
        return FeedListType.CIRCLE_STAGGERED.type
    }

    fun isStaggeredLayout(): Boolean {
        return true
    }

    fun canOpenVideoStream(): Boolean {
        return true
    }

    fun prepareVideoParamLog() {
        val log = VideoParamLog()
        log.situation = ""
        // Community parents leave the first entrance empty; otherwise it is the parent tab name or
        // empty.
        log.firstVideoEntrance = if (parentIsCommunity) "" else parentTabName ?: ""
        // The second entrance is the tab config name only when a parent tab name is present;
        // otherwise null.
        log.secondVideoEntrance = if (!parentTabName.isNullOrEmpty()) tabConfig?.name else null
        log.dataSource = "11"
        VideoStreamLogger.updateVideoParams(log)
    }

    override fun addItemDecoration(list: MediaList) {
        // Uses the same 16 dp horizontal margin that applyCardMargins subtracts from, keeping
        // cards and feed edges consistent.
        FeedLayoutHelper.addDualColumnDecoration(
            feedList = list,
            decorationColor = R.color.white,
            feedAdapter = feedAdapter,
            horizontalMargin = DisplayUtil.dp2px(context, FEED_HORIZONTAL_MARGIN_DP),
            uniformHorizontalInset = true,
        )
    }

    override fun onActionBeforeLoadMore() {
        super.onActionBeforeLoadMore()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    override fun onActionBeforeRefresh() {
        super.onActionBeforeRefresh()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
        // Lets a CircleTabFragmentV3 ancestor react to the start of a refresh.
        findAncestorFragment(this, CircleTabFragmentV3::class.java)?.onChildRefreshStart()
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        // Only refreshes change the load widget and list visibility; load-more results skip
        // straight to auto-play and the parent notice below.
        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            when {
                // A successful refresh with items shows the list and starts the incentive task
                // once; a successful empty refresh switches to state 4, which initView set up with
                // the no-data text and image.
                result?.isSuccess() == true -> when ((result.specific as Collection<*>).isEmpty()) {
                    false -> {
                        mBinding.loadWidget.onStateChanged(1)
                        mBinding.feedList.visibility = View.VISIBLE
                        initIncentiveTaskIfNeeded()
                    }
                    true -> {
                        mBinding.loadWidget.onStateChanged(4)
                        mBinding.feedList.visibility = View.GONE
                        hideIncentiveTask()
                    }
                }
                else -> when (feedAdapter?.dataList.isNullOrEmpty()) {
                    // A failed refresh that still has old data keeps the list visible, but the
                    // incentive entry is hidden.
                    false -> {
                        mBinding.loadWidget.onStateChanged(1)
                        mBinding.feedList.visibility = View.VISIBLE
                        hideIncentiveTask()
                    }
                    true -> {
                        // Failed refresh with nothing to show: state 16, set up with the
                        // no-network tip, when the result reports a network failure, otherwise
                        // state 8 with the retry text.
                        mBinding.loadWidget.onStateChanged(
                            when (result?.isNerWorkFail == true) {
                                true -> 16
                                else -> 8
                            }
                        )
                        mBinding.feedList.visibility = View.GONE
                        hideIncentiveTask()
                    }
                }
            }
            // Runs only for refreshes, after visibility has been decided.
            onDataLoadCompleted()
        }
        // Runs after every result, refresh or load-more, so auto-play re-checks against the new
        // items.
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        notifyParentTabFragment()
    }

    private fun notifyParentTabFragment() {
        findAncestorFragment(this, CircleTabFragmentV3::class.java)?.onChildFeedLoaded(this, squareId)
    }

    fun onDataLoadCompleted() {
        // 400 ms later, calls resumeFeedList followed by pauseFeedList on the list; the same pair
        // is posted after a column change.
        feedList.postDelayed(Runnable {
            resumeFeedList()
            pauseFeedList()
        }, 400)
        // Posted immediately, before the delayed runnable above runs.
        EventBusHelper.post(FeedDataLoadedEvent())
    }

    fun isSingleColumn(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        dualColumnCCLiveAutoPlayController.onResume()
        communityLiveCardController.onResume()
    }

    override fun onPause() {
        super.onPause()
        dualColumnCCLiveAutoPlayController.onPause()
        communityLiveCardController.onPause()
        communityAdCardController.onFeedPaused()
    }

    override fun onStop() {
        super.onStop()
        communityLiveCardController.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 re-enables scrolling on the staggered list whatever the result code.
        if (requestCode == 1) {
            (feedList as? StaggeredScrollMediaList)?.setCanScroll(true)
            // On RESULT_OK with jump type 142 a feedback dialog opens for the returned feed id,
            // which is empty when the extra is missing.
            if (resultCode == Activity.RESULT_OK) {
                val feedId = data?.getStringExtra("feedId") ?: ""
                val jumpType = data?.getIntExtra("jump", -1)
                if (jumpType == 142) {
                    VideoFeedbackDialog(
                        feedId,
                        PageLogUtil.findPageId(this)
                    ).show(
                        childFragmentManager,
                        VideoFeedbackDialog.TAG
                    )
                }
            }
        }
    }

    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        // Nothing to adapt until the list has a layout manager.
        val layoutManager = feedList.layoutManager ?: return
        // Column count comes from the new window width in dp; padding is re-centered for that
        // count even when the count does not change.
        val targetSpanCount = FeedLayoutHelper.columnsForWidth(state.widthDp)
        FeedLayoutHelper.applyCenteredPadding(
            feedList,
            feedList.width,
            targetSpanCount,
            DisplayUtil.dp2px(feedList.context, FEED_HORIZONTAL_MARGIN_DP),
            DisplayUtil.dp2px(feedList.context, 8.0f),
        )
        // Column count changes take the anchor path; an unchanged count only discards a pending
        // anchor when no restore is running.
        if (FeedLayoutHelper.getSpanCount2(layoutManager) != targetSpanCount) {
            // Reuses the anchor of a restore that is still in flight so repeated width changes do
            // not drift.
            val anchor = pendingAdaptiveAnchor ?: computeAnchor(layoutManager)
            // Cancels the previous restore before a new one starts; pendingAdaptiveAnchor is
            // reassigned below.
            clearAdaptiveAnchor()
            // Invalidates any ad snapshot scroll already posted, since positions are about to
            // shift.
            commercialAdSnapshotVersion += 1
            FeedLayoutHelper.applySpanCount(layoutManager, targetSpanCount)
            // Finds the anchor feed's position in the current data by id; NO_POSITION if there is
            // no anchor or the feed has gone.
            val targetAnchorPosition = anchor?.let { visibleAnchor ->
                feedAdapter.lastData.indexOfFirst { (it as? IFeed)?.isIdSame(visibleAnchor.feed) == true }
            } ?: RecyclerView.NO_POSITION
            // First scrolls immediately, then hands the helper three lambdas: a check that the
            // anchor feed sits at the target position under the target column count, a callback
            // that clears the pending state, and a check that the list width still maps to the
            // target count.
            if (anchor != null && targetAnchorPosition >= 0) {
                FeedLayoutHelper.scrollToPositionWithOffset(layoutManager, targetAnchorPosition, anchor.topOffset)
                // Stored before the restore starts so the data observer and later width changes
                // see it.
                pendingAdaptiveAnchor = anchor
                cancelAdaptiveAnchorRestore = FeedLayoutHelper.scrollToAnchorWhenReady(
                    feedList,
                    targetAnchorPosition,
                    anchor.topOffset,
                    {
                        isAnchorRestored(
                            layoutManager = layoutManager,
                            targetSpanCount = targetSpanCount,
                            targetAnchorPosition = targetAnchorPosition,
                            anchor = anchor,
                        )
                    },
                    { clearAdaptiveAnchorState() },
                    {
                        isAdaptiveLayoutRestored(
                            layoutManager = layoutManager,
                            targetSpanCount = targetSpanCount,
                        )
                    },
                )
            }
            // Auto-play and the resume/pause pair re-run because visible items change with the
            // column count.
            dualColumnCCLiveAutoPlayController.checkAutoPlay()
            feedList.post(Runnable {
                resumeFeedList()
                pauseFeedList()
            })
        } else if (cancelAdaptiveAnchorRestore == null) {
            // Without a column change or running restore, an old anchor is stale and dropped.
            pendingAdaptiveAnchor = null
        }
        // Ad card width may change with padding alone, so this runs on every call.
        communityAdCardController.scheduleAdCardWidthSync()
    }

    private fun isAnchorRestored(
        layoutManager: RecyclerView.LayoutManager,
        targetSpanCount: Int,
        targetAnchorPosition: Int,
        anchor: VisibleFeedAnchor,
    ): Boolean {
        // Fails while the fragment is detached, its view is gone or the column count is not yet
        // the target.
        if (isAdded && view != null && FeedLayoutHelper.getSpanCount2(layoutManager) == targetSpanCount) {
            // Checks by id at the target position rather than by reference, so a rebuilt list
            // still matches.
            val feed = feedAdapter.lastData.getOrNull(targetAnchorPosition) as? IFeed
            if (feed != null && feed.isIdSame(anchor.feed)) {
                return true
            }
        }
        return false
    }

    private fun clearAdaptiveAnchorState() {
        pendingAdaptiveAnchor = null
        cancelAdaptiveAnchorRestore = null
    }

    private fun isAdaptiveLayoutRestored(
        layoutManager: RecyclerView.LayoutManager,
        targetSpanCount: Int,
    ): Boolean {
        // Example: a 1080 px list at density 3 is 360 dp, which must map to the target count, and
        // the layout manager must already report the same 1080 px width.
        return layoutManager.width == feedList.width &&
            FeedLayoutHelper.columnsForWidth(
                feedList.width / feedList.resources.displayMetrics.density
            ) == targetSpanCount
    }

    private fun computeAnchor(layoutManager: RecyclerView.LayoutManager): VisibleFeedAnchor? {
        val spanCount = FeedLayoutHelper.getSpanCount2(layoutManager)
        // One slot per column, pre-filled with NO_POSITION so empty columns are ignored.
        val firstPositions = IntArray(spanCount) { RecyclerView.NO_POSITION }
        FeedLayoutHelper.findFirstVisibleItemPositions(layoutManager, firstPositions)
        // The smallest visible position across columns is the topmost feed; e.g. columns reporting
        // 6 and 5 give 5; an empty list gives null.
        val firstVisible = firstPositions.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: return null
        val feed = feedAdapter.lastData.getOrNull(firstVisible) as? IFeed ?: return null
        val view = layoutManager.findViewByPosition(firstVisible)
        // Offset is the decorated top minus list padding; e.g. a view at 40 px with 16 px padding
        // gives 24. If the view is not laid out the offset is 0.
        val topOffset = if (view != null) layoutManager.getDecoratedTop(view) - feedList.paddingTop else 0
        return VisibleFeedAnchor(feed, topOffset)
    }

    private fun clearAdaptiveAnchor() {
        // Cancelling the helper first stops its pending callbacks before the state is cleared.
        cancelAdaptiveAnchorRestore?.invoke()
        cancelAdaptiveAnchorRestore = null
        pendingAdaptiveAnchor = null
    }

    private fun onAdaptiveAnchorDataChanged(changedPositionStart: Int? = null) {
        // While a restore is running, data changes are left for the helper's own checks.
        if (cancelAdaptiveAnchorRestore != null) {
            return
        }
        val anchor = pendingAdaptiveAnchor ?: return
        // Example: anchor at position 10 and a change starting at 12 keeps the anchor; a change
        // starting at 5, or one without a position, clears it.
        if (changedPositionStart != null) {
            // Changes below the anchor do not move it, so the pending anchor stays valid.
            val adapter = adaptiveAnchorObservedAdapter as? FeedAdapter
            val anchorPosition = adapter?.lastData?.indexOfFirst { (it as? IFeed)?.isIdSame(anchor.feed) == true } ?: -1
            if (anchorPosition >= 0 && changedPositionStart > anchorPosition) {
                return
            }
        }
        clearAdaptiveAnchor()
    }

    private fun registerAdapterObserver(adapter: RecyclerView.Adapter<*>) {
        // Avoids registering the same observer twice on one adapter.
        if (adaptiveAnchorObservedAdapter == adapter) {
            return
        }
        // Moves the observer off any previously observed adapter first.
        unregisterAdaptiveAnchorObserver()
        adapter.registerAdapterDataObserver(adaptiveAnchorDataObserver)
        adaptiveAnchorObservedAdapter = adapter
    }

    private fun unregisterAdaptiveAnchorObserver() {
        adaptiveAnchorObservedAdapter?.unregisterAdapterDataObserver(adaptiveAnchorDataObserver)
        adaptiveAnchorObservedAdapter = null
    }

    private fun applyCommercialAdSnapshot(snapshot: CircleDualColumFeedViewModel.CommercialAdFeedSnapshot) {
        // Snapshots that the data source no longer considers current are dropped.
        if (!dataSourceViewModel.isSnapshotCurrent(snapshot)) {
            return
        }
        // A new data set makes any in-flight anchor restore meaningless.
        clearAdaptiveAnchor()
        val layoutManager = feedList.layoutManager
        // The anchor is measured before replace, while the old items are still on screen.
        val anchor = layoutManager?.let { computeAnchor(it) }
        // Captures this snapshot's version; a later snapshot or column change bumps the counter
        // and disables this scroll.
        val version = ++commercialAdSnapshotVersion
        feedAdapter.replace(snapshot.feeds, footerMoreVisible(), getLoadingText(), true)
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        if (anchor != null && layoutManager != null) {
            // The scroll waits for a post so the replaced items can lay out first.
            feedList.post {
                // A newer snapshot or layout change has already replaced this one.
                if (version != commercialAdSnapshotVersion) {
                    return@post
                }
                val currentLayoutManager = feedList.layoutManager ?: return@post
                // Locates the anchor in the new snapshot by id; if the feed is missing no scroll
                // happens.
                val position = snapshot.feeds.indexOfFirst { it.isIdSame(anchor.feed) }
                if (position >= 0) {
                    FeedLayoutHelper.scrollToPositionWithOffset(currentLayoutManager, position, anchor.topOffset)
                }
            }
        }
    }

    private fun filterPlaceholder(feeds: List<IFeed>?): List<IFeed>? {
        if (feeds == null) {
            return null
        }
        // Only the presence of the live card item is compared, not its position.
        val hasLiveCard = feeds.any { it is CommunityLiveCardItem }
        val shouldShowLiveCard = communityLiveCardController.isCardVisible
        // When presence already matches visibility the same list instance is returned unchanged.
        if (hasLiveCard == shouldShowLiveCard) {
            return feeds
        }
        // Example: [A, B] with the card visible becomes [live card, A, B]; [live card, A] with the
        // card hidden becomes [A].
        return if (shouldShowLiveCard) {
            ArrayList<IFeed>(feeds.size + 1).apply {
                add(CommunityLiveCardItem())
                addAll(feeds)
            }
        } else {
            feeds.filterNot { it is CommunityLiveCardItem }
        }
    }

    private fun refreshFeedWithoutPlaceholder() {
        // Every live card item is removed before replacing; filterPlaceholder, installed as the
        // before-replace hook, is the code that re-adds it when the card should show.
        feedAdapter.lastData?.let { feeds ->
            feedAdapter.replace(
                feeds.filterNot { it is CommunityLiveCardItem },
                footerMoreVisible(),
                getLoadingText(),
                true
            )
        }
    }

    private fun onCommunityLivePlayingChanged(playing: Boolean) {
        dualColumnCCLiveAutoPlayController.setLiveCardVisible(playing)
    }

    private fun onSourceAccountChanged(
        sourceAccountScopeKey: String,
        decided: Boolean,
        willShow: Boolean,
    ) {
        // Only decided and willShow reach the ad controller; the scope key is not used here.
        communityAdCardController.onTopLiveSlotDecision(decided, willShow)
    }

    override fun onDestroyView() {
        // The anchor restore and data observer are torn down before super destroys the view they
        // refer to.
        clearAdaptiveAnchor()
        unregisterAdaptiveAnchorObserver()
        // Unregisters only if initIncentiveTaskIfNeeded registered, then resets the flags so a new
        // view starts from scratch.
        if (initIncentiveTask) {
            incentiveTaskTypeHelper.unregister(this)
        }
        latestIncentiveTask = null
        mainPageWidgetHidden = null
        initIncentiveTask = false
        this.removeOnVisibilityChangedListener(dualColumnCCLiveVisibilityListener)
        dualColumnCCLiveAutoPlayController.release()
        communityLiveCardController.onDestroyView()
        communityAdCardController.releaseAdCard()
        // super runs last so the controllers can still release their view-bound resources.
        super.onDestroyView()
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        // Adds a holder factory for the live card view type to the shared adapter; every other
        // view type gets null from this lambda.
        return FeedLayoutHelper.createFeedAdapter(this, squareId, feedList) { parent, viewType ->
            // 19837 为直播卡的 viewType
            if (viewType == 19837) CommunityLiveCardHolder(parent, communityLiveCardController) else null
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_staggered_list
    }

    override fun getRefPageId(): String {
        // Uses the parent's page id, or an empty string when none is found.
        return PageLogUtil.findPageId(parentFragment) ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the welfare logic only if getWelfareLogic ever created it.
        mWelfareLogic?.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AutoPlayEvent) {
        val visible = event.isPlay
        // Auto-play events are ignored while the fragment is not visible.
        if (this.isFragmentVisible) {
            if (visible) {
                resumeFeedList()
            } else {
                pauseFeedList()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastRefresh
        // Example: returning to the foreground six minutes after the last refresh gives 360000 ms,
        // above 300000, so the feed refreshes and the timestamp resets; after four minutes nothing
        // happens.
        if (delta > INTERNAL) {
            refreshData(true)
            lastRefresh = currentTime
        }
    }

    override fun scrollToTopAndRefresh() {
        // Pending anchor restores and the ad controller are told first, so neither fights the
        // scroll to the top.
        clearAdaptiveAnchor()
        communityAdCardController.onFeedRefreshStarted()
        super.scrollToTopAndRefresh()
    }

    override fun onIncentiveTaskChanged(item: IncentiveTaskData?) {
        if (item == null) {
            hideIncentiveTask()
            return
        }
        // With a tab config, tasks belonging to another user or another square are hidden instead
        // of shown.
        if (tabConfig != null &&
            (item.ownerUid != RepoHelper.getUid() || item.squareId != squareId)
        ) {
            hideIncentiveTask()
            return
        }
        latestIncentiveTask = item
        // The experiment is requested before updating, so with a tab config the entry stays hidden
        // until the result arrives.
        requestMainPageWidgetExperiment()
        updateIncentiveTaskContainer()
    }

    private fun requestMainPageWidgetExperiment() {
        // Requested only with a tab config and only while no result is stored; resetMainPageWidget
        // clears the result to allow a new request.
        if (tabConfig != null && mainPageWidgetHidden == null) {
            val requestUid = RepoHelper.getUid()
            val requestSquareId = squareId
            // The result is applied only if the view exists and the uid and square id are the same
            // as when the request started; otherwise it is discarded.
            addToDisposeList(
                Sdks.serviceConfigSdk.abtestV2()
                    .isMatchABTestBySquareId(false, requestSquareId.orEmpty(), ABTestType.MAIN_PAGE_WIDGET, "on")
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe({ hidden ->
                        if (view != null && requestUid == RepoHelper.getUid() && requestSquareId == squareId) {
                            mainPageWidgetHidden = hidden
                            updateIncentiveTaskContainer()
                        }
                    }, { error ->
                        Logger.w("CircleDualColumFeedV2Fragment", "main_page_widget experiment failed", error)
                        // A failed request falls back to false, which lets the entry show.
                        if (view != null && requestUid == RepoHelper.getUid() && requestSquareId == squareId) {
                            mainPageWidgetHidden = false
                            updateIncentiveTaskContainer()
                        }
                    })
            )
        }
    }

    private fun updateIncentiveTaskContainer() {
        val task = latestIncentiveTask
        // Shows the entry when a task exists and either there is no tab config or the experiment
        // answered false; a null answer keeps it hidden.
        if (task != null && (tabConfig == null || mainPageWidgetHidden == false)) {
            mBinding.incentiveTaskContainer.visibility = View.VISIBLE
            mBinding.incentiveTaskContainer.showIncentiveTaskEntrance(
                this,
                IncentiveTaskEntryView.TaskEntryType.STATIC,
                task,
                task.taskVersion,
                IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE,
                IncentiveTaskEntryView.TaskEntryStyle.DARK,
                getIncentiveTaskScene(),
            )
            (mBinding.incentiveTaskContainer.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.topMargin = if (tabConfig != null) {
                    // Example: at density 3 with a 72 px status bar, 51 dp gives 153 - 72 = 81 px;
                    // without a tab config 96 dp gives 288 - 72 = 216 px.
                    DisplayUtil.dp2px(context, 51.0f) - StatusBarView.getStatusBarHeight(context)
                } else {
                    DisplayUtil.dp2px(context, 96.0f) - StatusBarView.getStatusBarHeight(context)
                }
            }
            return
        }
        mBinding.incentiveTaskContainer.visibility = View.GONE
    }

    private fun resetMainPageWidget() {
        // Without a tab config no experiment is used, so there is nothing to reset.
        if (tabConfig == null) {
            return
        }
        // Clearing the result makes the next task trigger a fresh experiment request.
        mainPageWidgetHidden = null
        hideIncentiveTask()
    }

    private fun hideIncentiveTask() {
        latestIncentiveTask = null
        mBinding.incentiveTaskContainer.visibility = View.GONE
    }

    private fun initIncentiveTaskIfNeeded() {
        // Registration happens at most once until onDestroyView resets the flag.
        if (initIncentiveTask) {
            return
        }
        // Treats a missing argument like false and keeps the entry hidden.
        if (showIncentiveTaskEntry != true) {
            hideIncentiveTask()
            return
        }
        initIncentiveTask = true
        // Tied to viewLifecycleOwner, so it follows the view's lifetime.
        incentiveTaskTypeHelper.register(viewLifecycleOwner, this)
    }

    fun setRefreshEnabledState(isRefreshEnabled: Boolean) {
        // mBinding may not exist yet; the call then does nothing.
        mBinding?.refreshLayout?.run {
            if (isRefreshEnabled) {
                enablePull()
                setRefreshEnabled(true)
            } else {
                disablePull()
                setRefreshEnabled(false)
            }
        }
    }

    fun getLoadingText(): String {
        return context?.resources?.getString(R.string.loading_text).orEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findAncestorFragment(fragment: Fragment, clz: Class<T>): T? {
        val parentFragment = fragment.parentFragment ?: return null
        // Walks up parents and matches the exact class only, so a subclass of clz is passed over;
        // returns the nearest match or null.
        return if (parentFragment.javaClass != clz) {
            findAncestorFragment(parentFragment, clz)
        } else {
            parentFragment as T
        }
    }

    fun notifyExpandState(isListIdle: Boolean) {
        // Both a FeedFragment ancestor and a CircleTabFragmentV3 ancestor get the same idle state,
        // whichever of them exist.
        val fragment =
            findAncestorFragment(
                this,
                FeedFragment::class.java,
            )
        fragment?.setPostBtnExpand(isListIdle)
        // Searched independently of the first lookup, so one ancestor missing does not skip the
        // other.
        findAncestorFragment(
            this,
            CircleTabFragmentV3::class.java,
        )?.setPostBtnExpanded(isListIdle)
    }

    fun notifyCollapsedState(isCollapsed: Boolean) {
        (findAncestorFragment(
            this,
            CircleRedBookModeV2Fragment::class.java,
        ))?.setTabLayoutCanCollapse(isCollapsed)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        // Called on each auth load: the live controller gets the current uid, or an empty string
        // when there is none.
        communityLiveCardController.onAccountChanged(auth, RepoHelper.getUid() ?: "")
        resetMainPageWidget()
        // Runs the delayed resume/pause pair and posts the loaded event before cached data
        // arrives.
        onDataLoadCompleted()
        // Cached feeds are shown first; the network refresh follows in onFeedListLoaded.
        dataSourceViewModel.loadCachedFeeds().observe(viewLifecycleOwner) {
            onFeedListLoaded(auth, it)
        }
    }

    private fun onFeedListLoaded(auth: Boolean, feeds: List<IFeed>?) {
        // Cached data fills the adapter only when it is empty, so existing items are not
        // overwritten.
        if (feedAdapter.isEmpty()) {
            mBinding.loadWidget.onStateChanged(1)
            mBinding.feedList.visibility = View.VISIBLE
            feedAdapter.replaceAll(feeds, footerMoreVisible(), getLoadingText())
            initIncentiveTaskIfNeeded()
        }
        // With roles in the stream, the refresh waits for the role LiveData and runs again on each
        // emission; otherwise it runs after the next layout.
        if (streamWithRole == true) {
            viewModel.getRoleLd().observe(viewLifecycleOwner) {
                onRoleLoaded(auth, it)
            }
        } else {
            refreshOnNextLayout()
        }
    }

    private fun onRoleLoaded(auth: Boolean, role: RoleEntity?) {
        // An account is passed only when authorized and a role exists; otherwise null.
        dataSourceViewModel.onAppRoleFetched(
            if (auth && role != null) UserAccount(role.appKey, role.roleId, role.server) else null
        )
        refreshOnNextLayout()
    }

    private fun refreshOnNextLayout() {
        feedList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first so each call triggers exactly one refresh on the next
                // layout pass.
                feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                refreshData(true)
            }
        })
    }

    fun onRefreshFinished() {
        feedAdapter.setRefreshTime(System.currentTimeMillis())
    }

    fun getLoadMoreThreshold(): Int {
        return 8
    }

    fun getContentScrollMatched(): Boolean {
        return isContentScrollMatched
    }

    override fun onScrolledRefreshableChange(isRefreshable: Boolean) {
        // Example: with a 1200 px threshold, 1300 px of scroll sets the flag and collapses;
        // scrolling back to 1100 px clears it.
        val matched = mFeedListScrollDistance > contentScrollThreshold
        // The collapsed state is notified only on change, not on every call.
        if (matched != isContentScrollMatched) {
            isContentScrollMatched = matched
            notifyCollapsedState(matched)
        }
        // Posted on every call, whether or not the matched state changed.
        EventBusHelper.post(
            RefreshableChangedEvent(
                isRefreshable,
                "square"
            )
        )
    }

    override fun modelClass(): Class<CircleDualColumFeedViewModel> {
        return CircleDualColumFeedViewModel::class.java
    }

    fun refreshCommunityLive() {
        communityLiveCardController.refreshPlayerVisibility()
    }

    fun refreshOnBack() {
        // Does nothing unless the fragment is added, has a view, is resumed and is visible.
        if (!isAdded || view == null || !isResumed || !isVisible) {
            return
        }
        val adapter = feedAdapter ?: return
        val mediaList = feedList ?: return
        val layoutManager = mediaList.layoutManager
        val itemCount = adapter.dataList?.size ?: 0
        var visibleLogicalPosition = RecyclerView.NO_POSITION
        if (layoutManager != null) {
            // One slot per column; the largest last-visible position is the bottom-most visible
            // feed, e.g. 11 and 12 give 12.
            val lastPositions = IntArray(FeedLayoutHelper.getSpanCount2(layoutManager)) {
                RecyclerView.NO_POSITION
            }
            FeedLayoutHelper.findLastVisibleItemPositions(layoutManager, lastPositions)
            // Negative results leave the position at NO_POSITION.
            lastPositions.maxOrNull()?.takeIf { it >= 0 }?.let { visibleLogicalPosition = it }
        }
        // BackRefreshPolicy decides from refreshability, layout presence, item count and the last
        // visible position.
        when (
            BackRefreshPolicy.resolveBackRefreshAction(
                isRefreshableAfterScrolled(),
                layoutManager != null,
                itemCount,
                visibleLogicalPosition,
            )
        ) {
            // Scrolls to the item after the last visible one, e.g. from 12 to 13.
            BackRefreshPolicy.BackRefreshAction.SCROLL_NEXT ->
                mediaList.scrollToPosition(visibleLogicalPosition + 1, false)

            BackRefreshPolicy.BackRefreshAction.REFRESH_FROM_TOP -> {
                // Scrolling to the top is skipped on an empty list; the refresh event is posted
                // either way.
                if (itemCount > 0) {
                    mediaList.scrollToPosition(0, false)
                }
                EventBusHelper.post(RefreshEvent(6, false))
            }

            BackRefreshPolicy.BackRefreshAction.IGNORE -> Unit
        }
    }

    /**
     * Feed plus its pixel offset from the list's top padding; used to return to the same feed
     * after a column change or data replace.
     */
    private data class VisibleFeedAnchor(
        val feed: IFeed,
        val topOffset: Int,
    )
}
