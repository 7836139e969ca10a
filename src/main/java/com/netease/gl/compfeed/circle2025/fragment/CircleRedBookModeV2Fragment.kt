/*
 * Builds a circle page from three parts: a top tool area rendered in a LynxView, a custom tab
 * strip, and a ViewPager of child feed fragments inside a pull-to-refresh layout. LiveData from
 * GameDetailViewModel drives setup: tab data builds the adapter and tab icons, top config builds
 * the Lynx tool view, and AI task state shows or hides the post status bar. A refresh flows from
 * the refresh layout into handleRefresh, then to the current child's refresh(). A
 * CommunityRefreshEvent ends it through finishRefresh, and a 300 ms fallback ends it when the
 * child is not a FeedListCallback. A set of boolean flags tracks top-pull progress; the scroll
 * listener, interceptor and refresh handlers share these flags and forward them to the parent's
 * TopPullGestureHost. EventBus is registered in onActivityCreated and unregistered in
 * onDestroyView.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.post.ai.AiTaskInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.TimingHandler.ExtraTimingInfo
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.CircleParam
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.interfaces.TopRefreshHost
import com.netease.gl.compfeed.circle2025.ad.AdRefreshEvent
import com.netease.gl.compfeed.circle2025.adapter.CircleRedBookModeAdapter
import com.netease.gl.compfeed.circle2025.discuss.DiscussTabHost
import com.netease.gl.compfeed.circle2025.view.RedBookModeCustomTabView
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.FragmentCircleRedBookModeV2LayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedV2Fragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.post.FeedDraftMapper
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.event.FeedDraftEvent
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.ui.window.AdaptiveWindowState
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.CircleSecondTabCheckEvent
import com.netease.gl.service.base.event.tab.CircleTopTabTransferEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import event.CommunityRefreshEvent
import event.FeedVisibilityEvent
import event.RefreshEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 红书模式圈子页 Fragment：顶部工具区 + 多 Tab 的 ViewPager。
 */
class CircleRedBookModeV2Fragment : GLFragment(), CircleHeaderHost, TopRefreshHost, DiscussTabHost {

    /**
     * Assigned in onCreateView; members that may run before that check isInitialized, and the rest
     * assume the view exists.
     */
    private lateinit var binding: FragmentCircleRedBookModeV2LayoutBinding
    /**
     * Resolved once on first use; null when ICircleTabOwner.findOrNull finds no host, in which case
     * the view model falls back to this fragment's own.
     */
    private val circleOwner: ICircleTabOwner? by lazy {
        ICircleTabOwner.findOrNull(this)
    }
    /**
     * Prefers the host's shared view model so sibling fragments see the same data; because it is
     * lazy, the choice is fixed at first access.
     */
    private val viewModel: GameDetailViewModel by lazy {
        circleOwner?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
    }

    /** 当前 square id，由 newInstance 传入 arguments。 */
    private val squareId: String by lazy {
        // Falls back to an empty string when arguments are missing or newInstance was given a null
        // id, so the event filters compare against that empty value.
        arguments?.getString("square_id") ?: ""
    }

    /** 当前 Tab 配置，由 newInstance 传入 arguments。 */
    private val tabConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable("circle_tab_config")
    }

    /** ViewPager 适配器。 */
    private var fragmentAdapter: CircleRedBookModeAdapter? = null

    /**
     * Set once the first type-6 RefreshEvent has been settled, either by the user or
     * programmatically; later programmatic events skip the ad check.
     */
    private var initialProgrammaticRefreshHandled = false
    /**
     * True while the first programmatic refresh waits for the top-pull host to stop observing ad
     * refresh; AdRefreshEvent or becoming visible retries it through triggerInitialRefresh.
     */
    private var initialProgrammaticRefreshPending = false
    /**
     * Flipped by the first tab data; before that, sticky tab events only store their id in
     * selectedTab instead of moving the pager.
     */
    private var isTabInit = false
    /**
     * Tab id waiting for the adapter; consumed and cleared by restoreSelectedTab.
     */
    private var selectedTab: String? = null
    /**
     * Created once per view by setupTopConfigView and destroyed in onDestroyView; its presence
     * also changes the header bottom padding.
     */
    private var topConfigView: LynxView? = null
    /**
     * Full payload last rendered into topConfigView, kept so a width change can patch
     * visibleItemCount in place.
     */
    private var topConfigData: JsonObject? = null
    /**
     * Either 3 or 4, chosen by window width in onAdaptiveLayoutChanged.
     */
    private var toolVisibleCards = TOOL_VISIBLE_CARDS_DEFAULT
    /**
     * Current downward pull in pixels, written by the scroll listener and the interceptor and
     * reset to 0 when a refresh starts; finishRefresh and the refresh arrow read it.
     */
    private var topPullDistancePx = 0f
    /**
     * Read by handleRefresh to treat a non-pull refresh as a programmatic top-pull refresh; the
     * shown code only ever clears it.
     */
    private var pendingTopPullProgrammaticRefreshVisual = false
    /**
     * True while a user pull refresh is running and the host allowed it; finishRefresh then
     * completes it through completeManualRefresh.
     */
    private var topPullManualRefreshVisualActive = false
    /**
     * True from the start of a programmatic top-pull refresh until finishTopPullVisual; while set,
     * the normal arrow stays hidden.
     */
    private var topPullProgrammaticRefreshVisualActive = false
    /**
     * True after a programmatic refresh finished while the page was still pulled down; the scroll
     * listener ends the visual once the distance returns to 0.
     */
    private var topPullProgrammaticRefreshResetSettling = false
    /**
     * Set by the interceptor on release so the scroll listener only syncs distance, instead of
     * reporting a new pull, until the header has settled back to 0.
     */
    private var topPullReleaseSettling = false
    /**
     * Records a user refresh that arrived while another refresh was running, so the
     * CommunityRefreshEvent handler can act on it after the current one ends.
     */
    private var pendingUserRefreshAfterCurrent = false
    /**
     * Fallback that ends a refresh when no child will report completion; it checks view so it does
     * nothing after the view is gone.
     */
    private val stopRefreshFallbackTask = Runnable {
        if (view != null) {
            finishRefresh()
        }
    }

    /**
     * EXPANDED_MIN_WIDTH_DP is the width at which the tool area switches from 3 to 4 visible
     * cards.
     */
    companion object {
        private const val ARG_NEED_BOTTOM_MARGIN = "arg_need_bottom_margin"
        private const val CONTENT_TAG = "content_fragment_tag"
        private const val HEADER_TAG = "header_fragment_tag"
        private const val EXPANDED_MIN_WIDTH_DP = 600f
        private const val TOOL_VISIBLE_CARDS_DEFAULT = 3
        private const val TOOL_VISIBLE_CARDS_EXPANDED = 4

        /**
         * The argument keys written here must match those read by the lazy squareId and tabConfig
         * properties.
         */
        fun newInstance(
            tabConfig: AppConfigEntity?,
            squareId: String?,
            needBottomMargin: Boolean,
        ): CircleRedBookModeV2Fragment {
            return CircleRedBookModeV2Fragment().apply {
                arguments = Bundle().apply {
                    putString("square_id", squareId)
                    putParcelable("circle_tab_config", tabConfig)
                    putBoolean(ARG_NEED_BOTTOM_MARGIN, needBottomMargin)
                }
            }
        }
    }

    /** 10dp 像素值，首次使用时计算。 */
    private val dp10: Int by lazy { DisplayUtil.dp2px(context, 10f) }

    /** 20dp 像素值，首次使用时计算。 */
    private val dp20: Int by lazy { DisplayUtil.dp2px(context, 20f) }

    /** 顶部 padding（48dp）。 */
    private val mTopPadding: Int by lazy { DisplayUtil.dp2px(context, 48f) }

    /**
     * Exposes the same instance chosen by the viewModel property, whether host-shared or local.
     */
    override fun getGameDetailViewModel(): GameDetailViewModel = viewModel

    /**
     * This page never supplies a video task helper.
     */
    override fun getVideoTaskHelper(): VideoTaskCircleHelper? = null

    /** 当前展示的子 Fragment。 */
    val currentFragment: Fragment?
        get() {
            // Returns null until the adapter exists; reads binding without a guard, so callers
            // must run after onCreateView.
            val currentItem = binding.viewpager.currentItem
            return fragmentAdapter?.getFragment(currentItem)
        }

    /** 当前 Tab 的配置实体。 */
    val currentTabEntity: AppConfigEntity?
        get() = if (::binding.isInitialized) {
            // Guarded because callers may ask before the view is created.
            fragmentAdapter?.getTabConfig(binding.viewpager.currentItem)
        } else {
            null
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_circle_red_book_mode_v2_layout, container, false
        )
        return binding.root
    }

    /**
     * Wires page changes, tab clicks, refresh callbacks and the pull gesture, then sizes the
     * header for the status bar.
     */
    override fun initView() {
        super.initView()

        // ViewPager 页面切换监听
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // On each page switch, a refresh running on the old page is completed and reset, and a
            // queued user refresh is dropped, so no state carries over to the new tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val feedFragment = fragmentAdapter?.getFragment(position) as? CircleDualColumFeedV2Fragment
                // Collapsing on pull is allowed only when the new page is a dual-column feed whose
                // content scroll matches; other pages pass false.
                setTabLayoutCanCollapse(feedFragment?.getContentScrollMatched() == true)
                pendingUserRefreshAfterCurrent = false
                binding.refreshLayout.stopRefresh()
                binding.refreshLayout.hideHeader()
                reportTabSelected(position)
            }
        })

        // 下拉刷新
        binding.refreshLayout.refreshListener = ::handleRefresh

        // Tab 展开/折叠缩放监听：控制 ViewPager 是否可左右滑动
        binding.refreshLayout.tabExpandScaleListener = { scale ->
            binding.viewpager.setSlideAble(scale > 0.6f)
        }
        // Needs binding ready because it sets padding and the arrow base offset.
        initStatusBarHeight()
    }

    /**
     * pull is true for a user drag and false for a programmatic start. In both cases the pull
     * distance is reset and the current child is asked to refresh. When the child cannot refresh,
     * a 300 ms fallback closes the spinner instead.
     */
    private fun handleRefresh(pull: Boolean) {
        val programmatic = !pull && pendingTopPullProgrammaticRefreshVisual
        // The arrow is redrawn with the distance as it stood on release; only then are the pending
        // flag and distance cleared.
        updateRefreshHead()
        pendingTopPullProgrammaticRefreshVisual = false
        topPullDistancePx = 0f
        val f = currentFragment
        if (f is FeedListCallback) {
            f.refresh()
        } else {
            // Removing first keeps a single fallback pending, even when refreshes start in quick
            // succession.
            binding.refreshLayout.removeCallbacks(stopRefreshFallbackTask)
            binding.refreshLayout.postDelayed(stopRefreshFallbackTask, 300L)
        }
    }


    // 设置下拉时能否伸缩折叠
    fun setTabLayoutCanCollapse(canCollapse: Boolean) {
        binding.refreshLayout.setTabLayoutCanCollapse(canCollapse)
    }

    /**
     * EventBus registration here pairs with unregistration in onDestroyView; initViewModel
     * observes with viewLifecycleOwner, so the view must already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBusHelper.register(this)
        initViewModel()
    }

    /**
     * A width of 720 dp gives 4 cards and 599 dp gives 3. Nothing happens when the count is
     * unchanged. When the Lynx view or its data is not built yet, only the field changes, and
     * setupTopConfigView picks it up later.
     */
    override fun onAdaptiveLayoutChanged(state: AdaptiveWindowState) {
        val nextVisibleCards = if (state.widthDp >= EXPANDED_MIN_WIDTH_DP) {
            TOOL_VISIBLE_CARDS_EXPANDED
        } else {
            TOOL_VISIBLE_CARDS_DEFAULT
        }
        if (nextVisibleCards == toolVisibleCards) return
        toolVisibleCards = nextVisibleCards
        val view = topConfigView ?: return
        val data = topConfigData ?: return
        // Both the stored payload and the live view receive the new count, so a later full
        // re-render keeps it.
        data.addProperty("visibleItemCount", nextVisibleCards)
        view.updateData(JsonObject().apply {
            addProperty("visibleItemCount", nextVisibleCards)
        }.toString())
    }

    /**
     * The parent may refresh on any visibility change; the deferred initial refresh is retried
     * only when the page becomes visible.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            triggerInitialRefresh()
        }
    }

    /**
     * 数据 ViewModel 初始化及 LiveData 监听。
     */
    private fun initViewModel() {
        // 设置当前 Tab 配置
        tabConfig?.let { viewModel.checkTopConfigV2(it) }
        // Tab 数据加载完成后初始化 ViewPager 和 Tab 图标
        viewModel.redBookCircleTabParamsLd.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // Null data is ignored, so an empty emission neither clears tabs nor marks them ready.
            val topTabEntity = data.config
            val childList = data.subTabList
            val adapter = fragmentAdapter
            // The pager and icons are rebuilt when no adapter exists yet or when isNeedUpdateTabConfig
            // returns true; otherwise the existing adapter is kept.
            if (adapter == null || adapter.isNeedUpdateTabConfig(childList ?: emptyList())) {
                // 初始化 ViewPager 页面
                setupTabAdapter(topTabEntity, childList)
                // 构建 Tab 自定义图标
                buildTabIcon(data.config, data.subTabList)
            }
            // Called on every emission, but it acts only on the first one.
            restoreSelectedTab()
        }
        // An explicit Observer is used so it can remove itself. Removal happens on the first
        // emission after the tool view exists, and that emission is still handled and re-renders
        // into the existing view.
        viewModel.topConfigLiveData().observe(viewLifecycleOwner, object : Observer<Pair<AppConfigEntity?, List<AppConfigEntity>>> {
            override fun onChanged(topConfigListPair: Pair<AppConfigEntity?, List<AppConfigEntity>>) {
                if (topConfigView != null) {
                    viewModel.topConfigLiveData().removeObserver(this)
                }
                val config = topConfigListPair.first
                val topConfig = topConfigListPair.second
                // The config's ext string must parse to a JSON array; a missing, malformed or
                // non-array value becomes null through runCatching.
                val topConfigJson: JsonArray? = runCatching {
                    val ext = config?.extString
                    if (ext != null) JsonParser().parse(ext).asJsonArray else null
                }.getOrNull()

                // The tool view is built only when both the theme array and the entry list are
                // non-empty; the padding is updated in either case.
                if (topConfigJson != null && topConfigJson.size() > 0 && topConfig.isNotEmpty()) {
                    updateHeaderPadding()
                } else {
                    updateHeaderPadding()
                }
            }
        })
        //发帖状态
        MultiAiImageTaskManager.latestMinimizedTaskSnapshotLd().observe(viewLifecycleOwner) { stateHolder ->
            val state = stateHolder?.stateWrap?.state
            if (stateHolder != null &&
                state != null &&
                state != AiTaskState.STATE_IMG_READY &&
                state != AiTaskState.STATE_FAIL &&
                state != AiTaskState.STATE_FINISH
            ) {
                showPostTopStatus(stateHolder.taskInfo)
            } else {
                hidePostTopStatus()
            }
        }
    }


    override fun onDestroyView() {
        // The Lynx view and its payload are released and cleared, so the next onCreateView builds
        // fresh ones.
        topConfigView = null
        topConfigData = null
        // The fallback and all listeners are detached before the binding's view goes away, so no
        // callback runs against a dead view.
        binding.refreshLayout.removeCallbacks(stopRefreshFallbackTask)
        super.onDestroyView()
        // Unregistered after super, matching the registration in onActivityCreated.
        EventBusHelper.unregister(this)
    }

    /**
     * A null list leaves the current adapter in place. Each call makes a new adapter bound to
     * childFragmentManager. The double-column flag is true when the rule set returns 131 for this
     * tab config.
     */
    private fun setupTabAdapter(tabEntity: AppConfigEntity?, childList: List<AppConfigEntity>?) {
        if (childList == null) return

        fragmentAdapter = CircleRedBookModeAdapter(
            childFragmentManager,
            tabEntity,
            squareId,
            childList,
            true,
        )
        binding.viewpager.adapter = fragmentAdapter
        binding.customTabLayout.setupWithViewPager(binding.viewpager)
    }

    /**
     * 构建 Tab 自定义图标。
     */
    private fun buildTabIcon(tabEntity: AppConfigEntity?, childList: List<AppConfigEntity>?) {
        // Runs on lifecycleScope and returns with no tab entity or list. List index i is matched
        // to the tab at the same position, and getTabAt yields null past tabCount. Discuss tabs,
        // tabs without an icon and tabs that already have a custom view are skipped.
        if (tabEntity == null || childList == null) return
        lifecycleScope.launch {
            childList.forEachIndexed { i, it ->
                if (!it.icon.isNullOrBlank()) {
                    val tab = getTabAt(i)
                    if (tab != null && tab.customView == null) {
                        val customTabView = RedBookModeCustomTabView(requireContext()).apply {
                            setTabIcon(it.icon)
                            bindTabLayout(binding.customTabLayout)
                            clipChildren = false
                        }
                        // Clipping is off on both the tab and its view so the icon can draw
                        // outside its bounds.
                        (tab.rootView as ViewGroup).clipChildren = false
                        tab.setCustomView(customTabView, null)
                        // Sizes are set after setCustomView, when layout params exist; ?. skips
                        // them if none were assigned.
                        customTabView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        customTabView.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
            // A single tab or none hides the strip; otherwise icons are refreshed after layout.
            if (childList.size <= 1) {
                binding.customTabLayout.visibility = View.GONE
            } else {
                binding.customTabLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns null for an index at or past the tab count, for example index 3 when there are 3
     * tabs.
     */
    private fun getTabAt(index: Int): CustomTabLayout.Tab? {
        if (index >= binding.customTabLayout.tabCount) {
            return null
        }
        return binding.customTabLayout.getTabAt(index)
    }

    override fun refreshDiscussTabs() {
    }

    /**
     * Runs once. A stored tab id moves the pager to its adapter index, or 0 when there is no
     * adapter, and is then cleared.
     */
    private fun restoreSelectedTab() {
        if (isTabInit) return
        // 在 Tab 数据加载之后恢复特定 Tab
        isTabInit = true
        selectedTab?.takeIf { it.isNotEmpty() }?.let {
            val position = fragmentAdapter?.findSelectedTabPosition(it) ?: 0
            binding.viewpager.currentItem = position
            selectedTab = null
        }
    }

    /**
     * The square name is null when the repository has no entity for squareId. Feed mode and tab
     * name fall back to empty strings.
     */
    override fun buildPageInfo(): PageInfo {
        val squareEntity = ComponentRegistry.services().repository().findById(squareId)
        val pageInfoBuilder = CircleParam("16", squareId, squareEntity?.name)
        pageInfoBuilder.pageType = "new"
        pageInfoBuilder.tabName = "社区"
        pageInfoBuilder.recommendStreamStyle = "双列"
        val feedMode = squareEntity?.getExt()?.homeFeedMode?.toString() ?: ""
        pageInfoBuilder.homeFeedMode = feedMode
        val tabName = fragmentAdapter?.getTabConfig(binding.viewpager.currentItem)?.name ?: ""
        pageInfoBuilder.subTabName = tabName
        pageInfoBuilder.pageStruc = "5"
        return PageInfo(pageInfoBuilder)
    }

    /** 帖子发帖状态变化。 */
    override fun onFeedPostStatusEvent(event: FeedDraftEvent?) {
        if (event == null) return
        // When the event carries no entity, one is built from the event itself.
        val feedEntity = event.data ?: FeedDraftMapper.toDraftEntity(event)
        binding.postTopStatusLayout.onPostFeedStatus(
            feedEntity,
            event.status,
            event.message,
            this,
        )
    }

    /**
     * Does nothing before the view exists, during a refresh, without an adapter, or when the
     * default index is negative. It jumps without animation, then asks that page to refresh once
     * the switch has been posted.
     */
    fun scrollToDefaultTab() {
        if (!isAdded || view == null || !::binding.isInitialized) {
            return
        }
        if (binding.refreshLayout.isRefreshing()) {
            return
        }
        val adapter = fragmentAdapter ?: return
        val defaultIndex = adapter.findDualFeedPosition()
        if (defaultIndex < 0) {
            return
        }
        binding.viewpager.setCurrentItem(defaultIndex, false)
        binding.viewpager.post {
            (adapter.getFragment(defaultIndex) as? CircleDualColumFeedV2Fragment)?.refreshOnBack()
        }
    }

    /**
     * Safe to call before onCreateView; it returns false then.
     */
    fun isRefreshingState(): Boolean {
        return ::binding.isInitialized && binding.refreshLayout.isRefreshing()
    }

    /**
     * Ends the running refresh; the event is ignored when nothing is refreshing. When a user
     * refresh was queued meanwhile, a new refresh is posted, but only if the page is still
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommunityRefreshEvent) {
        if (!binding.refreshLayout.isRefreshing()) {
            return
        }
        val shouldRefreshAfterCurrent = pendingUserRefreshAfterCurrent
        pendingUserRefreshAfterCurrent = false
        finishRefresh()
        if (!shouldRefreshAfterCurrent) {
            return
        }
        binding.refreshLayout.post {
            if (!isFragmentVisible) {
                return@post
            }
            handleRefresh(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        if (event.type != 6 || !isFragmentVisible) {
            return
        }
        when {
            event.byUser -> {
                initialProgrammaticRefreshPending = false
                initialProgrammaticRefreshHandled = true
            }

            !initialProgrammaticRefreshHandled -> {
                initialProgrammaticRefreshHandled = true
            }
        }
        if (event.byUser && binding.refreshLayout.isRefreshing()) {
            pendingUserRefreshAfterCurrent = true
            return
        }
        binding.refreshLayout.startRefresh()
    }

    /**
     * Acts only for this square and only while an initial refresh is deferred.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdRefreshEvent) {
        if (event.squareId != squareId || !initialProgrammaticRefreshPending) {
            return
        }
        triggerInitialRefresh()
    }

    /** 顶部 Tab 切换事件。 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: CircleTopTabTransferEvent) {
        if (TextUtils.equals(squareId, event.squareId)) {
            EventBusHelper.removeSticky(CircleTopTabTransferEvent::class.java)
            val topTab = event.topTabId
            if (topTab != null) {
                if (isTabInit) {
                    val index = fragmentAdapter?.findSelectedTabPosition(topTab) ?: 0
                    binding.viewpager.setCurrentItem(index)
                } else {
                    selectedTab = topTab
                }
            }
        }
    }

    /** 指定二级 Tab id 后进入。 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: CircleSecondTabCheckEvent) {
        if (TextUtils.equals(squareId, event.squareId) && event.topTabId == tabConfig?.id) {
            EventBusHelper.removeSticky(CircleSecondTabCheckEvent::class.java)
            val secondTabId = event.secondTabId
            if (secondTabId != null) {
                if (isTabInit) {
                    val index = fragmentAdapter?.findSelectedTabPosition(secondTabId) ?: 0
                    binding.viewpager.setCurrentItem(index)
                } else {
                    selectedTab = secondTabId
                }
            }
        }
    }

    /**
     * The pending flag is cleared both before and in finally, so the flag and the arrow are reset
     * even if stopRefresh throws.
     */
    private fun stopRefreshLayout() {
        pendingTopPullProgrammaticRefreshVisual = false
        try {
            binding.refreshLayout.stopRefresh()
        } finally {
            pendingTopPullProgrammaticRefreshVisual = false
            updateRefreshHead()
        }
    }

    /**
     * Cancels the fallback first. A manual refresh is completed through the host. Otherwise the
     * programmatic visual ends now when the distance is 0. With a distance of 80 px, it enters
     * reset settling and the scroll listener ends it at 0.
     */
    private fun finishRefresh() {
        binding.refreshLayout.removeCallbacks(stopRefreshFallbackTask)
        if (topPullManualRefreshVisualActive) {
            topPullManualRefreshVisualActive = false
            binding.refreshLayout.stopRefresh()
        } else {
            topPullProgrammaticRefreshResetSettling = topPullDistancePx > 0f
            binding.refreshLayout.stopRefresh()
            if (topPullDistancePx <= 0f) {
                topPullProgrammaticRefreshResetSettling = false
                finishTopPullVisual()
            }
        }
        updateRefreshHead()
    }

    private fun finishTopPullVisual() {
        topPullProgrammaticRefreshVisualActive = false
    }

    /**
     * Returns unless a deferred refresh exists and the page is visible, and keeps waiting while
     * the host still observes ad refresh. After marking the refresh handled, it calls
     * stopRefreshLayout only when nothing is refreshing.
     */
    private fun triggerInitialRefresh() {
        if (!initialProgrammaticRefreshPending || !isFragmentVisible) {
            return
        }
        initialProgrammaticRefreshPending = false
        initialProgrammaticRefreshHandled = true
        if (!binding.refreshLayout.isRefreshing()) {
            stopRefreshLayout()
        }
    }

    /**
     * Keeps the plain head transparent and redraws the top arrow for the current distance.
     */
    private fun updateRefreshHead() {
        binding.refreshHead.alpha = 0f
    }


    /**
     * The top padding is the status bar height plus 48 dp. The arrow base sits one arrow height
     * above that, so at drag 0 it ends where the tabs begin. Any exception is caught, leaving the
     * earlier padding and offset.
     */
    private fun initStatusBarHeight() {
        try {
            val statusBarHeight = StatusBarView.getStatusBarHeight(context) + mTopPadding
            binding.llLayoutRoot.setPadding(0, statusBarHeight, 0, 0)

            val lp = binding.vTabMask.layoutParams
            // The tab mask covers the same height as the top padding.
            lp.height = statusBarHeight
            binding.vTabMask.layoutParams = lp
        } catch (e: Exception) {
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so the sizes are measured after the new configuration has been applied.
        binding.root.post {
            initStatusBarHeight()
        }
    }

    /**
     * Arrow base offset set by initStatusBarHeight; it is 0 until that runs.
     */
    private var topRefreshArrowBaseY = 0f

    /** 根据顶部工具区与 Tab 的可见性更新 header 底部间距。 */
    fun updateHeaderPadding() {
        // No tool view and no tabs gives 20 dp; a tool view without tabs gives 10 dp; visible tabs
        // give 0. The refresh layout is relaid out afterwards to pick up the header change.
        val hasTopConfig = topConfigView != null
        val tabVisible = binding.customTabLayout.visibility == View.VISIBLE
        val bottomPadding = if (!hasTopConfig && !tabVisible) {
            dp20
        } else if (hasTopConfig && !tabVisible) {
            dp10
        } else {
            0
        }
        binding.headerLayout.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Posts whether the selected page has scrolled; a page that is not a FeedListCallback is
     * reported as not scrolled.
     */
    fun reportTabSelected(position: Int) {
        val fragment = fragmentAdapter?.getFragment(position)
        if (fragment is FeedListCallback) {
            EventBusHelper.post(FeedVisibilityEvent(fragment.isScrolled(), "square"))
        } else {
            EventBusHelper.post(FeedVisibilityEvent(false, "square"))
        }
    }

    /**
     * 显示发帖状态顶部条。
     */
    fun showPostTopStatus(aiTaskInfo: AiTaskInfo?) {
        binding.postTopStatusLayout.onAiGenerateStatus(aiTaskInfo, this)
    }

    /** 隐藏发帖状态顶部条。 */
    fun hidePostTopStatus() {
        binding.postTopStatusLayout.onClearAiGenerateStatus()
    }

    /**
     * Resets the status bar instead of only hiding it.
     */
    fun clearPostTopStatus() {
        binding.postTopStatusLayout.onClearStatus()
    }

}
