/*
 * Shows a staggered multi-column feed of posts for one square, whose id comes from the arguments
 * written by create. Each refresh result passes through onHandleResult, which sets the load-widget
 * state and list visibility, refreshes the live-card and ad-card controllers and notifies any
 * CircleTabFragmentV3 ancestor. A live-card placeholder item is kept in step with the live-card
 * controller through the adapter's before-replace hook. Commercial ad snapshots replace the list
 * and then restore the first visible feed's position. Under a CircleRedBookModeFragment parent,
 * window-size changes recompute the column count and restore a captured anchor, and an adapter
 * observer drops anchors that data changes make stale. An incentive-task entry appears only after
 * one-time registration and a matching square switch; tab-hosted instances also need an experiment
 * answer.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SpannedStaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.CircleHomeWelfareModeFragment
import com.netease.gl.compfeed.circle.helper.CircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle2025.DualStyleUtils
import com.netease.gl.compfeed.circle2025.FeedLayoutHelper
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookModeFragment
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
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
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
import com.netease.gl.serviceuser.proto.model.UserAccount
import exposure.ExposureParams
import exposure.LogTracker
import event.CommunityRefreshEvent
import event.FeedVisibilityEvent
import event.RefreshEvent
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import host.DualColumnHost
import com.netease.gl.compfeed.feed.list.interfaces.IParentNested
import com.netease.gl.servicenet.proto.result.GLResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pageevent.PageVisibilityEvent
import scrollevent.ScrollStateEvent
import java.util.ArrayList

/**
 * 游戏圈详情帖子双列流
 */
class CircleDualColumFeedFragment : FeedListBaseFragment<FragmentFeedStaggeredListBinding, CircleDualColumFeedViewModel>(),
    PageLogProvider, DualColumnHost, FeedListCallback, IChildFragmentRefreshable {
    /**
     * Version counter bumped on each snapshot apply, each span-count change and in onDestroyView.
     * A posted position restore runs only if the value it captured is still current, so any later
     * bump cancels it.
     */
    private var commercialAdSnapshotVersion = 0L

    /**
     * 上次因回到前台而刷新的时间，初始为创建时间
     */
    private var lastRefresh = System.currentTimeMillis()
    /**
     * Read lazily from the arguments written by create. The incentive-task, experiment and
     * config-block checks all compare against this value.
     */
    private val squareId: String by lazy { readSquareIdArg() }
    private val parentTabName: String? by lazy { readParentTabNameArg() }
    private val parentIsCommunity: Boolean by lazy { readParentIsCommunityArg() }
    /**
     * Null only when arguments are missing, because getBoolean yields false for an absent key.
     * loadDataWithAuth takes the role-aware path only for an exact true.
     */
    private val streamWithRole: Boolean? by lazy { readStreamWithRoleArg() }
    /**
     * initIncentiveTaskIfNeeded registers the entry only when this is exactly true.
     */
    private val showIncentiveTaskEntry: Boolean? by lazy { readShowIncentiveTaskArg() }
    /**
     * A non-null value switches the incentive entry to tab-hosted rules: an owner and square
     * check, experiment gating, a smaller top margin, and resets in resetMainPageWidget.
     */
    private val tabConfig: AppConfigEntity? by lazy { readTabConfigArg() }
    /**
     * Monotonic start time, captured from elapsedRealtime before each refresh or load-more.
     */
    private var loadDataStartTimeMs = 0L
    /**
     * Created on the first getWelfareLogic call and destroyed in onDestroy only if it was created.
     */
    private var mWelfareLogic: DualColumnWelfareLogic? = null
    /**
     * Uses the ancestor circle tab owner's GameDetailViewModel when one is found, so the role and
     * config data are shared; otherwise uses one obtained for this fragment. It is separate from
     * dataSourceViewModel, which holds the feed data.
     */
    private val viewModel by lazy {
        createGameDetailViewModel()
    }
    private val incentiveTaskViewModel by lazy { createIncentiveTaskViewModel() }
    private val incentiveTaskPublisher by lazy { createIncentiveTaskPublisher() }
    private val dualColumnCCLiveAutoPlayController by lazy {
        createDualColumnCCLiveAutoPlayController()
    }
    /**
     * Forwards this fragment's visibility to the auto-play controller. It is added in
     * onViewCreated and removed in onDestroyView, so callbacks stop along with the view.
     */
    private val dualColumnCCLiveVisibilityListener = object : OnFragmentVisibilityChangedListener {
        override fun onFragmentVisibilityChanged(visible: Boolean) {
            dualColumnCCLiveAutoPlayController.onVisibilityChanged(visible)
        }
    }
    private val communityLiveCardController by lazy { createCommunityLiveCardController() }
    private val communityAdCardController by lazy { createCommunityAdCardController() }
    /**
     * Non-null while a post-resize anchor restore is waiting for layout; invoking it cancels that
     * wait.
     */
    private var cancelAdaptiveAnchorRestore: (() -> Unit)? = null
    /**
     * Anchor captured before the last span change. A second width change before the restore
     * finishes reuses it, so repeated resizes keep aiming at the same feed.
     */
    private var pendingAdaptiveAnchor: VisibleFeedAnchor? = null
    /**
     * Remembers the adapter this fragment observes, so it can be unregistered later and registered
     * only once.
     */
    private var adaptiveAnchorObservedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Range changes pass their start position, so a change below the anchor can keep it. Inserts,
     * removals, moves and full changes all go through onChanged with null, which drops any pending
     * anchor because positions may have shifted.
     */
    private val adaptiveAnchorDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            onAdapterChangedForAnchor(null)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onAdapterChangedForAnchor(positionStart)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }
    }
    /**
     * Pausing and then resuming makes the list re-pick which media items play for the new layout.
     * It is posted so it runs after the relayout, and it is skipped once the view is gone.
     */
    private val adaptiveMediaResumeRunnable = Runnable {
        if (view != null) {
            pauseFeedList()
            resumeFeedList()
        }
    }
    /**
     * Three states: null means the experiment has not answered yet or was reset, true keeps a
     * tab-hosted entry hidden, and false allows it.
     */
    private var mainPageWidgetHidden: Boolean? = null
    /**
     * Last task accepted by showIncentiveTask. It is cleared by hideIncentiveTask and read by
     * updateIncentiveTaskVisibility.
     */
    private var latestIncentiveTask: IncentiveTaskData? = null
    /**
     * Guards the one-time publisher registration and tells onDestroyView whether an unregister is
     * needed.
     */
    private var initIncentiveTask = false

    /**
     * Returns the input unchanged when placeholder presence already matches the controller.
     * Otherwise it prepends one CommunityLiveCardItem or strips every one. For example, [a,b] with
     * the card visible becomes [live,a,b], and [live,a] with the card hidden becomes [a]. Null
     * input returns null.
     */
    private fun syncLiveCardItem(feeds: List<IFeed>?): List<IFeed>? {
        if (feeds == null) return null
        val hasLiveCard = feeds.any { it is CommunityLiveCardItem }
        val shouldHaveLiveCard = communityLiveCardController.isCardVisible
        if (hasLiveCard == shouldHaveLiveCard) return feeds
        val result: ArrayList<IFeed>
        if (shouldHaveLiveCard) {
            result = ArrayList(feeds.size + 1)
            result.add(CommunityLiveCardItem())
            result.addAll(feeds)
        } else {
            result = ArrayList()
            feeds.forEach { feed ->
                if (feed !is CommunityLiveCardItem) {
                    result.add(feed)
                }
            }
        }
        return result
    }

    /**
     * Walks up the parent chain comparing exact runtime classes, so subclasses never match. It
     * returns the nearest exact match, or null after the root.
     */
    private fun findParentFragmentOfClass(fragment: Fragment, clz: Class<*>): Fragment? {
        val parentFragment = fragment.parentFragment ?: return null
        return if (parentFragment.javaClass != clz) {
            findParentFragmentOfClass(parentFragment, clz)
        } else {
            parentFragment
        }
    }

    fun isSupportDoubleColumn(): Boolean = true

    /**
     * True only once the list has a nonzero laid-out height and the scroll distance tracked by the
     * base class is positive.
     */
    fun isFeedScrolled(): Boolean {
        val feedList: View? = this.feedList
        return feedList != null && feedList.height > 0 && mFeedListScrollDistance > 0
    }

    /**
     * Builds the welfare logic once for this square and wires the role and VIP LiveData from
     * viewModel; later calls return the same instance.
     */
    override fun getWelfareLogic(): DualColumnWelfareLogic {
        if (mWelfareLogic == null) {
            mWelfareLogic = DualColumnWelfareLogic(squareId).apply {
                setRoleLd(viewModel.roleLd)
                setVipInfoWrapperLd(viewModel.getVipInfoWrapperLd())
            }
        }
        return mWelfareLogic!!
    }

    /**
     * The first entrance is empty for community parents and is otherwise the parent tab name. The
     * second entrance is filled from the tab config only when a parent tab name exists.
     */
    fun reportVideoParams() {
        VideoParamLog().apply {
            situation = ""
            firstVideoEntrance =
                if (parentIsCommunity) "" else parentTabName ?: ""
            secondVideoEntrance =
                if (parentTabName.isNullOrEmpty()) null else tabConfig?.name
            dataSource = "11"
        }.let {
            VideoStreamLogger.updateVideoParams(it)
        }
    }

    override fun modelClass(): Class<CircleDualColumFeedViewModel> =
        CircleDualColumFeedViewModel::class.java

    fun isFeedEnabled(): Boolean = true

    override fun onActionBeforeLoadMore() {
        super.onActionBeforeLoadMore()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
    }

    /**
     * Besides recording the start time, this tells the CircleTabFragmentV3 ancestor that a refresh
     * began; onStopRefresh later posts the matching completion event.
     */
    override fun onActionBeforeRefresh() {
        super.onActionBeforeRefresh()
        loadDataStartTimeMs = SystemClock.elapsedRealtime()
        (findParentFragmentOfClass(this, CircleTabFragmentV3::class.java) as CircleTabFragmentV3?)?.onChildRefreshStart()
    }

    /**
     * In red-book mode the 8dp gutter is split between the two sides, so neighbouring cards add up
     * to the full gap. For example, spacing of 21px gives left 10 and right 11. Otherwise each
     * side gets a fixed 2.5dp, and the top inset is always the inner card margin.
     */
    override fun addItemDecoration(list: MediaList) {
        val adaptive = isRedBookMode()
        val spacing = DisplayUtil.dp2px(context, 8f)
        if (adaptive) {
            FeedLayoutHelper.applyAdaptiveMargin(
                list,
                DisplayUtil.dp2px(context, FEED_HORIZONTAL_MARGIN_DP),
                spacing
            )
        }
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = DisplayUtil.dp2px(context, TOP_CARD_INNER_MARGIN_DP)
                outRect.left =
                    if (adaptive) spacing / 2 else DisplayUtil.dp2px(context, 2.5f)
                outRect.right =
                    if (adaptive) spacing - spacing / 2 else DisplayUtil.dp2px(context, 2.5f)
            }
        })
    }

    /**
     * Only refresh results change the load widget and list visibility; load-more results go
     * straight to the card refresh. Every result then refreshes the cards, re-checks auto-play and
     * notifies the parent tab, and a refresh also ends by posting the refreshed event.
     */
    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            if (result != null && result.isSuccess()) {
                // The payload is treated as a collection, and only its emptiness picks the branch.
                if ((result.specific as Collection<*>).isNotEmpty()) {
                    // 接口返回有数据
                    mBinding.loadWidget.onStateChanged(1)
                    mBinding.feedList.setVisibility(View.VISIBLE)
                    initIncentiveTaskIfNeeded()
                } else {
                    // 接口返回为空
                    mBinding.loadWidget.onStateChanged(4)
                    mBinding.feedList.setVisibility(View.GONE)
                    hideIncentiveTask()
                }
            } else if (feedAdapter?.dataList.isNullOrEmpty()) {
                // 若接口调用失败 且列表没有数据
                mBinding.loadWidget.onStateChanged(if (result != null && result.isNerWorkFail) 16 else 8)
                mBinding.feedList.setVisibility(View.GONE)
                hideIncentiveTask()
            } else {
                // 若列表有数据
                mBinding.loadWidget.onStateChanged(1)
                mBinding.feedList.setVisibility(View.VISIBLE)
                hideIncentiveTask()
            }
        }
        refreshCommunityCards()
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        notifyParentTabPageChanged()
        if (isRefresh) {
            // Posted only for refreshes, which pairs it with the start notice sent from
            // onActionBeforeRefresh.
            onStopRefresh()
        }
    }

    override fun onStartRefresh() {
        scrollToTopAndRefresh()
    }

    override fun onStopRefresh() {
        // 刷新完成，通知父界面关闭刷新状态
        EventBusHelper.post(ChildFragmentRefreshedEvent())
    }

    override fun isRefreshableStatus(): Boolean = isRefreshableAfterScrolled()

    /** 切回双列流时按回刷策略滚到下一屏或回顶刷新。 */
    fun performBackRefreshSwitch() {
        backRefreshFeed()
    }

    /**
     * Each change in whether the scrolled list may refresh is broadcast with the "square" tag.
     */
    override fun onScrolledRefreshableChange(isRefreshable: Boolean) {
        EventBusHelper.post(FeedVisibilityEvent(isRefreshable, "square"))
    }

    fun isListScrollable(): Boolean = isFeedScrolled()

    /**
     * Waits 400ms so newly bound items are laid out before media is paused and resumed, then
     * broadcasts the refresh and lets the ad controller react. It runs after every result and on
     * each authenticated load.
     */
    fun refreshCommunityCards() {
        feedList.postDelayed({
            pauseFeedList()
            resumeFeedList()
        }, 400)
        EventBusHelper.post(CommunityRefreshEvent())
        communityAdCardController.onFeedListUpdated()
    }

    fun getVideoFromSource(): Int {
        return 8
    }

    /**
     * Does nothing unless the fragment is added, resumed and visible with an adapter and a list.
     * The last visible item is the largest position across spans; for example, spans reporting
     * [7,9] give 9, and all -1 gives -1. The policy then scrolls to the next item, jumps to the
     * top (only when items exist) and posts a refresh event, or ignores the request.
     */
    fun backRefreshFeed() {
        if (!isAdded || view == null || !isResumed || !isVisible) return
        val adapter = feedAdapter ?: return
        val list = feedList ?: return
        val lm = list.layoutManager
        val count = adapter.dataList?.size ?: 0
        var lastVisible = -1
        if (lm != null) {
            val spanCount = FeedLayoutHelper.getSpanCount2(lm)
            val lastPositions = IntArray(spanCount) { -1 }
            FeedLayoutHelper.findLastVisibleItemPositions(lm, lastPositions)
            lastVisible = lastPositions.maxOrNull()?.takeIf { it >= 0 } ?: -1
        }
        when (
            BackRefreshPolicy.resolveBackRefreshAction(
                isRefreshableAfterScrolled(),
                lm != null,
                count,
                lastVisible
            )
        ) {
            BackRefreshPolicy.BackRefreshAction.SCROLL_NEXT -> list.scrollToPosition(lastVisible + 1, false)
            BackRefreshPolicy.BackRefreshAction.REFRESH_FROM_TOP -> {
                if (count > 0) {
                    list.scrollToPosition(0, false)
                }
                EventBusHelper.post(RefreshEvent(6, false))
            }

            BackRefreshPolicy.BackRefreshAction.IGNORE -> Unit
        }
    }


    /**
     * The layout manager is installed first, so later setup and the span lookup work against the
     * staggered manager.
     */
    override fun initView() {
        super.initView()
        setupStaggeredLayoutManager()

        CommunityLiveCardLogger.init(context)
        // The hook runs on every data replacement, so each new data set gets a live-card slot that
        // matches the controller.
        feedAdapter.setBeforeReplaceHook { feeds ->
            // 替换数据时补齐或移除直播卡占位项。
            syncLiveCardItem(feeds?.filterIsInstance<IFeed>())
        }
        // On any visibility change reported by the controller, placeholder items are filtered out
        // of the current data and the list is replaced.
        communityLiveCardController.setOnCardItemVisibilityChanged {
            removeLiveCardItems()
        }
        // Only red-book mode tracks anchors across resizes and indents the card containers.
        if (isRedBookMode()) {
            registerAdaptiveAnchorObserver(feedAdapter)
            applyLiveCardMargins()
            mBinding.listRoot.setBackgroundResource(R.color.community_v2_background)
        }
        bindParentNested()
        if (isRedBookMode().not()) {
            // 卡片与屏幕最左最右扩张一点点，
            feedList.setPadding(
                DisplayUtil.dp2px(context, 1.5f),
                0,
                DisplayUtil.dp2px(context, 1.5f),
                feedList.paddingBottom
            )
        }
        feedList.setNeedSortScrollAttachMedia(true)

        // An idle state marks CircleHelper idle. The post button collapses while dragging or
        // settling and expands otherwise, and every state change is broadcast.
        feedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CircleHelper.setScrollIdle(true)
                }
                setPostBtnExpanded(
                    !(newState == RecyclerView.SCROLL_STATE_DRAGGING
                            || newState == RecyclerView.SCROLL_STATE_SETTLING)
                )
                EventBusHelper.post(ScrollStateEvent(newState))
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                dataSourceViewModel.attachCoverPreload(recyclerView)
                // The threshold is twice the list height, falling back to the screen height before
                // layout. For example, a height of 2000px notifies the ancestor on every scroll
                // event past an offset of 4000px.
                val screenHeight = recyclerView.height.takeIf { it > 0 }
                    ?: resources.displayMetrics.heightPixels
                val offset = screenHeight * 2
                if (recyclerView.computeVerticalScrollOffset() > offset) {
                    (findParentFragmentOfClass(
                        this@CircleDualColumFeedFragment,
                        CircleTabFragmentV3::class.java
                    ) as CircleTabFragmentV3?)?.onChildScrolledFar()
                }
            }
        })

        val isWelfareMode = parentFragment is CircleHomeWelfareModeFragment
        // 游戏圈福利才允许在双列流页下拉刷新
        setRefreshEnabledState(isWelfareMode)
        // Pull-to-refresh is attached after its enabled state is set, so a non-welfare parent
        // never starts with pull enabled.
        mBinding.refreshLayout.attachRefresh(this, refreshable)

        //万用兜底提示
        mBinding.loadWidget.apply {
            // The widget itself does not react to taps; only its action button retries, through
            // RetryClickListener.
            setClickable(false)
            setFocusable(false)

            // The two failure states chosen in onHandleResult both get a retry action with
            // different texts, and the empty state gets an image and a no-data text.
            putActionText(
                8,
                R.string.retry
            )

            putStateText(
                8,
                R.string.load_network_error_retry
            )

            putActionText(
                16,
                R.string.retry
            )

            putStateText(
                16,
                R.string.not_net_tip
            )

            putImageRes(
                4,
                R.drawable.pic_byebye
            )
            putStateText(
                4,
                R.string.no_data
            )

            setOnActionClickedListener(RetryClickListener(this, this@CircleDualColumFeedFragment))

        }


    }

    /**
     * Empty when the fragment has no context.
     */
    fun getLoadingText(): String = context?.resources?.getString(R.string.loading_text) ?: ""

    fun enableLoadMore(): Boolean = true

    /**
     * Resets the live card's account scope to the current uid, resets the tab widget state and
     * refreshes the cards, then observes cached feeds. Cached feeds fill the adapter only while it
     * is empty. On the role path, each role emission pushes an account, or null when not
     * authenticated or no role exists, and adds a layout listener; otherwise one listener is added
     * per cache emission.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        communityLiveCardController.onAccountChanged(auth, RepoHelper.getUid() ?: "")
        resetMainPageWidget()
        refreshCommunityCards()
        dataSourceViewModel.loadCachedFeeds().observe(viewLifecycleOwner) { feeds ->
            if (feedAdapter.isEmpty()) {
                mBinding.loadWidget.onStateChanged(1)
                mBinding.feedList.setVisibility(View.VISIBLE)
                feedAdapter.replaceAll(
                    feeds,
                    footerMoreVisible(),
                    getLoadingText(),
                )
                initIncentiveTaskIfNeeded()
            }
            if (streamWithRole == true) {
                viewModel.getRoleLd().observe(viewLifecycleOwner) { role ->
                    dataSourceViewModel.onAppRoleFetched(
                        if (auth && role != null) UserAccount(
                            role.appKey,
                            role.roleId,
                            role.server
                        )
                        else null
                    )
                    feedList.viewTreeObserver.addOnGlobalLayoutListener(
                        LayoutScrollListener(this@CircleDualColumFeedFragment)
                    )
                }
            } else {
                feedList.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutScrollListenerAlt(this@CircleDualColumFeedFragment)
                )
            }
        }
    }

    fun onFeedRefreshed() {
        feedAdapter.setRefreshTime(System.currentTimeMillis())
    }

    /**
     * Hands the square id to the data source and both card controllers before their containers are
     * bound. It links live-card visibility to auto-play and the top-slot decision to the ad
     * controller, and initViewModel registers its observers before loadData is called.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dataSourceViewModel.setSquareId(squareId)
        communityLiveCardController.setSquareId(squareId)
        communityLiveCardController.setVisibilityCallback { visible ->
            dualColumnCCLiveAutoPlayController.setLiveCardVisible(visible)
        }
        communityLiveCardController.setTopLiveSlotDecisionCallback { sourceAccountScopeKey, decided, willShow ->
            communityAdCardController.onTopLiveSlotDecision(decided, willShow)
        }
        communityLiveCardController.bindContainers(
            mBinding.communityLiveContainer,
            mBinding.feedList
        )
        communityAdCardController.setSquareId(squareId)
        communityAdCardController.attach(
            mBinding.communityAdContainer,
            mBinding.feedList
        )
        initViewModel()
        viewModel.loadData()
    }

    /**
     * Tab-less instances bind an empty page name plus the data_source extra to the root; instances
     * with a tab name bind that name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also { root ->
            val exposureParams = if (parentTabName.isNullOrEmpty()) {
                ExposureParams("").apply {
                    setExtra(hashMapOf("data_source" to "11"))
                }
            } else {
                ExposureParams(parentTabName ?: "")
            }
            LogTracker.bind(root, exposureParams)
        }
    }

    /**
     * With a parent tab name, the list itself is also bound under the tab config's name. Auto-play
     * is attached after its visibility listener is added.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (parentTabName.isNullOrEmpty().not()) {
            val exposureParams =
                ExposureParams(tabConfig?.name ?: "").apply {
                    setExtra(mapOf("data_source" to "11"))
                }
            LogTracker.bind(mBinding.feedList, exposureParams)
        }

        addOnVisibilityChangedListener(dualColumnCCLiveVisibilityListener)
        dualColumnCCLiveAutoPlayController.attach(mBinding.feedList)
    }

    /**
     * Cancels anchor restores, the observer and the queued media runnable. It unregisters the
     * publisher only if it was registered, then resets the incentive state so a recreated view
     * registers again. The controllers are released before super tears down the view.
     */
    override fun onDestroyView() {
        clearAdaptiveAnchor()
        unregisterAdaptiveAnchorObserver()
        feedList.removeCallbacks(adaptiveMediaResumeRunnable)
        // 使尚未执行的快照位置恢复失效。
        commercialAdSnapshotVersion++
        if (initIncentiveTask) {
            IncentiveTaskCenter.unregisterPublisher(incentiveTaskPublisher)
        }
        latestIncentiveTask = null
        mainPageWidgetHidden = null
        initIncentiveTask = false
        removeOnVisibilityChangedListener(dualColumnCCLiveVisibilityListener)
        dualColumnCCLiveAutoPlayController.release()
        communityLiveCardController.onDestroyView()
        communityAdCardController.releaseAdCard()
        super.onDestroyView()
    }

    /**
     * Uses the wall clock; for example, a foreground event 4 minutes after the last refresh does
     * nothing, while one after 6 minutes refreshes and moves lastRefresh to now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        val now = System.currentTimeMillis()
        // 回到前台时距上次刷新超过5分钟则刷新
        if (now - lastRefresh > INTERNAL) {
            refreshData(true)
            lastRefresh = now
        }
    }

    override fun onPause() {
        super.onPause()
        dualColumnCCLiveAutoPlayController.onPause()
        communityLiveCardController.onPause()
        communityAdCardController.onFeedPaused()
    }

    /**
     * Ignored while this fragment is not visible; being covered pauses media and being uncovered
     * resumes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PageVisibilityEvent) {
        val covered = event.isCovered
        if (!isFragmentVisible) return
        if (covered) {
            pauseFeedList()
        } else {
            resumeFeedList()
        }
    }

    override fun onResume() {
        super.onResume()
        dualColumnCCLiveAutoPlayController.onResume()
        communityLiveCardController.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        (mWelfareLogic)?.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        communityLiveCardController.onStop()
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_staggered_list
    }

    /**
     * The pull gesture and the refresh flag are always switched together; nothing happens before
     * the binding exists.
     */
    fun setRefreshEnabledState(enable: Boolean) {
        mBinding?.refreshLayout?.let { refreshLayout ->
            if (enable) {
                refreshLayout.enablePull()
                refreshLayout.setRefreshEnabled(true)
            } else {
                refreshLayout.disablePull()
                refreshLayout.setRefreshEnabled(false)
            }
        }
    }

    /**
     * Takes the page id from the parent fragment, and is empty when none is found.
     */
    override fun getPageId(): String {
        return PageLogUtil.findPageId(parentFragment) ?: ""
    }

    /**
     * Delegates to DualStyleUtils and supplies the live-card holder for that one view type; any
     * other type returns null so other holders are used.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        return DualStyleUtils.setupDelegate(this, squareId, feedList) { viewType ->
            // 19837 为直播卡的 viewType
            if (viewType == 19837) CommunityLiveCardHolder(this, communityLiveCardController) else null
        }
    }

    override fun getType(): Int = FeedListType.CIRCLE_STAGGERED.type

    /**
     * Request 1 re-enables list scrolling for any result code. The feedback dialog needs RESULT_OK
     * and a jump extra of 142, and it uses an empty feedId when the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // 从视频页返回，按需弹出反馈弹窗
            (feedList as? StaggeredScrollMediaList)?.setCanScroll(true)

            if (resultCode == Activity.RESULT_OK) {
                val feedId = data?.getStringExtra("feedId") ?: ""
                // getIntExtra falls back to -1, so this is null only when no result intent came
                // back.
                val jumpState = data?.getIntExtra("jump", -1)
                if (jumpState != null) {
                    if (jumpState == 142) {
                        VideoFeedbackDialog(feedId, PageLogUtil.findPageId(this))
                            .show(
                                childFragmentManager,
                                VideoFeedbackDialog.TAG
                            )
                    }
                }
            }
        }
    }

    /**
     * Cancels any anchor restore first, so a paused page does not jump later, then pauses both
     * card controllers and media.
     */
    fun onFragmentPause() {
        clearAdaptiveAnchor()
        communityLiveCardController.onPause()
        communityAdCardController.onFeedPaused()
        pauseFeedList()
    }

    /**
     * Only in red-book mode, the padding is recentred for the column count of the new width on
     * every call. When the span count already matches, only the ad width is synced, and the
     * pending anchor is dropped unless a restore is running. Otherwise the anchor is captured, or
     * reused, before the span changes, and any earlier restore and queued snapshot restores are
     * cancelled.
     */
    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        if (!isRedBookMode()) {
            return
        }
        val lm = feedList.layoutManager ?: return
        val columnCount = FeedLayoutHelper.columnsForWidth(state.widthDp)
        FeedLayoutHelper.applyCenteredPadding(
            feedList,
            feedList.width,
            columnCount,
            DisplayUtil.dp2px(feedList.context, FEED_HORIZONTAL_MARGIN_DP),
            DisplayUtil.dp2px(feedList.context, 8f)
        )
        if (FeedLayoutHelper.getSpanCount2(lm) == columnCount) {
            if (cancelAdaptiveAnchorRestore == null) {
                pendingAdaptiveAnchor = null
            }
            communityAdCardController.scheduleAdCardWidthSync()
            return
        }
        // Reusing the pending anchor keeps the target stable through back-to-back resizes, since
        // re-capturing mid-restore would record a transient position.
        val anchor = pendingAdaptiveAnchor ?: captureVisibleAnchor(lm)
        clearAdaptiveAnchor()
        commercialAdSnapshotVersion++
        FeedLayoutHelper.applySpanCount(lm, columnCount)
        val position =
            anchor?.let { visibleAnchor ->
                feedAdapter.lastData.indexOfFirst { feed ->
                    (feed as? IFeed)?.isIdSame(visibleAnchor.feed) == true
                }
            } ?: -1
        // Scrolls immediately, then keeps restoring once layout settles. The first lambda
        // re-checks that the fragment is alive, the span count is unchanged and the same feed is
        // still at the position. The second forgets the anchor when the restore finishes. The
        // third waits until the layout width equals the list width and that width in dp maps to
        // the target column count.
        if (anchor != null && position >= 0) {
            FeedLayoutHelper.scrollToPositionWithOffset(lm, position, anchor.topOffset)
            pendingAdaptiveAnchor = anchor
            cancelAdaptiveAnchorRestore = FeedLayoutHelper.scrollToAnchorWhenReady(
                feedList,
                position,
                anchor.topOffset,
                {
                    isAdded && view != null &&
                        FeedLayoutHelper.getSpanCount2(lm) == columnCount &&
                        (feedAdapter.lastData.getOrNull(position) as? IFeed)?.isIdSame(anchor.feed) == true
                },
                { clearPendingAnchor() },
                {
                    lm.width == feedList.width &&
                        FeedLayoutHelper.columnsForWidth(
                            feedList.width / feedList.resources.displayMetrics.density
                        ) == columnCount
                },
            )
        }
        // After a span change, auto-play is re-checked, the media resume is re-posted with at most
        // one queued, and the ad card width is re-synced.
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        feedList.removeCallbacks(adaptiveMediaResumeRunnable)
        feedList.post(adaptiveMediaResumeRunnable)
        communityAdCardController.scheduleAdCardWidthSync()
    }

    /**
     * Updates both a FeedFragment ancestor and a CircleTabFragmentV3 ancestor when either exists.
     */
    fun setPostBtnExpanded(isExpand: Boolean) {
        (findParentFragmentOfClass(this, FeedFragment::class.java) as FeedFragment?)?.setPostBtnExpand(isExpand)
        (findParentFragmentOfClass(this, CircleTabFragmentV3::class.java) as CircleTabFragmentV3?)
            ?.setPostBtnExpanded(isExpand)
    }

    private fun unregisterAdaptiveAnchorObserver() {
        adaptiveAnchorObservedAdapter?.unregisterAdapterDataObserver(adaptiveAnchorDataObserver)
        adaptiveAnchorObservedAdapter = null
    }

    /**
     * Registering the same adapter again is a no-op; a different adapter replaces the old
     * registration.
     */
    private fun registerAdaptiveAnchorObserver(adapter: RecyclerView.Adapter<*>) {
        if (adaptiveAnchorObservedAdapter === adapter) {
            return
        }
        unregisterAdaptiveAnchorObserver()
        adapter.registerAdapterDataObserver(adaptiveAnchorDataObserver)
        adaptiveAnchorObservedAdapter = adapter
    }

    /**
     * Ignored while a restore is running or when there is no anchor. With a start position, the
     * anchor survives only when the change lies strictly after it. For example, with the anchor at
     * 10, a change at 12 keeps it, while a change at 10 or 5, or an anchor that cannot be found,
     * clears it.
     */
    private fun onAdapterChangedForAnchor(positionStart: Int?) {
        // 已开始恢复定位时不处理 adapter 回调。
        if (cancelAdaptiveAnchorRestore != null) {
            return
        }
        if (pendingAdaptiveAnchor == null) {
            return
        }
        // 变化只发生在锚点之后时保留锚点，否则清除。
        if (positionStart != null) {
            val anchor = pendingAdaptiveAnchor ?: return
            val currentAdapter = adaptiveAnchorObservedAdapter as? FeedAdapter
            val anchorPosition =
                currentAdapter?.lastData
                    ?.indexOfFirst { feed ->
                        (feed as? IFeed)?.isIdSame(anchor.feed) == true
                    } ?: -1
            if (anchorPosition >= 0 && positionStart > anchorPosition) {
                return
            }
        }
        clearAdaptiveAnchor()
    }

    /**
     * Cancels the waiting restore and forgets the anchor.
     */
    private fun clearAdaptiveAnchor() {
        cancelAdaptiveAnchorRestore?.invoke()
        cancelAdaptiveAnchorRestore = null
        pendingAdaptiveAnchor = null
    }

    /**
     * Only forgets the state without invoking the cancel, because it runs as the restore's own
     * completion callback.
     */
    private fun clearPendingAnchor() {
        pendingAdaptiveAnchor = null
        cancelAdaptiveAnchorRestore = null
    }

    /**
     * Only an IParentNested parent receives the list root and refresh head; any other parent
     * leaves nesting unset.
     */
    private fun bindParentNested() {
        val host = parentFragment as? IParentNested ?: return
        host.attachView(
            mBinding.listRoot,
            mBinding.refreshHead
        )
    }

    /**
     * When the entry is not requested, it hides and returns without setting the flag, so later
     * calls check again. Both observers follow the view lifecycle.
     */
    private fun initIncentiveTaskIfNeeded() {
        if (initIncentiveTask) return
        if (showIncentiveTaskEntry != true) {
            hideIncentiveTask()
            return
        }
        initIncentiveTask = true
        IncentiveTaskCenter.registerPublisher(incentiveTaskPublisher)
        incentiveTaskPublisher.showIncentiveTaskLd().observe(viewLifecycleOwner) { task ->
            onIncentiveTaskUpdate(task)
        }
        IncentiveTaskSwitchHelper.isNewTaskLd.observe(viewLifecycleOwner) { state ->
            onSquareSwitch(state)
        }
    }

    /**
     * Takes each span's first visible position and uses the first valid one in span order, not the
     * smallest. For example, [NO_POSITION,5] gives 5 and [6,5] gives 6. Red-book mode measures the
     * offset from the decorated top minus the top padding; otherwise it uses the child's top, or 0
     * when the view is not found.
     */
    private fun captureVisibleAnchor(lm: RecyclerView.LayoutManager): VisibleFeedAnchor? {
        val position =
            FeedLayoutHelper.getSpanCount2(lm)
                .let { spanCount ->
                    IntArray(spanCount) { RecyclerView.NO_POSITION }
                        .also { positions ->
                            FeedLayoutHelper.findFirstVisibleItemPositions(lm, positions)
                        }
                        .filter { visiblePosition ->
                            visiblePosition != RecyclerView.NO_POSITION
                        }
                }.firstOrNull()
                ?: return null
        val feed = feedAdapter.lastData.getOrNull(position) as? IFeed ?: return null
        val child = lm.findViewByPosition(position)
        val topOffset = if (isRedBookMode()) {
            child?.let { view ->
                lm.getDecoratedTop(view) - feedList.paddingTop
            } ?: 0
        } else {
            child?.top ?: 0
        }
        return VisibleFeedAnchor(feed, topOffset)
    }

    /**
     * Identifies the item by feed identity through isIdSame rather than by index, so it still
     * resolves after items are inserted or reordered.
     */
    private data class VisibleFeedAnchor(
        val feed: IFeed,
        val topOffset: Int,
    )

    /**
     * Requires a current switch state for this square; the task is shown only when it is non-null
     * and the state's flag is true.
     */
    private fun onIncentiveTaskUpdate(task: IncentiveTaskData?) {
        val currentState = IncentiveTaskSwitchHelper.isNewTaskLd.value ?: return
        if (currentState.first != squareId) return
        if (task != null && currentState.second) {
            showIncentiveTask(task)
        } else {
            hideIncentiveTask()
        }
    }

    /**
     * A switch for another square is ignored; true loads the video task for this square and false
     * hides the entry.
     */
    private fun onSquareSwitch(state: Pair<String, Boolean>) {
        if (state.first != squareId) return
        if (state.second) {
            incentiveTaskViewModel.loadVideoTask(state.first)
        } else {
            hideIncentiveTask()
        }
    }

    /**
     * A tab-hosted instance accepts only tasks owned by the current uid for this square. An
     * accepted task is stored, the experiment is requested if it has not answered yet, and
     * visibility is then re-evaluated.
     */
    private fun showIncentiveTask(task: IncentiveTaskData) {
        if (tabConfig != null) {
            if (task.ownerUid != RepoHelper.getUid() || task.squareId != squareId) {
                hideIncentiveTask()
                return
            }
        }
        latestIncentiveTask = task
        requestMainPageWidgetExperiment()
        updateIncentiveTaskVisibility()
    }

    private fun hideIncentiveTask() {
        latestIncentiveTask = null
        mBinding.incentiveTaskContainer.setVisibility(View.GONE)
    }

    /**
     * Shown when a task exists and either no tab config is set or the experiment answered false; a
     * pending answer keeps it hidden. The top margin is 51dp for tab-hosted instances and 96dp
     * otherwise, minus the status bar height.
     */
    private fun updateIncentiveTaskVisibility() {
        val task = latestIncentiveTask
        if (task != null && (tabConfig == null || mainPageWidgetHidden == false)) {
            mBinding.incentiveTaskContainer.setVisibility(View.VISIBLE)
            mBinding.incentiveTaskContainer.showIncentiveTaskEntrance(
                this,
                IncentiveTaskEntryView.TaskEntryType.STATIC,
                task,
                task.taskVersion,
                IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE,
                IncentiveTaskEntryView.TaskEntryStyle.DARK,
                IncentiveTaskEntryView.TaskEntryScene.MAIN_PAGE
            )
            (mBinding.incentiveTaskContainer.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.topMargin = if (tabConfig != null) {
                    DisplayUtil.dp2px(context, 51f) - StatusBarView.getStatusBarHeight(context)
                } else {
                    DisplayUtil.dp2px(context, 96f) - StatusBarView.getStatusBarHeight(context)
                }
            }
            return
        }
        mBinding.incentiveTaskContainer.setVisibility(View.GONE)
    }

    /**
     * Tab-hosted only: forgets the experiment answer and hides the entry, so the next accepted
     * task queries again.
     */
    private fun resetMainPageWidget() {
        if (tabConfig == null) return
        mainPageWidgetHidden = null
        hideIncentiveTask()
    }

    /**
     * 瀑布流布局，直播卡在四列及以上时占两列，否则占满一行
     */
    private fun setupStaggeredLayoutManager() {
        val manager = SpannedStaggeredGridLayoutManager(2, 1)
        manager.setSpanSizeLookup(object : SpannedStaggeredGridLayoutManager.SpanSizeLookup() {
            // Positions outside the adapter and non-live items take one span. For example, the
            // live card spans 3 columns out of 3, but 2 out of 5.
            override fun getSpanSize(position: Int): Int {
                val adapter = feedAdapter ?: return 1
                if (position !in 0 until adapter.itemCount) {
                    return 1
                }
                if (adapter.getItemViewType(position) != 19837) {
                    return 1
                }
                val spanCount = manager.spanCount.coerceAtLeast(1)
                return if (spanCount >= LIVE_CARD_REQUIRED_COLUMNS) LIVE_CARD_SPAN_COUNT else spanCount
            }
        })
        feedList.setLayoutManager(manager)
    }

    /**
     * Captures the uid and square id at request time and applies the answer only if the view still
     * exists and neither has changed. An error counts as not hidden, and the subscription goes on
     * the dispose list.
     */
    private fun requestMainPageWidgetExperiment() {
        if (tabConfig == null || mainPageWidgetHidden != null) return
        val requestUid = RepoHelper.getUid()
        val requestSquareId = squareId
        addToDisposeList(
            Sdks.serviceConfigSdk.abtestV2()
                .isMatchABTestBySquareId(false, requestSquareId.orEmpty(), ABTestType.MAIN_PAGE_WIDGET, "on")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { hidden ->
                        if (view != null && requestUid == RepoHelper.getUid() && requestSquareId == squareId) {
                            mainPageWidgetHidden = hidden
                            updateIncentiveTaskVisibility()
                        }
                    },
                    { error ->
                        Logger.e("CircleDualColumFeedFragment", "main_page_widget experiment failed", error)
                        if (view != null && requestUid == RepoHelper.getUid() && requestSquareId == squareId) {
                            mainPageWidgetHidden = false
                            updateIncentiveTaskVisibility()
                        }
                    },
                )
        )
    }

    /**
     * Lets a CircleTabFragmentV3 ancestor know this square's feed finished a load.
     */
    private fun notifyParentTabPageChanged() {
        (findParentFragmentOfClass(this, CircleTabFragmentV3::class.java) as CircleTabFragmentV3?)
            ?.onChildFeedLoaded(this, squareId)
    }

    private fun createDualColumnCCLiveAutoPlayController(): DualColumnCCLiveAutoPlayController = DualColumnCCLiveAutoPlayController(this)

    private fun createCommunityLiveCardController(): CommunityLiveCardController = CommunityLiveCardController(this)

    private fun createCommunityAdCardController(): CommunityAdCardController = CommunityAdCardController(this, CommunityAdCardStyle.COMPACT)

    private fun readTabConfigArg(): AppConfigEntity? = arguments?.getParcelable("circle_tab_config")

    private fun readParentTabNameArg(): String? = arguments?.getString(EXTRA_PARENT_TAB_NAME)

    /**
     * getBoolean returns false for an absent key, so a non-null Bundle never yields null here.
     */
    private fun readStreamWithRoleArg(): Boolean? = arguments?.getBoolean(EXTRA_STREAM_WITH_ROLE)

    private fun readShowIncentiveTaskArg(): Boolean? = arguments?.getBoolean(EXTRA_SHOW_INCENTIVE_TASK_ENTRY)

    private fun readParentIsCommunityArg(): Boolean = arguments?.getBoolean(EXTRA_PARENT_IS_COMMUNITY) ?: false

    private fun readSquareIdArg(): String = arguments?.getString("square_id").orEmpty()

    private fun createGameDetailViewModel(): GameDetailViewModel =
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel()
            ?: getViewModel(GameDetailViewModel::class.java)

    /**
     * Stamps the publisher with this square before it can be registered in
     * initIncentiveTaskIfNeeded.
     */
    private fun createIncentiveTaskPublisher(): IncentiveTaskPublisher {
        return getViewModel(IncentiveTaskPublisher::class.java).apply {
            squareId = this@CircleDualColumFeedFragment.squareId
        }
    }

    private fun createIncentiveTaskViewModel(): IncentiveTaskViewModel = getViewModel(IncentiveTaskViewModel::class.java)

    fun refreshLiveCard() {
        communityLiveCardController.refreshPlayerVisibility()
    }

    /**
     * No-op when the adapter holds no data; otherwise it replaces the list with every placeholder
     * filtered out.
     */
    private fun removeLiveCardItems() {
        val list = feedAdapter.lastData ?: return
        feedAdapter.replace(
            list.filter { feed -> feed !is CommunityLiveCardItem },
            footerMoreVisible(),
            getLoadingText(),
            true
        )
    }

    private fun onCommercialSnapshot(snapshot: CircleDualColumFeedViewModel.CommercialAdFeedSnapshot) {
        applyCommercialSnapshot(snapshot)
    }

    /**
     * Stale snapshots, as judged by the data source, are dropped. Any resize restore is cancelled,
     * and the anchor is captured before the data is replaced. The position restore is posted for
     * after layout and matches by feed identity in the new list. For example, an ad inserted above
     * an anchor at index 3 makes the restore scroll to 4 with the same offset.
     */
    private fun applyCommercialSnapshot(snapshot: CircleDualColumFeedViewModel.CommercialAdFeedSnapshot) {
        if (!dataSourceViewModel.isSnapshotCurrent(snapshot)) {
            return
        }
        clearAdaptiveAnchor()
        val lm = feedList.layoutManager
        val anchor = lm?.let { captureVisibleAnchor(it) }
        val snapshotVersion = ++commercialAdSnapshotVersion
        feedAdapter.replace(snapshot.feeds, footerMoreVisible(), getLoadingText(), true)
        dualColumnCCLiveAutoPlayController.checkAutoPlay()
        if (anchor == null || lm == null) {
            return
        }
        feedList.post(
            Runnable {
                // 快照已过期或页面已销毁时不再恢复位置。
                if (snapshotVersion != commercialAdSnapshotVersion || view == null) {
                    return@Runnable
                }
                val currentLm = feedList.layoutManager ?: return@Runnable
                val position = snapshot.feeds.indexOfFirst { item ->
                    item.isIdSame(anchor.feed)
                }
                if (position >= 0) {
                    FeedLayoutHelper.scrollToPositionWithOffset(
                        currentLm,
                        position,
                        anchor.topOffset
                    )
                }
            }
        )
    }

    /**
     * Decided only by the direct parent's type and re-evaluated on each call.
     */
    private fun isRedBookMode(): Boolean =
        parentFragment is CircleRedBookModeFragment

    /**
     * The tab config is handed to the data source before any observer can fire. Config blocks that
     * are null or belong to another square are skipped.
     */
    private fun initViewModel() {
        dataSourceViewModel.setTabConfig(tabConfig)
        dataSourceViewModel.getCommercialAdFeedSnapshot().observe(viewLifecycleOwner) { snapshot ->
            onCommercialSnapshot(snapshot)
        }
        // The square's config block carries the CMS items; the program keeps no separate ad or
        // recommend switch for the square, so a loaded config of this square enables both.
        viewModel.getConfigBlockLd().observe(viewLifecycleOwner) { block ->
            val config = block?.first ?: return@observe
            if (viewModel.params?.squareId != squareId) return@observe
            dataSourceViewModel.setCanShowHotAndScore(true)
            dataSourceViewModel.setCommercialAdEnabled(true)
            dataSourceViewModel.applyCmsConfigs(config.itemList)
        }
    }

    /**
     * Each side gets 16dp minus 4dp; at density 3 that is 48px minus 12px, or 36px.
     */
    private fun applyLiveCardMargins() {
        // 直播卡、广告卡容器的左右边距
        val feedOuterMargin = (DisplayUtil.dp2px(context, FEED_HORIZONTAL_MARGIN_DP) - DisplayUtil.dp2px(context, TOP_CARD_INNER_MARGIN_DP))
        listOf(
            mBinding.communityLiveContainer,
            mBinding.communityAdContainer
        ).forEach { container ->
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginStart = feedOuterMargin
                params.marginEnd = feedOuterMargin
                container.layoutParams = params
            }
        }
    }

    companion object {
        const val EXTRA_PARENT_TAB_NAME = "extra_parent_tab_name"

        const val EXTRA_PARENT_IS_COMMUNITY = "extra_parent_is_community"

        const val EXTRA_STREAM_WITH_ROLE = "extra_stream_with_role"
        const val EXTRA_SHOW_INCENTIVE_TASK_ENTRY = "extra_show_incentive_task_entry"
        /**
         * Milliseconds, 300000 in total, compared against wall-clock differences in the foreground
         * handler.
         */
        const val INTERNAL = 5 * 60 * 1000
        private const val FEED_HORIZONTAL_MARGIN_DP = 16f
        private const val TOP_CARD_INNER_MARGIN_DP = 4f
        private const val LIVE_CARD_REQUIRED_COLUMNS = 4
        private const val LIVE_CARD_SPAN_COUNT = 2

        /**
         * Writes every argument the lazy readers expect, and tabConfig may be null, which selects
         * the non-tab incentive rules.
         */
        fun create(
            squareId: String,
            streamWithRole: Boolean = false,
            tabConfig: AppConfigEntity? = null,
            showIncentiveTaskEntry: Boolean = false,
            parentTabName: String? = null,
            parentIsCommunity: Boolean = false
        ): CircleDualColumFeedFragment {
            val fragment = CircleDualColumFeedFragment()
            val args = Bundle()
            args.putString("square_id", squareId)
            args.putBoolean(EXTRA_STREAM_WITH_ROLE, streamWithRole)
            args.putBoolean(EXTRA_SHOW_INCENTIVE_TASK_ENTRY, showIncentiveTaskEntry)
            args.putParcelable("circle_tab_config", tabConfig)
            args.putString(EXTRA_PARENT_TAB_NAME, parentTabName)
            args.putBoolean(
                EXTRA_PARENT_IS_COMMUNITY,
                parentIsCommunity
            )
            fragment.arguments = args
            return fragment
        }
    }
}
