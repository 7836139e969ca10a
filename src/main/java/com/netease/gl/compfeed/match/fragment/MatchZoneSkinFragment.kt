/*
 * Hosts the skinned match-zone page. The page has a header with live and carousel content, a
 * schedule section, a circle component list, and an embedded dual feed fragment, all inside an
 * adaptive scroll that can split into two panes. loadData, reached through loadDataWithAuth,
 * starts the fetches. Results arrive through LiveData observers set up in initViewModel and are
 * pushed into the header, the schedule and CircleComponentAdapter. The skin config gates the dual
 * feed: a circle config that arrives first waits in pendingDualFeedConfig. Visibility changes
 * drive exposure logging, the popup countdown, the guide timer and nav-bar image updates.
 */
package com.netease.gl.compfeed.match.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.ComponentGodLikeRefreshEventHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.circle2025.fragment.CircleRedBookMatchFragment
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.MatchZoneSkinBinding
import com.netease.gl.compfeed.event.tab.UpdateNavBarImageEvent
import com.netease.gl.compfeed.event.tab.TabCheckoutEvent
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.FeedFragment
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.list.sub.ISupportPullFeedList
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ActivityResultEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AuthChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.BackgroundEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeResolver
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ForegroundEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.InitAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MatchSkinConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.home.helper.HomeTabHelper
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.compfeed.match.dialog.MatchGuideDialog
import com.netease.gl.compfeed.match.helper.MatchLogHelper
import com.netease.gl.compfeed.match.helper.MatchPopupRecorder
import com.netease.gl.compfeed.match.viewmodel.MatchZoneSkinViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.window.GLAdaptiveScrollLayout
import com.netease.gl.glbase.ui.window.GLPaneSpecModel
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.match.CarouselData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.servicefeed.feed.bean.match.MatchPopupConfig
import com.netease.gl.servicefeed.feed.bean.match.RankingInfo
import com.netease.gl.servicefeed.feed.bean.match.RankingRow
import com.netease.gl.serviceim.business.game.model.RoleEntity
import componentitem.EntryItem
import componentitem.HighlightFeedItem
import java.net.URLEncoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.router.GlRouter

/**
 * 赛事专区皮肤样式 Fragment。
 */
class MatchZoneSkinFragment : GLFragment(), CircleHeaderHost {

    // ---- ViewBinding ----
    private var _binding: MatchZoneSkinBinding? = null
    /**
     * Resolved lazily through getViewModel on first use. The observers in initViewModel and the
     * fetches in loadData share this instance.
     */
    private val viewModel: MatchZoneSkinViewModel by lazy { createMatchViewModel() }
    /**
     * squareId, subjectId, tabConfig and isStandalone are read once from the arguments that
     * newInstance puts in place. isStandalone is false when the argument is absent.
     */
    private val squareId: String? by lazy { arguments?.getString(KEY_SQUARE_ID) }
    private val subjectId: String? by lazy { arguments?.getString(KEY_MATCH_SUBJECT_ID) }
    private val tabConfig: AppConfigEntity? by lazy { arguments?.getParcelable<AppConfigEntity>("circle_tab_config") }
    private val isStandalone: Boolean by lazy { arguments?.getBoolean(KEY_STANDALONE) ?: false }

    // ---- Adapter ----
    private val compAdapter by lazy { CircleComponentAdapter(componentViewModel.getAdapterHost()) }

    // ---- ViewModel ----
    private val gameDetailViewModel: GameDetailViewModel by lazy { createGameDetailViewModel() }
    private val componentViewModel: CircleComponentViewModel by lazy {
        getViewModel(CircleComponentViewModel::class.java)
    }

    /**
     * Valid only between onCreateView and onDestroyView. Code that may run after the view is gone
     * (posted runnables, events) reads _binding instead.
     */
    private val binding: MatchZoneSkinBinding get() = _binding!!

    // ---- 状态 ----
    private var mCurrentNavBarImage: String? = null
    /**
     * Set once the dual feed module exposure has been logged, and cleared when the page is hidden,
     * so each visible period logs at most once.
     */
    private var mDynamicModuleExposed = false
    /**
     * True when the skin has a header image. updateHeaderSpacePlaceholder reserves header offset
     * space only while this is set.
     */
    private var mHeaderOffsetAllowed = false
    /**
     * mPopupRemainMs is the delay still owed before the popup. mPopupResumeAt is the
     * elapsedRealtime at which the current countdown started. pausePopupCountdown subtracts the
     * time between them.
     */
    private var mPopupJob: Job? = null
    private var mPopupRemainMs = 0L
    private var mPopupResumeAt = 0L
    /**
     * mPopupShown stops any further countdown in this instance once the popup has launched.
     * mPopupUrl stays null until a config with show = true and a non-blank url arrives.
     */
    private var mPopupShown = false
    private var mPopupUrl: String? = null
    /**
     * Kept so updateRightPanelMaskLayout can tell whether a mask exists, even when the layout is
     * recomputed later by a pane change.
     */
    private var mRightPanelMask: String? = null
    /**
     * Set only after a non-empty subject has loaded. The dual feed exposure check waits for it.
     */
    private var mSubjectDataReady = false
    /**
     * Holds a circle config that arrived before the skin config. onSkinConfigChanged consumes it
     * once.
     */
    private var pendingDualFeedConfig: AppConfigEntity? = null

    /**
     * The last nsRoot scrollY that was seen. onNsRootScrolled uses it to ignore tree scroll
     * callbacks in which nsRoot itself did not move.
     */
    private var lastNsRootScrollY = 0

    /**
     * These references are kept only so onDestroyView can detach the listeners and pending
     * runnables they belong to.
     */
    private var dualFeedRecyclerView: RecyclerView? = null
    private lateinit var cardLogScrollListener: CardLogScrollListener
    private var cpsScrollRestoreRunnable: Runnable? = null
    private var dualFeedGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * 列表数据提交后延迟 400ms 触发初始卡片曝光；持有单一实例，便于 removeCallbacks / postDelayed 配对。
     */
    private val initCardLogExposureTask = Runnable {
        // The guard is needed because cardLogScrollListener is only assigned in setupCompRecycler.
        if (::cardLogScrollListener.isInitialized) {
            cardLogScrollListener.initExposure()
        }
    }

    /**
     * Order matters here. Header, view model, visible holders and the card log listener are
     * notified first. Then the CPS state and popup countdown are updated. Finally the header
     * refresh and nav-bar work run when visible, or the guide timer is cancelled and the nav image
     * cleared when hidden.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        _binding?.headerLayout?.onVisibilityChanged(visible)
        viewModel.setPageVisible(visible)
        // 通知列表内各 Holder 可见性变化
        _binding?.compRecyclerView?.let { recyclerView ->
            if (recyclerView.childCount > 0) {
                // Only attached children are told about the change. Recycled or off-screen holders
                // are not.
                for (i in 0 until recyclerView.childCount) {
                    val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                    (holder as? IComponentItem)?.onPageVisibleChanged(visible)
                }
            }
        }
        cardLogScrollListener.setPageVisible(visible)

        // Clearing this on hide lets the global layout listener log the dual feed module again on
        // the next visible period.
        if (!visible) mDynamicModuleExposed = false

        // Any pending restore is dropped and the parent's CPS is forced back visible on both show
        // and hide. This way a scroll-triggered hide cannot outlast the page's visibility.
        clearCpsScrollRestore()
        findParentFeedFragment()?.setCpsVisible(true)

        if (visible) {
            viewModel.onPageVisible(subjectId)
            // Continues from the remaining delay. Pausing on hide means hidden time does not count
            // toward the popup delay.
            startPopupCountdown()
        } else {
            pausePopupCountdown()
        }

        // Only an embedded page announces the tab checkout. A standalone page has no enclosing
        // tab.
        if (!isStandalone) {
            EventBusHelper.post(TabCheckoutEvent(visible))
        }

        if (visible) {
            val isLivePlaying = _binding?.headerLayout?.isLivePlaying() == true
            // Passes whether the header's live view is playing, with force set to false, so the
            // view model decides whether a refresh is needed.
            viewModel.refreshMatchHeaderIfNeed(subjectId, false, isLivePlaying)
            // Posted to a later frame. setNavBarImage returns early unless isFragmentVisible is
            // true.
            _binding?.root?.post {
                setNavBarImage(mCurrentNavBarImage)
            }
        } else {
            cancelGuideJob()
            if (!isStandalone) {
                // The nav image is cleared for the host only while the activity is at least
                // RESUMED. When the activity itself is pausing, no clearing event is posted.
                activity?.lifecycle?.currentState?.let { state ->
                    if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                        EventBusHelper.post(UpdateNavBarImageEvent(null))
                    }
                }
            }
        }
    }

    /**
     * Built possibly before the subject has loaded, so a missing id or title falls back to
     * "-9999". updateLogParams later patches the contest name once it is known.
     */
    override fun buildPageInfo(): PageInfo {
        val entity = ComponentRegistry.getSquareService().getSquareCache().getSquareConfig(squareId)
        val param = MatchZonePageParam().apply {
            setCommunityId(squareId)
            setCommunityName(entity?.name)
            setContestId(subjectId ?: "-9999")
            setContestName(viewModel.title ?: "-9999")
            setTabName(tabConfig?.name)
        }
        return PageInfo(param)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MatchZoneSkinBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The setup steps run before initViewModel because its observers and the layout listener reach
     * into the views, adapter and listeners created here. updateDualFeedLayout does nothing until
     * setupDualFeed has set mDualFeedSetup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavBarPadding()
        setupAdaptiveScroll()
        setupLoadWidget()
        setupCompRecycler()
        setupHeaderAndSchedule()
        initComponentService()
        setupGuideDialogTrigger()
        initViewModel()
        updateDualFeedLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life and paired with the unregister in onDestroy, so
        // foreground, background and refresh events arrive even while the view is destroyed.
        EventBusHelper.register(this)
        // Feeds the component view model from the role and game LiveData, whichever
        // GameDetailViewModel was resolved.
        componentViewModel.bindRoleLiveData(gameDetailViewModel.getRoleLiveData())
        componentViewModel.bindGameLiveData(gameDetailViewModel.getGameLiveData())
        // A standalone page loads circle info, roles and tabs itself. An embedded page relies on
        // the shared view model its owner fills.
        if (isStandalone) {
            gameDetailViewModel.setPageExtras(
                CirclePageExtras.Params.create(squareId, "location_game_tab")
            )
            gameDetailViewModel.loadCircleInfo()
            gameDetailViewModel.loadRoleList()
            gameDetailViewModel.loadGameTabs(showLoading = false)
        }
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Each auth callback triggers a full reload and then tells the components whether auth is
        // on and whether it was switched.
        loadData()
        componentViewModel.dispatch(AuthChangeEvent(squareId, auth, isSwitchAuth))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // The popup coroutine lives in the view lifecycle scope. Cancelling here covers a job
        // still referenced after the view is gone.
        mPopupJob?.cancel()
    }

    /**
     * Detaches every listener added in setupAdaptiveScroll, initViewModel and setupDualFeed, and
     * resets the dual feed state so a new view builds it again. It also releases the header and
     * schedule and dismisses the guide dialog. _binding is cleared last because the earlier lines
     * read it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeOnVisibilityChangedListener(adaptiveVisibilityListener)
        _binding?.headerLayout?.removeOnLayoutChangeListener(adaptiveHeaderLayoutListener)
        _binding?.nsRoot?.viewTreeObserver?.removeOnScrollChangedListener(promotionBgScrollListener)
        _binding?.ivPromotionBg?.removeOnLayoutChangeListener(promotionBgLayoutListener)
        dualFeedRecyclerView?.removeOnScrollListener(dualFeedScrollListener)
        dualFeedGlobalLayoutListener?.let { _binding?.dualFeedLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        dualFeedGlobalLayoutListener = null
        dualFeedRecyclerView = null
        clearCpsScrollRestore()
        lastNsRootScrollY = 0
        mDualFeedSetup = false
        mDualFeedFragment = null
        _binding?.matchAdaptiveScroll?.setOnScrollLayoutChanged(null)
        _binding?.matchAdaptiveScroll?.setSecondaryScrollTarget(null)
        _binding?.headerLayout?.release()
        _binding?.matchScheduleSection?.release()
        mGuideDialog?.dismiss()
        mGuideDialog = null
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        componentViewModel.dispatch(ForegroundEvent)
        startPopupCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        componentViewModel.dispatch(BackgroundEvent)
        _binding?.headerLayout?.onAppBackground()
        pausePopupCountdown()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        // Events without a param map are ignored entirely, including the component forwarding at
        // the end.
        val params = event?.paramMap ?: return

        // The header is force-refreshed only when the event's matchId equals this page's
        // subjectId. A non-String matchId compares as null.
        if (event.updateMatch && params.containsKey("matchId")) {
            try {
                if (params["matchId"] as? String == subjectId) {
                    viewModel.refreshMatchHeaderIfNeed(subjectId, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 按 H5 通知的高度调整内容区
        if (event.updateWebViewWidthOrHeight && TextUtils.equals(
                event.paramMap?.get("pageType") as? String,
                "page/square"
            )
        ) {
            // The height is taken as dp and converted to px for the content layout. A value that
            // is not an Int (for example a Double from JSON) gives null, and the layout stays
            // unchanged.
            val height = event.paramMap?.get("height") as? Int
            if (height != null) {
                val heightPx = DisplayUtil.dp2px(context, height.toFloat())
                _binding?.contentLayout?.let { content ->
                    content.layoutParams?.height = heightPx
                    content.requestLayout()
                }
            }
        }

        // Every event with params reaches the component helper, whatever the branches above did.
        ComponentGodLikeRefreshEventHelper.onEvent(event, componentViewModel)
    }

    override fun provideGameDetailViewModel(): GameDetailViewModel = gameDetailViewModel
    override fun provideVideoTaskCircleHelper(): VideoTaskCircleHelper? = null

    // ---- 自适应布局 ----

    override fun getAdaptiveLayoutView(root: View): View? =
        root.findViewById<View?>(R.id.match_adaptive_scroll)

    /**
     * Each visibility change posts a scroll reset for the outer adaptive scroll.
     */
    private val adaptiveVisibilityListener = OnFragmentVisibilityChangedListener {
        Logger.info(TAG, "adaptive visibility=$it, correct")
        _binding?.let { b -> correctAdaptiveScrollOnEntry(b.matchAdaptiveScroll) }
    }

    /**
     * Only a real height change of the header recomputes the offset space and resets the outer
     * scroll. Pure moves are ignored.
     */
    private val adaptiveHeaderLayoutListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val height = bottom - top
            val oldHeight = oldBottom - oldTop
            if (height != oldHeight) {
                updateHeaderSpacePlaceholder()
                _binding?.let { b -> correctAdaptiveScrollOnEntry(b.matchAdaptiveScroll) }
            }
        }

    /**
     * Both panes need at least 320dp, have no gap and share width half and half. The outer scroll
     * delegates secondary scrolling to nsRoot. Every pane change runs onPaneLayoutChanged.
     */
    private fun setupAdaptiveScroll() {
        val scroll = binding.matchAdaptiveScroll
        scroll.apply {
            setPaneSpec(
                GLPaneSpecModel(
                    primaryMinWidthDp = PANE_PRIMARY_MIN_WIDTH_DP,
                    secondaryMinWidthDp = PANE_SECONDARY_MIN_WIDTH_DP,
                    gapDp = PANE_GAP_DP,
                    primaryWeight = PANE_PRIMARY_FRACTION
                )
            )
            setSecondaryScrollTarget { _binding?.nsRoot }
            setOnScrollLayoutChanged {
                onPaneLayoutChanged(scroll)
            }
        }
        // Both caches are reset so the first updateHeaderExpandState always reaches the header.
        // The first split report then only records a value and does not dismiss the guide dialog.
        mHeaderExpandState = null
        mLastPaneSplit = null
        updateHeaderExpandState()
        binding.headerLayout.setPlayerMargin(scroll.isSplit())
        updatePromotionBgLayout()
        updateRightPanelMaskLayout()
        addOnVisibilityChangedListener(adaptiveVisibilityListener)
        binding.headerLayout.addOnLayoutChangeListener(adaptiveHeaderLayoutListener)
        binding.nsRoot.viewTreeObserver.addOnScrollChangedListener(promotionBgScrollListener)
        binding.ivPromotionBg.addOnLayoutChangeListener(promotionBgLayoutListener)
    }

    /**
     * The header state and margin update first, so the placeholder and padding see the current
     * split. The split is recorded last but one, which dismisses the guide on a flip. Outer and
     * inner scroll are aligned last, after sizes have changed.
     */
    private fun onPaneLayoutChanged(scroll: GLAdaptiveScrollLayout) {
        updateHeaderExpandState()
        _binding?.headerLayout?.setPlayerMargin(scroll.isSplit())
        updateHeaderSpacePlaceholder()
        applyPaneSplitPadding(scroll.isSplit())
        updatePromotionBgLayout()
        updateRightPanelMaskLayout()
        updateDualFeedHeight()
        setMatchLastPaneSplit(scroll.isSplit())
        alignOuterScrollToInner()
    }

    /**
     * Split mode drops nsRoot's bottom padding. Single-pane mode reapplies the home-tab bottom
     * padding only when it is currently 0. Both checks avoid calling setPadding again when nothing
     * changes.
     */
    private fun applyPaneSplitPadding(split: Boolean) {
        val b = _binding ?: return
        if (split) {
            if (b.nsRoot.paddingBottom != 0) {
                b.nsRoot.setPadding(b.nsRoot.paddingLeft, b.nsRoot.paddingTop, b.nsRoot.paddingRight, 0)
            }
        } else if (b.nsRoot.paddingBottom == 0) {
            HomeTabHelper.applyBottomPadding(this, b.nsRoot)
        }
    }

    private fun correctAdaptiveScrollOnEntry(scroll: GLAdaptiveScrollLayout) {
        // Posted so it runs after layout. It skips when the header has no height yet or the outer
        // scroll is already at the top.
        scroll.post {
            val b = _binding ?: return@post
            if (b.headerLayout.height <= 0) return@post
            if (scroll.scrollY <= 0) return@post
            Logger.info(TAG, "correctAdaptiveScrollOnEntry: reset ${scroll.scrollY} -> 0")
            scroll.scrollTo(0, 0)
        }
    }

    private fun setupNavBarPadding() {
        // Only a standalone page draws its own nav bar. For example, a 24dp status bar at density
        // 3 gives 72 + 144 = 216px, used as scroll top padding, promotion background margin and
        // nav bar height.
        if (!isStandalone) return
        val topPadding = DisplayUtil.getStatusBarHeight(context) + DisplayUtil.dp2px(context, 48f)
        binding.matchAdaptiveScroll.setPadding(0, topPadding, 0, 0)
        (binding.ivPromotionBg.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = topPadding
            binding.ivPromotionBg.layoutParams = params
        }
        val navBarParams = binding.ivNavBarBg.layoutParams
        navBarParams.height = topPadding
        binding.ivNavBarBg.layoutParams = navBarParams
        binding.ivNavBarBg.visibility = View.VISIBLE
    }

    // ---- 滚动恢复 ----

    private fun alignOuterScrollToInner() {
        // When nsRoot is scrolled, the outer scroll is raised to at least the header height plus
        // its top margin. For example, header 600 + margin 100 with outer at 200 and inner at 50
        // scrolls outer to 700. An outer scroll already past that is left alone.
        val binding = _binding ?: return
        val scroll = binding.matchAdaptiveScroll
        val inner = binding.nsRoot.scrollY
        if (inner <= 0) return

        val headerTopOverlap = computeHeaderTopSpace()
        if (headerTopOverlap <= 0) return

        val outer = scroll.scrollY
        if (outer >= headerTopOverlap) return
        Logger.info(TAG, "alignOuterScrollToInner: $outer -> $headerTopOverlap (inner=$inner)")
        scroll.scrollTo(0, headerTopOverlap)
    }

    private fun clearCpsScrollRestore() {
        cpsScrollRestoreRunnable?.let { _binding?.nsRoot?.removeCallbacks(it) }
        cpsScrollRestoreRunnable = null
    }

    private fun onNsRootScrolled() {
        // The tree scroll callback fires for any scroll in the hierarchy. Only a changed nsRoot
        // scrollY, and only while visible, reschedules the CPS restore.
        if (!isFragmentVisible) return
        val ns = _binding?.nsRoot ?: return
        if (ns.scrollY == lastNsRootScrollY) return
        lastNsRootScrollY = ns.scrollY
        scheduleFeedScrollRestore()
    }

    // 滚动时隐藏父 FeedFragment 的 cps，停止滚动 800ms 后恢复
    private fun scheduleFeedScrollRestore() {
        // A debounce: every call hides the parent FeedFragment's CPS and replaces the pending
        // restore. The restore therefore runs 800ms after the last scroll. Without a parent
        // FeedFragment nothing is hidden.
        val nsRoot = _binding?.nsRoot ?: return
        val feedFragment = findParentFeedFragment() ?: return
        feedFragment.setCpsVisible(false)
        cpsScrollRestoreRunnable?.let { nsRoot.removeCallbacks(it) }
        val restore = Runnable {
            cpsScrollRestoreRunnable = null
            findParentFeedFragment()?.setCpsVisible(true)
        }
        cpsScrollRestoreRunnable = restore
        nsRoot.postDelayed(restore, 800L)
    }

    // ---- 核心初始化 ----

    private fun loadData() {
        val safeBinding = _binding ?: return
        // When NetworkUtil.o reports false, the widget shows state 16 and no fetch starts. The
        // retry action set in setupLoadWidget calls loadData again.
        if (!NetworkUtil.o(context)) {
            safeBinding.loadWidget.setState(16)
            return
        }
        // Shows loading (2) until onSubjectLoaded sets content (1) or empty (4).
        safeBinding.loadWidget.setState(2)

        viewModel.fetchMatchSubject(subjectId)
        viewModel.loadSchedule(subjectId)

        viewModel.loadModules(getModuleList())
        // Highlights are requested only when the tab config holds a video item. The item itself is
        // not passed on.
        getVideoList()?.let { viewModel.loadHighlights(subjectId) }
        componentViewModel.loadComponents(tabConfig, gameDetailViewModel.getCircleConfig())
    }

    private fun createMatchViewModel(): MatchZoneSkinViewModel = getViewModel(MatchZoneSkinViewModel::class.java)

    private fun setupLoadWidget() {
        // 状态值：1 内容、2 加载中、4 空态、8 系统繁忙、16 无网络
        val loadWidget = binding.loadWidget
        loadWidget.setStateImage(8, R.drawable.pic_byebye)
        loadWidget.setStateImage(16, R.drawable.pic_net_error)
        loadWidget.setStateImage(4, R.drawable.pic_nothing)
        loadWidget.setStateAction(8, R.string.retry)
        loadWidget.setStateAction(16, R.string.retry)
        loadWidget.setStateTip(16, R.string.not_net_tip)
        loadWidget.setStateTip(8, R.string.load_system_busy_retry)
        loadWidget.setStateTip(4, R.string.match_subject_nothing)
        loadWidget.setTextColor(ContextCompat.getColor(loadWidget.context, R.color.color_63636D))
        // Both retryable states, 8 and 16, share this action, which reruns the whole load.
        loadWidget.setOnActionClickedListener { loadData() }
    }

    private fun initComponentService() {
        ComponentRegistry.getFeedService().getComponentManager().init(context)
    }

    private fun setupCompRecycler() {
        // No item animator and recycling on detach. cardLogScrollListener is created before the
        // adapter is attached, so initCardLogExposureTask finds it initialised.
        binding.compRecyclerView.itemAnimator = null
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setRecycleChildrenOnDetach(true)
        binding.compRecyclerView.layoutManager = linearLayoutManager
        compAdapter.bind(this, componentViewModel, squareId)
        cardLogScrollListener = CardLogScrollListener(binding.compRecyclerView)
        binding.compRecyclerView.adapter = compAdapter
    }

    private fun setupHeaderAndSchedule() {
        binding.headerLayout.bindLifecycle(this)
        binding.matchScheduleSection.bindLifecycle(this)
        // The schedule section reads the header's current live on demand. A successful
        // subscription in the schedule is forwarded to the header.
        binding.matchScheduleSection.setCurrentLiveProvider {
            _binding?.headerLayout?.currentLive
        }
        binding.matchScheduleSection.setOnSubscribeSuccess { subject, info ->
            _binding?.headerLayout?.onScheduleSubscribed(subject, info)
        }
    }

    private fun setupGuideDialogTrigger() {
        Logger.debug(TAG, "setupGuideDialogTrigger: setting up touch listener")
        // 检查是否需要显示引导弹窗
        if (!mGuideDialogShown && MatchGuideDialog.checkNeedShow()) {
            // 启动60秒计时器
            cancelGuideJob()
            mGuideJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(60000L)
                showGuideDialog()
            }

            // 用户触摸时取消计时
            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    cancelGuideJob()
                }
                // Returning false lets the touch go on to its normal handling after the timer is
                // cancelled.
                false // 不消费事件，让正常的触摸处理继续工作
            }
        }
    }

    private fun initViewModel() {
        // The click and show callbacks are set before the LiveData observers, so a component list
        // that arrives immediately already has its handlers.
        componentViewModel.setOnHighlightItemClick(::openFeedItem)
        componentViewModel.setOnHighlightItemShow { item, position ->
            onHighlightItemShow(item, position)
        }
        componentViewModel.setOnHighlightMoreClick { openTabWebPage(it) }

        componentViewModel.setOnHighlightModuleShow { logHighlightExposure(it) }
        componentViewModel.setOnEntryMoreClick { onHeaderEntryClick(it) }
        componentViewModel.setOnEntryItemClick { item, model, position, current ->
            onCardItemClick(
                item,
                model,
                position,
                current
            )
        }
        componentViewModel.setOnRankingMoreClick { onRankingDetailClick(it) }
        componentViewModel.setOnRankingTabClick { r, item ->
            onRankingItemClick(
                r,
                item
            )
        }
        componentViewModel.setOnRankingRowClick { a, r, b -> onRankingRowClick(a, r, b) }
        componentViewModel.setOnRankingShow { r, a -> logTopThreeRanking(r, a) }
        componentViewModel.setOnEntryModuleShow { logCircleItems(it) }
        // ─── 角色 / 圈子配置 ─────────────────────────────────────────────────
        gameDetailViewModel.getRoleLiveData().observe(tryGetLifecycleOwner()) {
            onRoleChanged(
                it
            )
        }
        gameDetailViewModel.getCircleConfigLiveData()
            .observe(tryGetLifecycleOwner()) { onTabConfigUpdated(it) }
        // ─── LiveData 观察者 ──────────────────────────────────────────────────

        componentViewModel.getComponentList()
            .observe(tryGetLifecycleOwner()) {
                onCircleItemsChanged(
                    it
                )
            }
        viewModel.matchSubjectDataLd.observe(tryGetLifecycleOwner()) { onSubjectLoaded(it) }
        viewModel.scheduleListLd.observe(tryGetLifecycleOwner()) {
            onScheduleUpdated(it)
        }
        viewModel.liveListLd.observe(tryGetLifecycleOwner()) { onLiveListChanged(it) }

        viewModel.getSkinConfigLiveData().observe(tryGetLifecycleOwner()) {
            onSkinConfigChanged(
                it
            )
        }

        viewModel.getTabItemsMap().observe(tryGetLifecycleOwner()) {
            onTabItemsMapChanged(
                it
            )
        }

        viewModel.getCompList().observe(tryGetLifecycleOwner()) { onCompListChanged(it) }

        viewModel.getCarouselData().observe(tryGetLifecycleOwner()) { onCarouselDataChanged(it) }

        binding.headerLayout.setViewModelProvider(this)
        // Runs on every layout pass of the dual feed area. It logs the dynamic module once per
        // visible period, and only when the page is visible, the dual feed exists, the subject is
        // loaded, feed_list has items, and the list has a non-empty on-screen rect.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener addOnGlobalLayoutListener@{
            if (mDynamicModuleExposed) return@addOnGlobalLayoutListener
            if (!isFragmentVisible) return@addOnGlobalLayoutListener
            if (!mDualFeedSetup) return@addOnGlobalLayoutListener
            if (!mSubjectDataReady) return@addOnGlobalLayoutListener
            val recyclerView = binding.dualFeedContainer.findViewById<RecyclerView>(R.id.feed_list)
                ?: return@addOnGlobalLayoutListener
            val adapter = recyclerView.adapter ?: return@addOnGlobalLayoutListener
            if (adapter.itemCount == 0) return@addOnGlobalLayoutListener
            // 列表需在屏幕上有可见区域
            val rect = Rect()
            if (!recyclerView.getGlobalVisibleRect(rect)) return@addOnGlobalLayoutListener
            if (rect.height() == 0) return@addOnGlobalLayoutListener
            // 再判断标题是否在屏幕内可见（标题顶部 < 屏幕高度）
            val location = IntArray(2)
            binding.tvDualFeedTitle.getLocationOnScreen(location)
            // The title's screen y must be above the bottom edge of the screen.
            if (location[1] < DisplayUtil.getScreenHeight(context)) {
                mDynamicModuleExposed = true

                // The count reported is the adapter's full item count.
                val visibleCount = adapter.itemCount
                val moduleContent = MatchLogHelper.buildListContents(recyclerView)
                MatchLogHelper.logModuleExpose(
                    PageLogUtil.getPageParams(this@MatchZoneSkinFragment), buildModuleTypeParam("dynamic"),
                    subjectId,
                    viewModel.title,
                    visibleCount,
                    moduleContent
                )
            }
        }
        // Kept so onDestroyView can remove this exact listener instance.
        dualFeedGlobalLayoutListener = globalLayoutListener
        binding.dualFeedLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        viewModel.getPopupConfig().observe(tryGetLifecycleOwner()) { onPopupConfigChanged(it) }
    }

    // ---- 回调处理 ----

    private fun onHighlightItemShow(item: HighlightFeedItem, position: Int) {
        // Highlight items without a feed are not logged.
        val feed = item.feed ?: return
        MatchLogHelper.logHighlightItemShow(
            PageLogUtil.getPageParams(this),
            buildPageModuleType("highlight"),
            feed.id,
            feed.type.toString()
        )
    }

    private fun onHeaderEntryClick(cfg: AppConfigEntity?) {
        MatchLogHelper.logEntryClick(
            PageLogUtil.getPageName(this),
            "2",
            null,
            null
        )
        // The entry click is always logged. Navigation happens only when the config has a value,
        // which is used as a ulink.
        cfg?.value?.let { launchUlink(it) }
    }

    /** 角色变化时重新初始化组件 */
    private fun onRoleChanged(role: RoleEntity?) {
        // The role value itself is ignored. Any emission, null included, re-dispatches InitAction
        // to the components.
        componentViewModel.dispatch(InitAction)
    }

    /** 圈子配置更新：独立页时加载组件，皮肤配置就绪后搭建双流 */
    private fun onTabConfigUpdated(pair: Pair<AppConfigEntity?, List<AppConfigEntity>>?) {
        // A null pair or a null first element is ignored. A standalone page loads components here,
        // while an embedded page loads them in loadData.
        val outsideConfig = pair?.first ?: return
        if (isStandalone) {
            componentViewModel.loadComponents(tabConfig, outsideConfig)
        }
        // The dual feed needs the skin config to choose dark or light. Without it the config is
        // parked and onSkinConfigChanged builds the feed later.
        val matchCfg = viewModel.getSkinConfigLiveData().value
        if (matchCfg == null) {
            pendingDualFeedConfig = outsideConfig
            return
        }
        setupDualFeed(outsideConfig)
    }

    /** 组件列表变化：提交到列表并保持滚动位置 */
    private fun onCircleItemsChanged(list: List<Any>?) {
        if (!list.isNullOrEmpty()) {
            // Saving and restoring the layout manager state around submitList keeps the scroll
            // position. The 400ms exposure task is removed and posted again, so only the last
            // submit in a burst fires it.
            val state = binding.compRecyclerView.layoutManager?.onSaveInstanceState()
            compAdapter.submitList(list)
            if (state != null) {
                binding.compRecyclerView.layoutManager?.onRestoreInstanceState(state)
            }
            binding.compRecyclerView.visibility = View.VISIBLE
            binding.root.removeCallbacks(initCardLogExposureTask)
            binding.root.postDelayed(initCardLogExposureTask, 400L)
            return
        }
        // Null or empty hides the list with INVISIBLE, which keeps its space.
        binding.compRecyclerView.visibility = View.INVISIBLE
    }

    private fun onCompListChanged(list: List<AppConfigEntity>?) {
        // A null list is passed as empty, clearing the components' match list.
        componentViewModel.updateMatchCompList(list ?: emptyList(), tabConfig)
    }

    /** 皮肤配置下发 → UI 更新皮肤，并处理等待中的双流配置 */
    private fun onSkinConfigChanged(config: MatchSkinConfig?) {
        // postValue delivers the skin to components on a later main-thread pass. This fragment's
        // own UI is skinned right away.
        componentViewModel.getSkinConfig().postValue(config)
        applySkinConfig(config)
        // A pending circle config is used once and cleared before setupDualFeed, whose own guard
        // also stops a second setup.
        val pending = pendingDualFeedConfig
        if (pending != null) {
            pendingDualFeedConfig = null
            setupDualFeed(pending)
        }
    }

    /** 赛事专题配置下发 */
    private fun onSubjectLoaded(config: AppConfigEntity?) {
        // 配置为空、没有条目或 ViewModel 判定为空时显示空态
        val subjectList = config?.itemList
        val vmEmpty = viewModel.isEmpty()
        // Shows empty (4) when the config is null, has no items, or the view model reports empty.
        // Header and schedule are then not bound, and mSubjectDataReady stays false.
        if (subjectList.isNullOrEmpty() || vmEmpty) {
            Logger.warn(
                TAG,
                "showEmpty: subjectId=$subjectId, configNull=${config == null}, itemSize=${subjectList?.size}, vmEmpty=$vmEmpty"
            )
            binding.loadWidget.setState(4)
            return
        }

        binding.loadWidget.setState(1)

        // Header and schedule get the same subject id, title and contest time range.
        binding.headerLayout.bindSubject(
            subjectId,
            viewModel.title,
            viewModel.getContestStartTime(),
            viewModel.getContestEndTime()
        )
        binding.matchScheduleSection.bindSubject(
            subjectId,
            viewModel.title,
            viewModel.getContestStartTime(),
            viewModel.getContestEndTime()
        )

        updateLogParams()

        mSubjectDataReady = true
    }

    private fun updateLogParams() {
        (singlePageInfo?.param as? MatchZonePageParam)?.setContestName(
            viewModel.title ?: "-9999"
        )
        mDualFeedFragment?.videoParamLog?.setContestName(viewModel.title)
    }

    /** 弹窗配置下发：满足条件时开始倒计时 */
    private fun onPopupConfigChanged(config: MatchPopupConfig?) {
        // Guards: already shown in this instance, already recorded for this subject, show flag not
        // true, or blank url. delaySeconds null counts as 0 and negatives are clamped. For
        // example, 5 becomes 5000ms.
        if (mPopupShown) return
        if (MatchPopupRecorder.hasShown(subjectId)) return
        if (config?.show != true) return
        val url = config.url?.takeIf { it.isNotBlank() } ?: return
        mPopupUrl = url
        mPopupRemainMs = ((config.delaySeconds ?: 0).coerceAtLeast(0) * 1000L)
        startPopupCountdown()
    }

    private fun startPopupCountdown() {
        // Starts only with a url, only while visible, and only when no countdown is running. The
        // start time is recorded for pausePopupCountdown.
        if (mPopupShown) return
        val url = mPopupUrl ?: return
        if (!isFragmentVisible) return
        if (mPopupJob?.isActive == true) return
        mPopupResumeAt = SystemClock.elapsedRealtime()
        mPopupJob = viewLifecycleOwner.lifecycleScope.launch {
            if (mPopupRemainMs > 0) delay(mPopupRemainMs)
            mPopupRemainMs = 0
            val ctx = context ?: return@launch
            // mPopupShown and the recorder are set before the popup opens. MatchPopupRecorder
            // keeps the subject from showing again through onPopupConfigChanged.
            mPopupShown = true
            MatchPopupRecorder.markShown(subjectId)
            ComponentRegistry.getWebService().getPopupLauncher().showPopup(ctx, url)
            viewModel.markPopupShown(subjectId)
        }
    }

    private fun pausePopupCountdown() {
        // Cancels a running countdown and keeps the rest. For example, 5000ms remaining paused
        // after 1800ms leaves 3200ms for the next start. A finished or missing job changes
        // nothing.
        val job = mPopupJob ?: return
        if (!job.isActive) return
        job.cancel()
        val elapsed = SystemClock.elapsedRealtime() - mPopupResumeAt
        mPopupRemainMs = (mPopupRemainMs - elapsed).coerceAtLeast(0L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        componentViewModel.dispatch(
            ActivityResultEvent(
                requestCode,
                resultCode,
                data
            )
        )
    }

    /** 赛程数据下发 */
    private fun onScheduleUpdated(pair: kotlin.Pair<List<ContestScheduleInfo>?, Int>) {
        // A null schedule list is ignored. The second value goes to the schedule section only, and
        // the header gets just the groups.
        val groups = pair.first ?: return
        binding.matchScheduleSection.setScheduleList(
            groups,
            pair.second.toInt()
        )
        binding.headerLayout.setScheduleList(groups)
    }

    /** 直播列表下发 */
    private fun onLiveListChanged(list: List<CCLiveEntity>?) {
        binding.headerLayout.setLiveList(list)
    }

    /** 轮播图数据下发 */
    private fun onCarouselDataChanged(data: CarouselData?) {
        // The logo is read from the view model at carousel time, not from the carousel data.
        binding.headerLayout.setContestLogo(
            viewModel.getContestInfo()?.logo
        )
        binding.headerLayout.setCarouselData(data)
    }

    private fun onTabItemsMapChanged(map: Map<Int, List<AppConfigEntity>>?) {
        // Each tab's list is capped at its first 10 entries, so 14 entries become 10. A null map
        // becomes an empty map.
        val limitedMap = map?.mapValues { it.value.take(10) } ?: emptyMap()
        componentViewModel.updateTabItems(limitedMap, tabConfig)
    }

    // ---- 皮肤配置应用 ----

    /** 应用皮肤配置 */
    private fun applySkinConfig(config: MatchSkinConfig?) {
        // The schedule is skinned first. A page background colour that Color.parseColor rejects is
        // silently skipped, which leaves the previous background.
        config ?: return
        val theme = config.theme
        val header = config.topImageConfig
        val page = config.pageConfig
        Logger.debug(
            "MatchZoneSkin",
            "applySkinConfig: themeColor=${theme?.themeColor}, topImage=${header?.topImage}, pageBgColor=${page?.bgColor}"
        )

        binding.matchScheduleSection.applySkin(config)

        // 页面背景色
        page?.bgColor?.let { hex ->
            try {
                val color = Color.parseColor(hex)
                binding.root.setBackgroundColor(color)
            } catch (_: Exception) {
            }
        }

        // Only a non-empty header image allows the header offset space. The placeholder is
        // recomputed immediately.
        val hasSkinImage = !theme?.headerImage.isNullOrEmpty()
        mHeaderOffsetAllowed = hasSkinImage
        updateHeaderSpacePlaceholder()

        // 活动推广背景图
        updatePromotionBgImage(page?.promotionBg)

        setNavBarImage(page?.navBarImage)

        // 右侧面板蒙版
        applyRightPanelMask(theme?.rightPanelMask)
    }

    /**
     * 加载活动推广背景图，URL 为空时清空。
     */
    private fun updatePromotionBgImage(imageUrl: String?) {
        val b = _binding ?: return
        // A null or empty url clears any previously loaded promotion image.
        if (imageUrl.isNullOrEmpty()) {
            b.ivPromotionBg.setImageDrawable(null)
            return
        }
        ImageLoader.with(b.ivPromotionBg).load(imageUrl).into(b.ivPromotionBg)
    }

    /**
     * 更新活动推广背景图 ImageView 的宽高与平移。
     * 分栏时宽度取主栏宽度，否则铺满；高度按图片原始宽高比计算，未分栏时随滚动上移。
     */
    private fun updatePromotionBgLayout() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Height keeps the image ratio through a Long
        // product to avoid Int overflow. For example, width 1080 with a 750x1200 drawable gives
        // 1728. Without a width or drawable, the height wraps.
        val b = _binding ?: return
        val scroll = b.matchAdaptiveScroll
        val view = b.ivPromotionBg
        val targetWidth = if (scroll.isSplit()) {
            scroll.paneLayout?.primaryPane?.width ?: -1
        } else -1

        val width = if (targetWidth > 0) targetWidth else view.width
        val height = run presetHeight@{
            if (width <= 0) return@presetHeight -2
            val drawableWidth = view.drawable?.intrinsicWidth ?: 0
            val drawableHeight = view.drawable?.intrinsicHeight ?: 0
            if (drawableWidth <= 0 || drawableHeight <= 0) return@presetHeight -2
            (width.toLong() * drawableHeight / drawableWidth).toInt()
        }
        // Layout params are reassigned only when a value differs, so repeated scroll callbacks do
        // not request layout.
        val sizeChanged = view.layoutParams.width != targetWidth || view.layoutParams.height != height
        if (sizeChanged) {
            view.layoutParams.width = targetWidth
            view.layoutParams.height = height
            view.layoutParams = view.layoutParams
        }

        // In single-pane mode the image moves up by the combined outer and inner scroll. In split
        // mode it stays put.
        view.translationY = run {
            val split = scroll.isSplit()
            if (split) return@run 0f
            (scroll.scrollY + b.nsRoot.scrollY).toFloat().let { -it }
        }
    }

    private fun applyRightPanelMask(mask: String?) {
        // Stored before the binding check, so a later layout update still knows a mask was set.
        mRightPanelMask = mask
        val b = _binding ?: return

        b.ivRightPanelMask.let { ivRightPanelMask ->
            if (mask.isNullOrEmpty()) {
                ivRightPanelMask.setImageDrawable(null)
            } else if (mask.startsWith("#")) {
                ivRightPanelMask.setImageDrawable(buildVerticalFadeDrawable(mask))
            } else {
                ImageLoader.with(ivRightPanelMask).load(mask).into(ivRightPanelMask)
            }
        }

        updateRightPanelMaskLayout()
    }

    private fun updateRightPanelMaskLayout() {
        val b = _binding ?: return
        val mask = b.ivRightPanelMask
        val scroll = b.matchAdaptiveScroll

        val hasMask = mRightPanelMask.isNullOrEmpty().not()
        // The mask takes the secondary pane's width only in split mode with a mask set. Otherwise
        // the width is 0, and width 0 means GONE.
        val targetWidth = if (scroll.isSplit() && hasMask) {
            scroll.paneLayout?.secondaryPane?.width ?: 0
        } else {
            0
        }

        if (mask.layoutParams.width != targetWidth) {
            mask.layoutParams.width = targetWidth
            mask.layoutParams = mask.layoutParams
        }

        val visibility = if (targetWidth > 0) View.VISIBLE else View.GONE
        if (mask.visibility != visibility) {
            mask.visibility = visibility
        }
    }

    /**
     * Registered on nsRoot's tree observer, so it fires for scrolls anywhere in that tree. It
     * keeps the promotion image offset in step and feeds the CPS debounce.
     */
    private val promotionBgScrollListener = ViewTreeObserver.OnScrollChangedListener {
        updatePromotionBgLayout()
        onNsRootScrolled()
    }

    private val promotionBgLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updatePromotionBgLayout()
    }

    /**
     * Fades from the parsed colour at the top to the same colour with the alpha byte cleared at
     * the bottom. For example, #FF3366 goes from 0xFFFF3366 to 0x00FF3366. An unparsable string
     * gives null, so the mask stays empty.
     */
    private fun buildVerticalFadeDrawable(colorStr: String): GradientDrawable? = try {
        val pureColor = Color.parseColor(colorStr)
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(pureColor, pureColor and 0x00FFFFFF)
        )
    } catch (_: Exception) {
        Logger.error(TAG, "buildVerticalFadeDrawable: 色值解析失败 $colorStr")
        null
    }

    // ---- 工具方法 ----
    private fun computeHeaderTopSpace(): Int {
        // The header height plus its top margin, or 0 without a binding.
        val root = _binding ?: return 0
        val headerMargin = (root.headerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        return root.headerLayout.height + headerMargin
    }

    // 头部偏移按 402dp 宽对应 130dp 等比换算
    private fun computeHeaderOffsetPx(b: MatchZoneSkinBinding): Int {
        // Uses the header's width, falling back to the primary pane width. For example, 1080px at
        // density 3 is 360dp, which scales to about 116.4dp and then back to px.
        val headerWidth = b.headerLayout.width.takeIf { it > 0 }
        val paneWidth = b.matchAdaptiveScroll.paneLayout?.primaryPane?.width
        val widthPx = headerWidth ?: paneWidth ?: 0
        if (widthPx <= 0) return 0
        val widthDp = widthPx / resources.displayMetrics.density
        return DisplayUtil.dp2px(context, widthDp / 402f * 130f)
    }

    private fun updateHeaderSpacePlaceholder() {
        val b = _binding ?: return
        // The space goes to the header's top margin once the header has height, and to the
        // placeholder before that, never to both.
        val spaceHeight = if (mHeaderOffsetAllowed) computeHeaderOffsetPx(b) else 0
        val headerVisible = b.headerLayout.height > 0
        updateHeaderTopMargin(if (spaceHeight > 0 && headerVisible) spaceHeight else 0)
        val placeholderHeight = if (spaceHeight > 0 && !headerVisible) spaceHeight else 0
        if (b.headerSpacePlaceholder.layoutParams.height != placeholderHeight) {
            b.headerSpacePlaceholder.layoutParams.height = placeholderHeight
            b.headerSpacePlaceholder.layoutParams = b.headerSpacePlaceholder.layoutParams
        }
    }

    private var mLastPaneSplit: Boolean? = null
    private fun setMatchLastPaneSplit(split: Boolean) {
        // The first report only records a value. A later flip between split and single dismisses
        // any open guide dialog.
        val prev = mLastPaneSplit
        mLastPaneSplit = split
        if (prev == null || prev == split) return
        mGuideDialog?.dismiss()
    }

    private var mHeaderExpandState: Boolean? = null
    private fun updateHeaderExpandState() {
        val b = _binding ?: return
        val scroll = b.matchAdaptiveScroll
        val headerHeight = b.headerLayout.height
        // In split mode, or before the header has height, the header counts as expanded. Otherwise
        // it is expanded while outer scrollY is below the header height. The header is notified
        // only on a change.
        val expanded = if (!scroll.isSplit() && headerHeight > 0) {
            scroll.scrollY < headerHeight
        } else {
            true
        }
        if (mHeaderExpandState == expanded) return
        mHeaderExpandState = expanded
        b.headerLayout.setExpanded(expanded)
    }

    private fun updateHeaderTopMargin(spaceHeight: Int) {
        // Returns early when the margin is unchanged, to avoid another layout request.
        val params = binding.headerLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin == spaceHeight) return
        params.topMargin = spaceHeight
        binding.headerLayout.layoutParams = params
    }

    // ---- 引导弹窗逻辑 ----

    private var mGuideJob: Job? = null
    /**
     * Never reset, so the guide dialog shows at most once per fragment instance.
     */
    private var mGuideDialogShown = false
    private fun cancelGuideJob() {
        mGuideJob?.cancel()
    }

    private var mGuideDialog: MatchGuideDialog? = null
    private fun clickCcLiveView() {
        // Used as the dialog's action, forwarding the guide tap to the header's live view.
        _binding?.headerLayout?.getCCLiveView()?.performClick()
    }

    private fun showGuideDialog() {
        // Not shown in split mode, or when there is no live view or highlight rect. The shown flag
        // is set only after these checks pass, so a skipped attempt leaves the flag unset.
        if (mGuideDialogShown) return
        val b = _binding ?: return
        if (b.matchAdaptiveScroll.isSplit()) return
        val ccLiveView = b.headerLayout.getCCLiveView() ?: return
        val targetRect = MatchGuideDialog.getHighlightRect(ccLiveView) ?: return
        val ctx = context ?: return
        val currentLive = b.headerLayout.currentLive
        mGuideDialogShown = true
        MatchLogHelper.logGuideShow(
            currentLive?.ccUid,
            currentLive?.ccId,
            currentLive?.roomId,
            currentLive?.channelId
        )
        val dialog = MatchGuideDialog(ctx, targetRect) { clickCcLiveView() }
        dialog.show()
        mGuideDialog = dialog
    }

    private fun onCardItemClick(
        data: AppConfigEntity?,
        item: EntryItem,
        position: Int,
        isCircle: Boolean
    ) {
        // Circle entries log type "1" and other entries "3". The logged index is 1-based, so
        // position 0 logs "1".
        val type = if (isCircle) "1" else "3"
        val index = (position + 1).toString()
        MatchLogHelper.logEntryClick(PageLogUtil.getPageName(this), type, index, item.name)
        item.ulink?.let { launchUlink(it) }
    }

    private fun onRankingDetailClick(data: RankingInfo?) {
        // Rank detail logs type "4". Row clicks log "1", and both open the web page with the tab's
        // mode and id. Tab clicks log "3" and do not navigate.
        MatchLogHelper.logRankingClick(
            PageLogUtil.getPageName(this),
            "4",
            data?.tabName
        )
        launchWebPage(
            data?.tabName,
            data?.currentModeUuid,
            data?.tabId
        )
    }

    private fun onRankingItemClick(data: AppConfigEntity?, item: RankingInfo) {
        MatchLogHelper.logRankingClick(
            PageLogUtil.getPageName(this),
            "3",
            item.tabName
        )
    }

    private fun onRankingRowClick(data: RankingInfo?, position: Int, item: RankingRow?) {
        MatchLogHelper.logRankingClick(
            PageLogUtil.getPageName(this),
            "1",
            data?.tabName
        )
        launchWebPage(
            data?.tabName,
            data?.currentModeUuid,
            data?.tabId
        )
    }

    private fun logTopThreeRanking(data: AppConfigEntity?, item: RankingInfo?) {
        // Keys are "位置1" to "位置3" over at most the first three rows, with null names as "". For
        // example, rows A and B give {"位置1":"A","位置2":"B"}.
        val top = item?.rows.orEmpty().take(3).mapIndexed { index, row ->
            kotlin.Pair("位置${index + 1}", row.name.orEmpty())
        }
        val modelValue = JsonUtil.toJson(top.toMap())
        MatchLogHelper.logRankingExpose(
            PageLogUtil.getPageName(this),
            item?.tabName,
            modelValue
        )
    }

    private fun logHighlightExposure(data: AppConfigEntity?) {
        // Highlight items without a feed are dropped before both the content and the count are
        // built.
        val dataList =
            componentViewModel.getHighlightItems(data?.id).mapNotNull { it.feed }
        val moduleContent = MatchLogHelper.buildFeedContents(dataList)
        MatchLogHelper.logModuleExpose(
            PageLogUtil.getPageParams(this),
            buildModuleTypeParam("highlight"),
            subjectId,
            viewModel.title,
            dataList.size,
            moduleContent
        )
    }

    private fun logCircleItems(items: List<EntryItem>) {
        // Names are logged as a JSON array, with null names as empty strings.
        MatchLogHelper.logEntryExpose(
            PageLogUtil.getPageName(this),
            JsonUtil.toJson(items.map { it.name.orEmpty() })
        )
    }

    /**
     * Keeps items whose item type helper returns 176, ordered by id. A null config or item list
     * gives an empty list.
     */
    private fun getModuleList() =
        tabConfig?.itemList?.filterNotNull()
            ?.filter { ComponentRegistry.getCircleService().getItemTypeHelper().getItemType(it) == 176 }
            ?.sortedBy { it.id }
            ?: emptyList()

    /**
     * The first item whose type resolves to 3013, or null. loadData uses it only to decide whether
     * highlights load.
     */
    private fun getVideoList(): AppConfigEntity? = tabConfig?.itemList?.filterNotNull()?.firstOrNull {
        ComponentTypeResolver.resolve(
            it.type
        ) == 3013
    }

    private fun launchUlink(ulink: String) {
        // A fragment without a context logs and drops the link instead of routing.
        val ctx = context ?: run {
            Logger.error(TAG, "launchUlink: context is null, abort, ulink=$ulink")
            return
        }
        Logger.debug(TAG, "launchUlink: $ulink")
        GlRouter.getInstance().handle(ctx, Uri.parse(ulink))
    }

    private fun openFeedItem(highlightConfig: AppConfigEntity?, item: HighlightFeedItem) {
        val feed = item.feed ?: return
        // Feeds whose type is not 3 open the detail page without click logging. Type 3 logs the
        // click and opens the single-feed video stream, using the feed's own square id when it has
        // one.
        if (feed.type != 3) {
            FeedDetailActivityVM.start(requireContext(), feed)
        } else {
            val feedSquareId = feed.squareId ?: squareId
            val feedPageLoc = highlightConfig?.value
            MatchLogHelper.logHighlightItemClick(
                PageLogUtil.getPageParams(this),
                buildPageModuleType("highlight"),
                feed.id,
                feed.type.toString()
            )
            val entity =
                ComponentRegistry.getSquareService().getSquareCache().getGameConfig(feedSquareId)
            val videoParamLog = VideoParamLog().apply {
                setSituation("圈子页")
                setFirstVideoEntrance("赛事页")
                setSecondVideoEntrance("赛事集锦")
                setContestId(subjectId)
                setContestName(viewModel.title)
            }
            GlVideoStreamActivityV2.Builder()
                .setFeed(feed)
                .setSingleFeed(true)
                .setPageLoc(feedPageLoc)
                .setPageParams(PageLogUtil.getPageParams(this))
                .setAutoPlay(true)
                .setSquareId(feedSquareId)
                .setGameTag(entity?.tag)
                .setFromCircle(true)
                .setVideoParamLog(videoParamLog)
                .start(requireContext())
        }
    }

    /** 打开赛事 H5 页面，标签名为空时使用默认集锦标题 */
    private fun openTabWebPage(data: AppConfigEntity?) {
        MatchLogHelper.logHighlightMoreClick(PageLogUtil.getPageName(this))
        // A null or blank config name falls back to the highlight title string.
        val tabName = data?.name?.takeIf { it.isNotBlank() } ?: getString(R.string.match_highlight_title)
        launchWebPage(tabName)
    }

    // ---- H5 容器启动 ----

    private fun launchWebPage(
        tabName: String?,
        currentModeUuid: String? = null,
        tabId: String? = null
    ) {
        val isTest = ComponentRegistry.getAppService().buildConfigHelper().isTest()
        // The base is chosen by the test-build flag. A null squareId appends nothing after its
        // key, while a null subjectId is appended as "null" by StringBuilder. Optional values are
        // added URL-encoded only when non-blank.
        val url = buildString {
            append(if (isTest) "https://dev.web.example/match-zone" else "https://web.example/match-zone")
            append("/?squareId=")
            append(squareId ?: "")
            append("&topicId=")
            append(subjectId)
            append("&wvFullScreen=true")
            append("&wvStatusBarStyle=white")
            if (!tabName.isNullOrBlank()) {
                append("&tabName=")
                append(URLEncoder.encode(tabName, "UTF-8"))
            }
            if (!currentModeUuid.isNullOrBlank()) {
                append("&currentModeUuid=")
                append(URLEncoder.encode(currentModeUuid, "UTF-8"))
            }
            if (!tabId.isNullOrBlank()) {
                append("&tabId=")
                append(URLEncoder.encode(tabId, "UTF-8"))
            }
        }
        WebComponentLaunchUtil.launch(context, url)
    }

    private fun appendPageParam(key: String, value: String): String {
        // Reparses the current page param JSON and adds one property. Each call builds a fresh
        // string and leaves the page param itself unchanged.
        val root = JsonParser.parseString(singlePageInfo.param.toJsonString()).asJsonObject
        root.addProperty(key, value)
        return root.toString()
    }

    private fun buildModuleTypeParam(moduleType: String) = appendPageParam("module_type", moduleType)

    private fun buildPageModuleType(moduleType: String) = appendPageParam("match_page_module_type", moduleType)

    private fun setNavBarImage(imageUrl: String?) {
        // Stored before the visibility check, so fragmentVisibleChange can replay the latest image
        // when the page shows again.
        mCurrentNavBarImage = imageUrl
        if (!isFragmentVisible) return
        // A standalone page paints its own nav bar background, using the default drawable when the
        // url is empty, and posts no event.
        if (isStandalone) {
            val state = _binding ?: return
            if (imageUrl.isNullOrEmpty()) {
                state.ivNavBarBg.setImageResource(R.drawable.bg_match_zone_nav_default)
            } else {
                ImageLoader.with(state.ivNavBarBg).load(imageUrl).into(state.ivNavBarBg)
            }
            return
        }
        // An embedded page asks the host through an event. The default drawable is sent only when
        // the url is empty, otherwise 0. coverSecondTab comes from the nearest
        // CircleRedBookMatchFragment ancestor and defaults to false.
        val coverSecondTab = findParentCircleRedBookFragment()?.isCoverSecondTab() ?: false
        val defaultImageRes = if (imageUrl.isNullOrEmpty()) R.drawable.bg_match_zone_nav_default else 0
        Logger.debug(
            "MatchZoneSkin",
            "setNavBarImage: imageUrl=$imageUrl, coverSecondTab=$coverSecondTab, defaultImageRes=$defaultImageRes"
        )
        EventBusHelper.post(
            UpdateNavBarImageEvent(
                imageUrl = imageUrl,
                coverSecondTab = coverSecondTab,
                defaultImageRes = defaultImageRes
            )
        )
    }

    private fun findParentCircleRedBookFragment(): CircleRedBookMatchFragment? {
        // Walks up parentFragment to the nearest matching ancestor, or null at the top.
        var parent = parentFragment
        while (parent != null) {
            if (parent is CircleRedBookMatchFragment) return parent
            parent = parent.parentFragment
        }
        return null
    }

    private fun findParentFeedFragment(): FeedFragment? {
        // Walks up parentFragment to the nearest matching ancestor, or null at the top.
        var parent = parentFragment
        while (parent != null) {
            if (parent is FeedFragment) return parent
            parent = parent.parentFragment
        }
        return null
    }

    // ---- 双流 Fragment ----

    private val dualFeedScrollListener = object : RecyclerView.OnScrollListener() {
        // Every scroll of the dual feed list restarts the CPS hide-and-restore debounce.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scheduleFeedScrollRestore()
        }
    }

    private fun createGameDetailViewModel(): GameDetailViewModel {
        ICircleTabOwner.findOrNull(this)?.gameDetailViewModel()?.let { return it }
        return getViewModel(GameDetailViewModel::class.java)
    }

    /**
     * 双流容器高度设为 nsRoot 可视高度（去掉上下 padding），nsRoot 未布局时取屏幕高度。
     */
    private fun updateDualFeedHeight() {
        // For example, an nsRoot height of 2000 with top padding 0 and bottom padding 150 gives
        // 1850. The result is clamped at 0 and applied only on a change.
        if (!mDualFeedSetup) return
        val b = _binding ?: return
        val viewportH = b.nsRoot.height.takeIf { it > 0 }
            ?: DisplayUtil.getScreenHeight(context)
        val h = (viewportH - b.nsRoot.paddingTop - b.nsRoot.paddingBottom).coerceAtLeast(0)
        val lp = b.dualFeedContainer.layoutParams ?: return
        if (lp.height != h) {
            lp.height = h
            b.dualFeedContainer.layoutParams = lp
        }
    }

    private var mDualFeedSetup = false
    private var mDualFeedDark = false
    private var mDualFeedFragment: FeedCommissionFragment? = null

    private fun setupDualFeed(circleConfig: AppConfigEntity?) {
        // Runs at most once per view and needs a tab item of type 62 with a non-empty value. Dark
        // mode is read from the skin, which is why the skin config must exist first.
        if (mDualFeedSetup) return
        if (circleConfig == null) return
        val tab = tabConfig ?: return
        val items = tab.itemList ?: return
        val pushFeed =
            items.firstOrNull { ComponentRegistry.getCircleService().getItemTypeHelper().getItemType(it) == 62 }
                ?: return
        val streamInfo = pushFeed.value?.takeIf { it.isNotEmpty() } ?: return

        mDualFeedDark = isDarkThemeColor()

        // Set before updateDualFeedLayout, which returns early while it is false.
        mDualFeedSetup = true

        updateDualFeedLayout()

        val fragment = FeedCommissionFragment.newInstanceFull(
            pushFeed,
            circleConfig,
            streamInfo,
            1,
            1,
            true,
            mDualFeedDark
        )
        fragment.setPageKey("231")
        fragment.setDarkMode(mDualFeedDark)
        (fragment as ISupportPullFeedList).setPullRefreshEnabled(false)
        val videoParamLog = VideoParamLog().apply {
            setSituation("圈子页")
            setFirstVideoEntrance("赛事页")
            setSecondVideoEntrance("赛事动态")
            setContestId(subjectId)
            setContestName(viewModel.title)
        }
        fragment.videoParamLog = videoParamLog
        fragment.videoStreamInfo = streamInfo

        mDualFeedFragment = fragment

        // executePendingTransactions makes the child's singlePageInfo available for the param copy
        // below.
        childFragmentManager.beginTransaction()
            .replace(R.id.dual_feed_container, fragment)
            .commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()

        // 子页面沿用当前页的打点参数
        fragment.singlePageInfo?.let { pageInfo ->
            pageInfo.fromCopyActivity = true
            // The child's param becomes a fixed JSON snapshot of its current param under the same
            // key, so later changes to the original do not reach the child.
            val json = pageInfo.param.toJsonString()
            val key = (pageInfo.param as Param).key
            pageInfo.param = object : Param(key) {
                override fun toJsonString(): String = json
            }
        }

        // Posted because the child's feed_list is only present after its view has been laid out.
        binding.dualFeedContainer.post {
            val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.feed_list) ?: return@post
            recyclerView.addOnScrollListener(dualFeedScrollListener)
            dualFeedRecyclerView = recyclerView
        }
    }

    /**
     * 按深浅色设置双流区域背景与标题颜色，并更新容器高度。
     */
    private fun updateDualFeedLayout() {
        // Nothing happens until setupDualFeed has run. A dark skin gives a transparent background
        // with white title text, and a light skin gives the dual feed top drawable with black
        // text.
        if (!mDualFeedSetup) return
        binding.dualFeedLayout.visibility = View.VISIBLE
        if (mDualFeedDark) {
            binding.dualFeedLayout.setBackgroundResource(android.R.color.transparent)
            binding.tvDualFeedTitle.setTextColor(Color.WHITE)
        } else {
            binding.dualFeedLayout.setBackgroundResource(R.drawable.bg_match_zone_dual_feed_top)
            binding.tvDualFeedTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_000000
                )
            )
        }
        updateDualFeedHeight()
    }

    // 页面背景色亮度低于 0.5 视为深色
    private fun isDarkThemeColor(): Boolean {
        // Uses weighted RGB luminance. For example, #333333 gives 0.2, which is dark, and #FFFFFF
        // gives 1.0, which is light. A missing or unparsable colour counts as light.
        val colorStr = viewModel.getSkinConfigLiveData().value?.pageConfig?.bgColor ?: return false
        return try {
            val color = Color.parseColor(colorStr)
            val luminance = (0.299f * Color.red(color) +
                    0.587f * Color.green(color) +
                    0.114f * Color.blue(color)) / 255f
            luminance < 0.5f
        } catch (_: Exception) {
            false
        }
    }

    companion object {
        private const val TAG = "MatchZoneSkinFragment"
        private const val TAG_MATCH_ZONE = "tag_match_zone_skin"
        private const val KEY_MATCH_SUBJECT_ID = "match_subject_id"
        private const val KEY_SQUARE_ID = "square_id"
        private const val KEY_STANDALONE = "standalone"

        private const val PANE_PRIMARY_FRACTION = 0.5f
        private const val PANE_PRIMARY_MIN_WIDTH_DP = 320f
        private const val PANE_SECONDARY_MIN_WIDTH_DP = 320f
        private const val PANE_GAP_DP = 0f

        fun newInstance(
            matchId: String?,
            squareId: String?,
            tabConfig: AppConfigEntity?,
            standalone: Boolean = false
        ): MatchZoneSkinFragment {
            // Puts the match id, square id, tab config and standalone flag into the arguments,
            // which are then read by the lazy properties.
            val f = MatchZoneSkinFragment()
            f.arguments = Bundle().apply {
                putString(KEY_MATCH_SUBJECT_ID, matchId)
                putString(KEY_SQUARE_ID, squareId)
                putParcelable("circle_tab_config", tabConfig)
                putBoolean(KEY_STANDALONE, standalone)
            }
            return f
        }
    }

    /**
     * Page parameters for logging. The fields are set once in buildPageInfo, and the contest name
     * is set again by updateLogParams.
     */
    class MatchZonePageParam :
        Param("231") {
        private var community_id: String? = null
        private var community_name: String? = null
        private var contest_id: String? = null
        private var contest_name: String? = null
        private var tab_name: String? = null

        fun setCommunityId(communityId: String?) {
            community_id = communityId
        }

        fun setCommunityName(communityName: String?) {
            community_name = communityName
        }

        fun setContestId(contestId: String?) {
            contest_id = contestId
        }

        fun setContestName(contestName: String?) {
            contest_name = contestName
        }

        fun setTabName(tabName: String?) {
            tab_name = tabName
        }
    }
}
