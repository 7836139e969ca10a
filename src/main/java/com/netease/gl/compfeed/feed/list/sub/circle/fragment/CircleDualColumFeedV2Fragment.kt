package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Pair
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
import com.netease.gl.compfeed.circle.helper.CircleFeedScrollState
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.CommunityExposureScrollListener
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeV2Fragment
import com.netease.gl.compfeed.circle2025.fragment.CircleTabFragmentV3
import com.netease.gl.compfeed.component.CompFeedComponent
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoFeedbackDialog
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.compfeed.feed.event.BackRefreshPolicy
import com.netease.gl.compfeed.feed.list.adapter.FeedListAdapter
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleDualColumnFeedViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailFeedPage
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList
import com.netease.gl.compfeed.feed.log.loggers.FeedLoadLogger
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskHost
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTypeHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.compfeed.match.locator.MatchLocator
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonCollector
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonDelivery
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonMatcher
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonScene
import com.netease.gl.compfeed.socialreason.SocialRecommendReasonViewModel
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
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.UserRoleInfo
import de.FeedScrollStateEvent
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.compfeed.feed.list.interfaces.IParentNested
import ie.VideoStreamEntry
import kc.FeedDataLoadedEvent
import kc.RefreshableChangedEvent
import event.RefreshEvent
import exposure.ExposureParams
import exposure.LogTracker
import com.netease.gl.servicenet.proto.result.GLResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pc.CircleSwitchConfig
import pg.AutoPlayEvent

class CircleDualColumFeedV2Fragment :
    FeedListBaseFragment<FragmentFeedStaggeredListBinding, CircleDualColumnFeedViewModel>(), RefPageIdProvider,
    VideoStreamEntry, GameDetailFeedPage, IncentiveTaskHost {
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
        const val INTERNAL = 1000 * 60 * 5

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

    private val squareId: String by lazy { arguments?.getString("square_id") ?: "" }

    private val streamWithRole by lazy { arguments?.getBoolean(EXTRA_STREAM_WITH_ROLE) }

    private val parentTabName by lazy { arguments?.getString(EXTRA_PARENT_TAB_NAME) }

    private val parentIsCommunity by lazy { arguments?.getBoolean(EXTRA_PARENT_IS_COMMUNITY) ?: false }

    private val showIncentiveTaskEntry by lazy { arguments?.getBoolean(EXTRA_SHOW_INCENTIVE_TASK_ENTRY) }
    private val tabConfig by lazy { arguments?.getParcelable<AppConfigEntity>("circle_tab_config") }

    private var initIncentiveTask = false

    private var latestIncentiveTask: IncentiveTaskData? = null
    private var mainPageWidgetHidden: Boolean? = null
    private var loadDataStartTimeMs: Long = 0L

    private var isContentScrollMatched = false
    private var contentScrollThreshold: Float = 0f

    private val viewModel: GameDetailViewModel by lazy {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel()
            ?: getViewModel(GameDetailViewModel::class.java)
    }

    private val _incentiveTaskViewModel by lazy { getViewModel(IncentiveTaskViewModel::class.java) }
    private val _incentiveTaskPublisher by lazy {
        getViewModel(IncentiveTaskPublisher::class.java).apply { setSquareId(squareId) }
    }
    private val socialRecommendReasonViewModel by lazy { getViewModel(SocialRecommendReasonViewModel::class.java) }
    private var socialRecommendReasonGeneration = 0L
    private var communityExposureListener: CommunityExposureScrollListener? = null
    private var pendingAdaptiveAnchor: VisibleFeedAnchor? = null
    private var cancelAdaptiveAnchorRestore: (() -> Unit)? = null
    private var adaptiveAnchorObservedAdapter: RecyclerView.Adapter<*>? = null
    private var commercialAdSnapshotVersion = 0L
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

    private val dualColumnCCLiveAutoPlayController by lazy {
        DualColumnCCLiveAutoPlayController(this)
    }

    private val dualColumnCCLiveVisibilityListener = object : OnFragmentVisibilityChangedListener {
        override fun onFragmentVisibilityChanged(visible: Boolean) {
            dualColumnCCLiveAutoPlayController.setFragmentVisible(visible)
        }
    }

    private val communityLiveCardController by lazy { CommunityLiveCardController(this) }
    private val communityAdCardController by lazy { CommunityAdCardController(this) }

    private var mWelfareLogic: DualColumnWelfareLogic? = null

    private var lastRefresh: Long = System.currentTimeMillis()

    fun getWelfareLogic(): DualColumnWelfareLogic? {
        if (mWelfareLogic == null) {
            val logic = DualColumnWelfareLogic(squareId)
            logic.bindRoleLiveData(viewModel.getCurrentRole())
            logic.bindWelfareLiveData(viewModel.getWelfareState())
            mWelfareLogic = logic
        }
        return mWelfareLogic
    }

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
        parentTabName?.takeUnless { it.isEmpty() }?.let {
            ExposureParams(tabConfig?.name ?: "").apply {
                setParams(mapOf("data_source" to "11"))
                LogTracker.bindPage(mBinding.feedList, this)
            }
        }
        addOnVisibilityChangedListener(dualColumnCCLiveVisibilityListener)
        dualColumnCCLiveAutoPlayController.attach(mBinding.feedList)
        viewModel.getTabLocateEvent().observe(viewLifecycleOwner) {
            onFirstPairLocate(it)
        }
        socialRecommendReasonViewModel.delivery.observe(viewLifecycleOwner) {
            onSocialReasonReceived(it)
        }
    }

    override fun initView() {
        super.initView()
        setupStaggeredLayout()
        CommunityCardPreloader.preload(this.context)
        this.feedAdapter.setDataInterceptor(object : FeedListAdapter.DataInterceptor {
            override fun intercept(list: List<IFeed>?): List<IFeed>? = filterPlaceholder(list)
        })
        communityLiveCardController.setOnPlaceholderRemovedListener {
            this.refreshFeedWithoutPlaceholder()
        }
        communityExposureListener = CommunityExposureScrollListener(
            feedList = feedList,
            isFragmentVisible = ::isAdaptiveAnchorEligible
        ).also(feedList::setFeedLogScrollListener)
        registerAdapterObserver(this.feedAdapter)
        (feedList as? StaggeredScrollMediaList)?.setBeforeLayoutChildrenCallback(Runnable {
            val layoutManager = feedList.layoutManager ?: return@Runnable
            val targetSpanCount = FeedLayoutHelper.columnsForWidth(
                layoutManager.width / feedList.resources.displayMetrics.density
            )
            // Remember the visible feed before the column count changes, so the position can be restored.
            if (
                pendingAdaptiveAnchor == null &&
                !feedList.hasPendingAdapterUpdates() &&
                layoutManager.childCount > 0 &&
                FeedLayoutHelper.getSpanCount2(layoutManager) != targetSpanCount
            ) {
                pendingAdaptiveAnchor = computeAnchor(layoutManager)
            }
        })
        contentScrollThreshold = DisplayUtil.getScreenHeight(context) / 2f

        bindParentNestedRefresh()
        applyCardMargins()
        this.feedList.enableMediaAttach()
        this.feedList.isNeedSortScrollAttachMedia = true
        feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CircleFeedScrollState.setIdle(true)
                }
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
                dataSourceViewModel.onListScrolled(recyclerView)
                val height = recyclerView.height.takeIf { it > 0 }
                    ?: resources.displayMetrics.heightPixels
                val scrollThresold = height * 2
                if (recyclerView.computeVerticalScrollOffset() > scrollThresold) {
                    val parentFragment = findAncestorFragment(
                        this@CircleDualColumFeedV2Fragment,
                        CircleTabFragmentV3::class.java
                    )
                    parentFragment?.onChildScrolledDeep()
                }
            }
        })

        setRefreshEnabledState(parentFragment is CircleHomeWelfareModeFragment)
        mBinding.refreshLayout.attachRefresh(this, refreshListener)
        mBinding.loadWidget.run {
            setClickable(false)
            setFocusable(false)
            putActionText(8, R.string.retry)
            putStateText(8, R.string.load_network_error_retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putImageRes(4, R.drawable.pic_byebye)
            putStateText(4, R.string.no_data)
            setOnActionClickedListener {
                startRefresh(true)
            }
        }
    }

    fun isAutoLoadEnabled(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dataSourceViewModel.setSquareId(squareId)

        communityLiveCardController.setSquareId(squareId)
        communityLiveCardController.setOnLivePlayingChangedListener {
            onCommunityLivePlayingChanged(it)
        }
        communityLiveCardController.setOnSourceAccountChangedListener { token, showAvatarLiveCard, hasLiveCard ->
            onSourceAccountChanged(
                token,
                showAvatarLiveCard,
                hasLiveCard,
            )
        }
        communityLiveCardController.attach(
            mBinding.communityLiveContainer,
            mBinding.feedList,
        )
        communityAdCardController.setSquareId(squareId)
        communityAdCardController.attach(
            mBinding.communityAdContainer,
            mBinding.feedList,
        )
        initViewModel()
        viewModel.loadCircleInfo(squareId)
    }

    private fun initViewModel() {
        dataSourceViewModel.setStaggeredMode(true)
        dataSourceViewModel.setCommercialAdEnabled(true)
        dataSourceViewModel.setTabConfig(tabConfig)
        dataSourceViewModel.getCommercialAdSnapshot().observe(viewLifecycleOwner) {
            applyCommercialAdSnapshot(it)
        }
        LiveDataZipOperate.zipLiveData(
            this,
            viewModel.getSelectedSquareId(),
            viewModel.getTabSwitchEvent(),
            viewModel.getSwitchConfig()
        ) { selectedSquareId: String?, tabEvent: kotlin.Pair<*, *>?, switchConfig: CircleSwitchConfig? ->
            updateFeedFilter(selectedSquareId, tabEvent, switchConfig)
        }
    }

    private fun updateFeedFilter(
        selectedSquareId: String?,
        tabEvent: kotlin.Pair<*, *>?,
        switchConfig: CircleSwitchConfig?
    ) {
        val currentTab = viewModel.currentTabConfig
        if (currentTab?.id == squareId || tabEvent?.first == squareId) {
            dataSourceViewModel.setRoleFilterEnabled(
                viewModel.isRoleFilterForced() ||
                    (switchConfig != null && switchConfig.roleFilterSwitch == 1 && viewModel.getRoleBindStatus() == 1)
            )
            dataSourceViewModel.setServerFilterEnabled(
                viewModel.isRoleFilterForced() ||
                    (switchConfig != null && switchConfig.serverFilterSwitch == 1 && viewModel.getRoleBindStatus() == 1)
            )
            dataSourceViewModel.setTabItemList(viewModel.currentTabConfig?.getItemList())
        }
    }

    private fun onFirstPairLocate(pair: Pair<AppConfigEntity?, *>?) {
        val first = pair?.first ?: return
        if (first.id == squareId) {
            MatchLocator.locate(first, squareId)
        }
    }

    private fun applyCardMargins() {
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
        val manager = SpannedStaggeredGridLayoutManager(2, 1)
        manager.setSpanSizeLookup(object : SpannedStaggeredGridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = feedAdapter
                if (adapter != null && position >= 0 && position < adapter.itemCount) {
                    // 19837 is the community live card view type
                    if (adapter.getItemViewType(position) != 19837) {
                        return 1
                    }
                    val spanCount = manager.spanCount.coerceAtLeast(1)
                    return if (spanCount >= LIVE_CARD_REQUIRED_COLUMNS) LIVE_CARD_SPAN_COUNT else spanCount
                }
                return 1
            }
        })
        feedList.layoutManager = manager
    }

    private fun bindParentNestedRefresh() {
        if (parentFragment is IParentNested) {
            (parentFragment as IParentNested).bindNestedRefresh(mBinding.listRoot, mBinding.refreshHead)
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
        log.firstVideoEntrance = if (parentIsCommunity) "" else parentTabName ?: ""
        log.secondVideoEntrance = if (!parentTabName.isNullOrEmpty()) tabConfig?.name else null
        log.dataSource = "11"
        VideoParamHelper.paramLog = log
    }

    override fun addItemDecoration(list: MediaList) {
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
        findAncestorFragment(this, CircleTabFragmentV3::class.java)?.onChildRefreshStart()
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            when {
                result?.isSuccess() == true -> when ((result.specific as Collection<*>).isEmpty()) {
                    false -> {
                        mBinding.loadWidget.setState(1)
                        mBinding.feedList.visibility = View.VISIBLE
                        initIncentiveTaskIfNeeded()
                    }
                    true -> {
                        mBinding.loadWidget.setState(4)
                        mBinding.feedList.visibility = View.GONE
                        hideIncentiveTask()
                    }
                }
                else -> when (feedAdapter?.dataList.isNullOrEmpty()) {
                    false -> {
                        mBinding.loadWidget.setState(1)
                        mBinding.feedList.visibility = View.VISIBLE
                        hideIncentiveTask()
                    }
                    true -> {
                        mBinding.loadWidget.setState(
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
            onDataLoadCompleted()
        }
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        reportLoadDuration(result, isRefresh)
        notifyParentTabFragment()
    }

    private fun reportLoadDuration(result: GLResult<*>?, isRefresh: Boolean) {
        if (loadDataStartTimeMs != 0L) {
            FeedLoadLogger.logLoadDuration(
                SystemClock.elapsedRealtime() - loadDataStartTimeMs,
                result?.isSuccess() ?: false,
                "",
                isRefresh
            )
            loadDataStartTimeMs = 0L
        }
    }

    private fun notifyParentTabFragment() {
        findAncestorFragment(this, CircleTabFragmentV3::class.java)?.onChildFeedLoaded(this, squareId)
    }

    fun onDataLoadCompleted() {
        feedList.postDelayed(Runnable {
            activateVisibleItems()
            deactivateInvisibleItems()
        }, 400)
        EventBusHelper.post(FeedDataLoadedEvent())
    }

    fun isSingleColumn(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        dualColumnCCLiveAutoPlayController.onResume()
        communityLiveCardController.onResume()
        communityAdCardController.onResume()
    }

    override fun onPause() {
        super.onPause()
        dualColumnCCLiveAutoPlayController.onPause()
        communityLiveCardController.onPause()
        communityAdCardController.onPause()
    }

    override fun onStop() {
        super.onStop()
        communityLiveCardController.onStop()
        communityAdCardController.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            (feedList as? StaggeredScrollMediaList)?.setCanScroll(true)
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
        val layoutManager = feedList.layoutManager ?: return
        val targetSpanCount = FeedLayoutHelper.columnsForWidth(state.widthDp)
        FeedLayoutHelper.applyCenteredPadding(
            feedList,
            feedList.width,
            targetSpanCount,
            DisplayUtil.dp2px(feedList.context, FEED_HORIZONTAL_MARGIN_DP),
            DisplayUtil.dp2px(feedList.context, 8.0f),
        )
        if (FeedLayoutHelper.getSpanCount2(layoutManager) != targetSpanCount) {
            val anchor = pendingAdaptiveAnchor ?: computeAnchor(layoutManager)
            clearAdaptiveAnchor()
            commercialAdSnapshotVersion += 1
            FeedLayoutHelper.applySpanCount(layoutManager, targetSpanCount)
            val targetAnchorPosition = anchor?.let { visibleAnchor ->
                feedAdapter.lastData.indexOfFirst { it.isIdSame(visibleAnchor.feed) }
            } ?: RecyclerView.NO_POSITION
            if (anchor != null && targetAnchorPosition >= 0) {
                FeedLayoutHelper.scrollToPositionWithOffset(layoutManager, targetAnchorPosition, anchor.topOffset)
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
            dualColumnCCLiveAutoPlayController.checkAutoPlay()
            feedList.post(Runnable {
                activateVisibleItems()
                deactivateInvisibleItems()
            })
        } else if (cancelAdaptiveAnchorRestore == null) {
            pendingAdaptiveAnchor = null
        }
        communityAdCardController.onLayoutChanged()
    }

    private fun isAnchorRestored(
        layoutManager: RecyclerView.LayoutManager,
        targetSpanCount: Int,
        targetAnchorPosition: Int,
        anchor: VisibleFeedAnchor,
    ): Boolean {
        if (isAdded && view != null && FeedLayoutHelper.getSpanCount2(layoutManager) == targetSpanCount) {
            val feed = feedAdapter.lastData.getOrNull(targetAnchorPosition)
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
        return layoutManager.width == feedList.width &&
            FeedLayoutHelper.columnsForWidth(
                feedList.width / feedList.resources.displayMetrics.density
            ) == targetSpanCount
    }

    private fun isAdaptiveAnchorEligible(): Boolean {
        if (view != null && isResumed && isFragmentVisible && cancelAdaptiveAnchorRestore == null) {
            if (FeedLayoutHelper.getSpanCount2(feedList.layoutManager) ==
                FeedLayoutHelper.columnsForWidth(feedList.width / feedList.resources.displayMetrics.density)
            ) {
                return true
            }
        }
        return false
    }

    private fun computeAnchor(layoutManager: RecyclerView.LayoutManager): VisibleFeedAnchor? {
        val spanCount = FeedLayoutHelper.getSpanCount2(layoutManager)
        val firstPositions = IntArray(spanCount) { RecyclerView.NO_POSITION }
        FeedLayoutHelper.findFirstVisibleItemPositions(layoutManager, firstPositions)
        val firstVisible = firstPositions.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: return null
        val feed = feedAdapter.lastData.getOrNull(firstVisible) ?: return null
        val view = layoutManager.findViewByPosition(firstVisible)
        val topOffset = if (view != null) layoutManager.getDecoratedTop(view) - feedList.paddingTop else 0
        return VisibleFeedAnchor(feed, topOffset)
    }

    private fun clearAdaptiveAnchor() {
        cancelAdaptiveAnchorRestore?.invoke()
        cancelAdaptiveAnchorRestore = null
        pendingAdaptiveAnchor = null
    }

    private fun onAdaptiveAnchorDataChanged(changedPositionStart: Int? = null) {
        if (cancelAdaptiveAnchorRestore != null) {
            return
        }
        val anchor = pendingAdaptiveAnchor ?: return
        if (changedPositionStart != null) {
            // Changes below the anchor do not move it, so the pending anchor stays valid.
            val adapter = adaptiveAnchorObservedAdapter as? FeedListAdapter
            val anchorPosition = adapter?.lastData?.indexOfFirst { it.isIdSame(anchor.feed) } ?: -1
            if (anchorPosition >= 0 && changedPositionStart > anchorPosition) {
                return
            }
        }
        clearAdaptiveAnchor()
    }

    private fun registerAdapterObserver(adapter: RecyclerView.Adapter<*>) {
        if (adaptiveAnchorObservedAdapter == adapter) {
            return
        }
        unregisterAdaptiveAnchorObserver()
        adapter.registerAdapterDataObserver(adaptiveAnchorDataObserver)
        adaptiveAnchorObservedAdapter = adapter
    }

    private fun unregisterAdaptiveAnchorObserver() {
        adaptiveAnchorObservedAdapter?.unregisterAdapterDataObserver(adaptiveAnchorDataObserver)
        adaptiveAnchorObservedAdapter = null
    }

    private fun applyCommercialAdSnapshot(snapshot: CircleDualColumnFeedViewModel.Snapshot) {
        if (!dataSourceViewModel.acceptSnapshot(snapshot)) {
            return
        }
        clearAdaptiveAnchor()
        val layoutManager = feedList.layoutManager
        val anchor = layoutManager?.let { computeAnchor(it) }
        val version = ++commercialAdSnapshotVersion
        feedAdapter.setData(snapshot.feeds, isLoadMoreEnabled(), getLoadingText(), true)
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        if (anchor != null && layoutManager != null) {
            feedList.post {
                // A newer snapshot or layout change has already replaced this one.
                if (version != commercialAdSnapshotVersion) {
                    return@post
                }
                val currentLayoutManager = feedList.layoutManager ?: return@post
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
        val hasLiveCard = feeds.any { it is CommunityLiveCardItem }
        val shouldShowLiveCard = communityLiveCardController.shouldShowLiveCard()
        if (hasLiveCard == shouldShowLiveCard) {
            return feeds
        }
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
        feedAdapter.lastData?.let { feeds ->
            feedAdapter.setData(
                feeds.filterNot { it is CommunityLiveCardItem },
                isLoadMoreEnabled(),
                getLoadingText(),
                true
            )
        }
    }

    private fun onCommunityLivePlayingChanged(playing: Boolean) {
        dualColumnCCLiveAutoPlayController.setCommunityLivePlaying(playing)
    }

    private fun onSourceAccountChanged(
        sourceAccountScopeKey: String,
        showAvatarLiveCard: Boolean,
        hasLiveCard: Boolean,
    ) {
        communityAdCardController.onSourceAccountChanged(showAvatarLiveCard, hasLiveCard)
        findAncestorFragment(this, CircleTabFragmentV3::class.java)
            ?.onSourceAccountChanged(this, sourceAccountScopeKey, showAvatarLiveCard, hasLiveCard)
    }

    override fun onDestroyView() {
        communityExposureListener?.release()
        communityExposureListener = null
        clearAdaptiveAnchor()
        (feedList as? StaggeredScrollMediaList)?.setBeforeLayoutChildrenCallback(null)
        unregisterAdaptiveAnchorObserver()
        if (initIncentiveTask) {
            incentiveTaskTypeHelper.unregister(this)
        }
        latestIncentiveTask = null
        mainPageWidgetHidden = null
        initIncentiveTask = false
        this.removeOnVisibilityChangedListener(dualColumnCCLiveVisibilityListener)
        dualColumnCCLiveAutoPlayController.release()
        communityLiveCardController.release()
        communityAdCardController.release()
        super.onDestroyView()
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return FeedLayoutHelper.createFeedAdapter(this, squareId, feedList) { parent, viewType ->
            // 19837 为直播卡的 viewType
            if (viewType == 19837) CommunityLiveCardHolder(parent, communityLiveCardController) else null
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_staggered_list
    }

    override fun getRefPageId(): String {
        return PageLogUtil.findPageId(parentFragment) ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        mWelfareLogic?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AutoPlayEvent) {
        val visible = event.isPlay
        if (this.isFragmentVisible) {
            if (visible) {
                activateVisibleItems()
            } else {
                deactivateInvisibleItems()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastRefresh
        if (delta > INTERNAL) {
            startRefresh(true)
            lastRefresh = currentTime
        }
    }

    override fun scrollToTopAndRefresh() {
        clearAdaptiveAnchor()
        communityLiveCardController.onTabRefresh()
        communityAdCardController.onTabRefresh()
        refreshFromTop()
    }

    override fun onIncentiveTaskChanged(item: IncentiveTaskData?) {
        if (item == null) {
            hideIncentiveTask()
            return
        }
        if (tabConfig != null &&
            (item.ownerUid != RepoHelper.getUid() || item.squareId != squareId)
        ) {
            hideIncentiveTask()
            return
        }
        latestIncentiveTask = item
        requestMainPageWidgetExperiment()
        updateIncentiveTaskContainer()
    }

    private fun requestMainPageWidgetExperiment() {
        if (tabConfig != null && mainPageWidgetHidden == null) {
            val requestUid = RepoHelper.getUid()
            val requestSquareId = squareId
            addToDisposeList(
                CompFeedComponent.getInstance().getAbTestService()
                    .isMainPageWidgetHidden(requestSquareId)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe({ hidden ->
                        if (view != null && requestUid == RepoHelper.getUid() && requestSquareId == squareId) {
                            mainPageWidgetHidden = hidden
                            updateIncentiveTaskContainer()
                        }
                    }, { error ->
                        Logger.w("CircleDualColumFeedV2Fragment", "main_page_widget experiment failed", error)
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
        if (task != null && (tabConfig == null || mainPageWidgetHidden == false)) {
            mBinding.incentiveTaskContainer.visibility = View.VISIBLE
            mBinding.incentiveTaskContainer.bindTask(
                this,
                IncentiveTaskEntryView.TaskEntryType.STATIC,
                task,
                task.entryContent,
                IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE,
                IncentiveTaskEntryView.TaskEntryStyle.DARK,
                getIncentiveTaskScene(),
            )
            (mBinding.incentiveTaskContainer.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.topMargin = if (tabConfig != null) {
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
        if (tabConfig == null) {
            return
        }
        mainPageWidgetHidden = null
        hideIncentiveTask()
    }

    private fun hideIncentiveTask() {
        latestIncentiveTask = null
        mBinding.incentiveTaskContainer.visibility = View.GONE
    }

    private fun initIncentiveTaskIfNeeded() {
        if (initIncentiveTask) {
            return
        }
        if (showIncentiveTaskEntry != true) {
            hideIncentiveTask()
            return
        }
        initIncentiveTask = true
        incentiveTaskTypeHelper.register(viewLifecycleOwner, this)
    }

    fun setRefreshEnabledState(isRefreshEnabled: Boolean) {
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

    fun onFeedDataUpdated(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<*, *>?,
        currentData: List<*>,
        oldData: List<*>
    ) {
        val oldIds = SocialRecommendReasonCollector.collectIds(oldData)
        if (isSuccess.not()) {
            return
        }
        if (isRefresh) {
            socialRecommendReasonGeneration += 1L
        }
        postSocialRecommendReason(
            if (isRefresh) {
                SocialRecommendReasonCollector.collectAll(currentData)
            } else {
                SocialRecommendReasonCollector.collectNew(oldIds, currentData)
            },
        )
    }

    private fun postSocialRecommendReason(feeds: List<*>) {
        if (feeds.isEmpty()) {
            return
        }
        val generation = socialRecommendReasonGeneration
        feedList.post {
            socialRecommendReasonViewModel.requestReasons(SocialRecommendReasonScene.DOUBLE_COL, feeds, generation)
        }
    }

    private fun onSocialReasonReceived(delivery: SocialRecommendReasonDelivery) {
        if (delivery.scene != SocialRecommendReasonScene.DOUBLE_COL) {
            return
        }
        // Ignore results requested before the latest refresh.
        if (delivery.generation != socialRecommendReasonGeneration) {
            return
        }
        val changedFeedIds = SocialRecommendReasonMatcher.findChangedFeedIds(feedAdapter?.lastData, delivery)
        if (changedFeedIds.isEmpty()) {
            return
        }
        notifySocialReasonChanged(changedFeedIds)
    }

    private fun notifySocialReasonChanged(changedFeedIds: Set<String>) {
        val adapter = feedAdapter ?: return
        adapter.dataList.forEachIndexed { index, item ->
            val id = (item.data as? FeedEntity)?.id
            if (id != null && changedFeedIds.contains(id)) {
                adapter.notifyItemChanged(index, "social_recommend_reason_refresh")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findAncestorFragment(fragment: Fragment, clz: Class<T>): T? {
        val parentFragment = fragment.parentFragment ?: return null
        return if (parentFragment.javaClass != clz) {
            findAncestorFragment(parentFragment, clz)
        } else {
            parentFragment as T
        }
    }

    fun notifyExpandState(isListIdle: Boolean) {
        val fragment =
            findAncestorFragment(
                this,
                FeedFragment::class.java,
            )
        fragment?.setBottomBarExpand(isListIdle)
        findAncestorFragment(
            this,
            CircleTabFragmentV3::class.java,
        )?.setHeaderExpand(isListIdle)
    }

    fun notifyCollapsedState(isCollapsed: Boolean) {
        (findAncestorFragment(
            this,
            CircleRedBookModeV2Fragment::class.java,
        ))?.setCollapsed(isCollapsed)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        communityLiveCardController.load(auth, RepoHelper.getUid())
        resetMainPageWidget()
        onDataLoadCompleted()
        dataSourceViewModel.cachedFeeds.observe(viewLifecycleOwner) {
            onFeedListLoaded(auth, it)
        }
    }

    private fun onFeedListLoaded(auth: Boolean, feeds: List<IFeed>?) {
        if (feedAdapter.isEmpty()) {
            mBinding.loadWidget.setState(1)
            mBinding.feedList.visibility = View.VISIBLE
            feedAdapter.setFirstData(feeds, isLoadMoreEnabled(), getLoadingText())
            initIncentiveTaskIfNeeded()
            postSocialRecommendReason(SocialRecommendReasonCollector.collectAll(feeds))
        }
        if (streamWithRole == true) {
            viewModel.getCurrentRole().observe(viewLifecycleOwner) {
                onRoleLoaded(auth, it)
            }
        } else {
            refreshOnNextLayout()
        }
    }

    private fun onRoleLoaded(auth: Boolean, role: RoleEntity?) {
        dataSourceViewModel.setRoleInfo(
            if (auth && role != null) UserRoleInfo(role.appKey, role.roleId, role.server) else null
        )
        refreshOnNextLayout()
    }

    private fun refreshOnNextLayout() {
        feedList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                feedList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                startRefresh(true)
            }
        })
    }

    fun onRefreshFinished() {
        feedAdapter.refreshTimestamp = System.currentTimeMillis()
    }

    fun getLoadMoreThreshold(): Int {
        return 8
    }

    fun hasContentScrollMatched(): Boolean {
        return isContentScrollMatched
    }

    override fun onScrolledRefreshableChange(isRefreshable: Boolean) {
        val matched = mFeedListScrollDistance > contentScrollThreshold
        if (matched != isContentScrollMatched) {
            isContentScrollMatched = matched
            notifyCollapsedState(matched)
        }
        EventBusHelper.post(
            RefreshableChangedEvent(
                isRefreshable,
                "square"
            )
        )
    }

    override fun modelClass(): Class<CircleDualColumnFeedViewModel> {
        return CircleDualColumnFeedViewModel::class.java
    }

    fun refreshCommunityLive() {
        communityLiveCardController.refresh()
    }

    fun refreshOnBack() {
        if (!isAdded || view == null || !isResumed || !isVisible) {
            return
        }
        val adapter = listAdapter ?: return
        val mediaList = feedList ?: return
        val layoutManager = mediaList.layoutManager
        val itemCount = adapter.dataList?.size ?: 0
        var visibleLogicalPosition = RecyclerView.NO_POSITION
        if (layoutManager != null) {
            val lastPositions = IntArray(FeedLayoutHelper.getSpanCount2(layoutManager)) {
                RecyclerView.NO_POSITION
            }
            FeedLayoutHelper.findLastVisibleItemPositions(layoutManager, lastPositions)
            lastPositions.maxOrNull()?.takeIf { it >= 0 }?.let { visibleLogicalPosition = it }
        }
        when (
            BackRefreshPolicy.resolveAction(
                isRefreshable(),
                layoutManager != null,
                itemCount,
                visibleLogicalPosition,
            )
        ) {
            BackRefreshPolicy.BackRefreshAction.SCROLL_NEXT ->
                mediaList.scrollToItem(visibleLogicalPosition + 1, false)

            BackRefreshPolicy.BackRefreshAction.REFRESH_FROM_TOP -> {
                if (itemCount > 0) {
                    mediaList.scrollToItem(0, false)
                }
                EventBusHelper.post(RefreshEvent(6, false))
            }

            BackRefreshPolicy.BackRefreshAction.IGNORE -> Unit
        }
    }

    private data class VisibleFeedAnchor(
        val feed: IFeed,
        val topOffset: Int,
    )
}
