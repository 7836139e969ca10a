/*
 * Builds a circle's welfare-mode home page: a header child fragment and a dual-column feed child
 * fragment, with a RecyclerView of components fed by WelfareComponentViewModel.
 * GameDetailViewModel is taken from the owning circle tab when one is found, else created for this
 * fragment. It supplies config, role, widget config and new-task LiveData. onCreate hands role and
 * VIP LiveData to the component view model, and initView, on its first pass, adds the child
 * fragments, wires the RecyclerView and starts the observers. Zipped config data loads components
 * only for this square. AI image snapshots and draft events drive the post status bar, and
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.netease.gl.compfeed.circle.fragment

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.CircleHeaderHost
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.interfaces.TopRefreshHost
import com.netease.gl.compfeed.circle.view.SquareHomeWelfareWidgetLayout
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AuthChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentAdapter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.IComponentItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.WelfareComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.post.FeedDraftMapper
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.feed.post.view.PostNormalModeStatusLayout
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.event.FeedDraftEvent
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import circleevent.FeedModeEvent
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.MinimizedTaskSnapshot
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import androidx.lifecycle.LiveData
import event.CommunityRefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as header host, feed-list callback and top-refresh host for its children, exposing the
 * shared GameDetailViewModel and video task helper through the overrides below.
 */
class CircleHomeWelfareModeFragment : GLFragment(), CircleHeaderHost, FeedListCallback, TopRefreshHost {

    /**
     * Resolved on first access and then cached, including a null result, so an owner found later
     * is never picked up.
     */
    private val circleOwner: ICircleTabOwner? by lazy {
        resolveCircleOwner()
    }

    /**
     * The JvmName keeps this property's generated getter from clashing with the
     * getGameDetailViewModel() override, which returns it.
     */
    @get:JvmName("lazyGameDetailViewModel")
    private val gameDetailViewModel: GameDetailViewModel by lazy {
        resolveGameDetailViewModel()
    }

    @get:JvmName("lazyVideoTaskHelper")
    private val videoTaskHelper: VideoTaskCircleHelper? by lazy {
        findVideoTaskHelper()
    }

    /**
     * Read once from the "square_id" argument, and used as the key for child fragments, requests
     * and the square match in refreshCircleInfo.
     */
    private val squareId: String by lazy {
        resolveSquareId()
    }
    private var rootView: View? = null

    /**
     * Runs on the main thread; onDestroy removes every pending post, including margin updates and
     * scroll-log runnables.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set in setupRecyclerView. onVisibilityChanged and ScrollLogRunnable read it, so they need
     * that setup to have run first.
     */
    private lateinit var cardLogScrollListener: CardLogScrollListener

    private val componentViewModel: WelfareComponentViewModel by lazy {
        createComponentViewModel()
    }

    /**
     * The adapter's view-type mode is fixed when it is created, and creating it also forces
     * componentViewModel into existence.
     */
    private val compAdapter: CircleComponentAdapter by lazy {
        createCompAdapter()
    }

    /**
     * Both views are looked up once, when the root view is first inflated, and stay bound to that
     * cached root.
     */
    private lateinit var homeLayout: SquareHomeWelfareWidgetLayout
    private lateinit var postStatusLayout: PostNormalModeStatusLayout

    /**
     * Holds the last background applied by applyAppConfig; hasTopBanner reads it.
     */
    private var topBanner: String? = null

    private fun resolveCircleOwner(): ICircleTabOwner? = ICircleTabOwner.findOrNull(this)

    private fun resolveGameDetailViewModel(): GameDetailViewModel {
        // Prefers the owner's view model so the tab and this page share state, falling back to one
        // scoped to this fragment.
        return circleOwner?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java)
    }

    private fun findVideoTaskHelper(): VideoTaskCircleHelper? = circleOwner?.getVideoTaskCircleHelper()

    private fun createComponentViewModel(): WelfareComponentViewModel = getViewModel(WelfareComponentViewModel::class.java)

    private fun createCompAdapter(): CircleComponentAdapter = CircleComponentAdapter(componentViewModel.isViewTypeWithPosMode())

    private fun resolveSquareId(): String = arguments?.getString("square_id") ?: ""

    override fun getGameDetailViewModel(): GameDetailViewModel {
        return gameDetailViewModel
    }

    override fun getVideoTaskHelper(): VideoTaskCircleHelper? {
        return videoTaskHelper
    }

    override fun initView() {
        super.initView()
        // Child fragments, the adapter and the observers are set up only once. The two layout
        // listeners below sit outside the guard and are reassigned on every call.
        if (!initedView) {
            this.initChildFragments()
            this.setupRecyclerView()
            this.initViewModel()
        }
        homeLayout.expandScaleListener = this::onExpandScale
        homeLayout.foldStateListener = this::onFoldStateChanged
    }

    override fun loadDataWithAuth(isReLogin: Boolean) {
        super.loadDataWithAuth(isReLogin)
        // Reloads the widget config for this square, then tells the component view model whether
        // this is a re-login or an auth switch.
        requestSquareInfo()
        componentViewModel.dispatch(AuthChangeEvent(squareId, isReLogin, isSwitchAuth))
    }

    override fun onFeedPostStatusEvent(event: FeedDraftEvent?) {
        if (event == null) return
        // Uses the draft the event carries; without one, the mapper builds a draft entity from the
        // event's own fields.
        val draft = event.data ?: FeedDraftMapper.toDraftEntity(event)
        postStatusLayout.onPostFeedStatus(draft, event.status, event.message, this)
    }

    override fun onAuth() {
        super.onAuth()
        videoTaskHelper?.onAuthChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 切换屏幕方向之后，重新布局高度
        handler.post { this.updateStatusLayoutTopMargin() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the role, role-with-app-key and VIP LiveData to the component view model before
        // any view exists. Registering with EventBus here pairs with unregistering in onDestroy.
        componentViewModel.roleLd = gameDetailViewModel.getRoleLd() as LiveData<RoleEntity>?
        componentViewModel.roleWithAppKeyLd = gameDetailViewModel.getRoleWithAppKeyLd() as LiveData<RoleEntity>?
        componentViewModel.vipInfoWrapperLd = gameDetailViewModel.getVipInfoWrapperLd()
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated only once and then reused. A later onCreateView returns the same
        // view, so the child views and the top margin stay as set at first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_home_welfare_mode_layout, container, false).also {
                homeLayout = it.findViewById(R.id.home_layout)
                postStatusLayout = it.findViewById(R.id.post_status_layout)
                updateStatusLayoutTopMargin()
            }
        }
        return rootView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued scroll-log runnable or margin update so neither runs after destruction.
        handler.removeCallbacksAndMessages(null)
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommunityRefreshEvent?) {
        // The event's contents are ignored; any CommunityRefreshEvent restarts the layout's
        // refresh.
        homeLayout.startRefresh()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Forwards visibility so card exposure logging pauses or resumes with the page.
        cardLogScrollListener.setVisibleState(isVisible)
    }

    private fun onExpandScale(scale: Float) {
        Logger.log("CircleHomeWelfareModeFragment", "expandScaleListener: $scale")
        (circleOwner as? CircleTabFragmentV2)?.applyExpandScale(scale)
    }

    private fun onFoldStateChanged(isFolded: Boolean) {
        Logger.log("CircleHomeWelfareModeFragment", "foldStateListener: $isFolded")
        val contentFragment = findContentFragmentSafe()
        // A folded header turns off refresh in the content fragment and an unfolded one turns it
        // back on; if that fragment is missing, nothing changes.
        contentFragment?.setRefreshEnabledState(!isFolded)
    }

    private fun initViewModel() {

        // Every config emission re-applies the page background and color.
        gameDetailViewModel.getConfigBlockLd().observe(this) {
            handleAppConfig(it)
        }

        // Combines config, role, widget config and the new-task pair, then hands their values to
        // refreshCircleInfo; the role arrives there as the welfare parameter.
        LiveDataZipOperate.zipLiveData(
            this,
            gameDetailViewModel.getConfigBlockLd(),
            gameDetailViewModel.getRoleLd(),
            gameDetailViewModel.getWidgetConfigExtLd(),
            gameDetailViewModel.isNewTaskLd,
        ) { appConfig, role, circle, tuple ->
            refreshCircleInfo(appConfig, role, circle, tuple)
        }

        // Every component list the view model emits goes to the adapter through handleFeedList.
        componentViewModel.allComponentLd().observe(this) { list ->
            handleFeedList(list)
        }

        // ================== AI多图任务状态监听 ==================
        MultiAiImageTaskManager.latestMinimizedTaskSnapshotLd().observe(this) { stateHolder ->
            handleAiTaskState(stateHolder)
        }
    }


    private fun initChildFragments() {
        // A header already registered under the tag, as after state restore, is kept; a new one is
        // added only when none exists, so no duplicate is stacked.
        var fragment = childFragmentManager.findFragmentByTag(HEADER_TAG)
        if (fragment !is CircleHomeWelfareHeaderFragment) {
            fragment = CircleHomeWelfareHeaderFragment.create(squareId)
            childFragmentManager.beginTransaction()
                .add(R.id.square_header, fragment, HEADER_TAG)
                .commitAllowingStateLoss()
        }

        fragment = childFragmentManager.findFragmentByTag(CONTENT_TAG)
        if (fragment !is CircleDualColumFeedFragment) {
            // The content feed is created for this square with the incentive task entry shown, and
            // is reused by tag in the same way as the header.
            fragment = CircleDualColumFeedFragment.create(squareId,
                showIncentiveTaskEntry = true)
            childFragmentManager.beginTransaction()
                .add(R.id.content_fragment, fragment, CONTENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Any exception from the lookup is printed and turned into null, so callers only need a null
     * check.
     */
    private fun findContentFragmentSafe(): CircleDualColumFeedFragment? = try {
        childFragmentManager.findFragmentByTag(CONTENT_TAG) as? CircleDualColumFeedFragment
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // Children are recycled when the RecyclerView detaches from the window.
        layoutManager.setRecycleChildrenOnDetach(true)
        homeLayout.binding.recyclerViewConfig.layoutManager = layoutManager

        // The delegate is bound before the adapter is attached, so rows created on first layout
        // already have the fragment, view model and square id.
        compAdapter.bindDelegate(this, componentViewModel, squareId)

        homeLayout.binding.recyclerViewConfig.adapter = compAdapter

        // The logger is built on the same RecyclerView as the adapter, so it sees the same cards.
        cardLogScrollListener = CardLogScrollListener(homeLayout.binding.recyclerViewConfig)
    }

    private fun refreshCircleInfo(
        appConfig: Pair<AppConfigEntity?, *>?,
        welfare: RoleEntity?,
        circle: WidgetConfigExt?,
        tuple: kotlin.Pair<String, Boolean>?,
    ) {
        // Only data for this square reaches the component list. Either the view model's current
        // config id or the pair's first value must equal squareId. Note that the config id check
        // reads gameDetailViewModel.config, not the zipped appConfig argument.
        if (gameDetailViewModel.config?.id == squareId || tuple?.first == squareId) {
            // Example: squareId "A" with config id "A" loads; config id "B" with pair first "A"
            // also loads; config id "B" with pair first "C" is ignored. The third argument is true
            // only when a role is present.
            componentViewModel.loadComponentData(
                gameDetailViewModel.config,
                circle,
                welfare != null
            )
        }
    }

    private fun handleFeedList(list: List<CircleComponentEntity>) {
        // A list whose only item has view type 2009 is the empty state and gets no bottom divider.
        // Any other list, including a truly empty one, is passed as normal data.
        val isEmptyData = list.size == 1 && list[0].viewType == 2009
        // Example: one item of view type 2009 gives withBottomDivider false; two items, or none,
        // give true.
        compAdapter.submitItems(list, withBottomDivider = !isEmptyData)
        if (list.isNotEmpty()) {
            // Each non-empty list posts a new runnable 200 ms later on the main thread without
            // cancelling earlier ones; an empty list posts nothing.
            handler.postDelayed(ScrollLogRunnable(this), 200L)
        }
    }

    private fun handleAppConfig(it: Pair<AppConfigEntity?, *>) {
        // Only the config entity in the pair is used; the second value is ignored.
        applyAppConfig(it.first)
    }

    private fun requestSquareInfo() {
        gameDetailViewModel.loadWidgetConfig(squareId)
    }

    private fun applyAppConfig(square: AppConfigEntity?) {
        // Without ext nothing changes, and topBanner keeps its previous value.
        val ext = square?.ext ?: return
        // Welfare-specific fields win over the general backgroundV3 fields, both for the image and
        // for the color.
        val background = ext.welfareHomepageBackground ?: square.backgroundV3
        topBanner = background
        val bgColor = ext.welfareHomepageBackgroundColor ?: square.backgroundV3Color
        homeLayout.binding.ivSquareBg.setSquareBackground(background)
        // Example: "#1A1A1A" becomes "1A1A1A" and is parsed as "#1A1A1A"; a null, empty or bare
        // "#" value falls back to "292B38".
        val colorString = bgColor?.removePrefix("#")?.takeIf { it.isNotEmpty() } ?: "292B38"
        try {
            // A string that fails to parse is caught, and the same fallback color is drawn
            // instead.
            homeLayout.binding.ivSquareBgColor.setImageDrawable(ColorDrawable("#$colorString".parseToColor()))
        } catch (e: Exception) {
            e.printStackTrace()
            homeLayout.binding.ivSquareBgColor.setImageDrawable(ColorDrawable("#292B38".parseToColor()))
        }
    }

    private fun handleAiTaskState(stateHolder: MinimizedTaskSnapshot?) {
        // Null when the snapshot or its state wrapper is null, and that case hides the status bar
        // as well.
        val taskState = stateHolder?.stateWrap?.state

        // 无任务或已结束的状态不显示
        if (taskState == null ||
            taskState == AiTaskState.STATE_IMG_READY ||
            taskState == AiTaskState.STATE_FAIL ||
            taskState == AiTaskState.STATE_FINISH
        ) {
            hideAiTaskStatus()
        } else {
            // 其他状态（进行中）显示进度
            showAiTaskInfo(stateHolder!!.taskInfo)
        }
    }

    /**
     * 将发布状态栏的上边距设为 44dp 加系统状态栏高度
     */
    private fun updateStatusLayoutTopMargin() {
        // Layout params without margins leave the view unchanged.
        val layoutParams = postStatusLayout.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin =
            DisplayUtil.dp2px(context, 44f) + DisplayUtil.getStatusBarHeight(
                context)
        // The params are assigned back so the new top margin takes effect in the next layout.
        postStatusLayout.layoutParams = layoutParams
    }

    override fun buildPageInfo(): PageInfo? {
        // The square's config comes from the app config repository; when it is missing, the page
        // name argument is null and the feed mode is an empty string.
        val squareConfig = ComponentRegistry.get().appConfigRepo.getAppConfig(squareId)
        val pageBuilder = CircleParam(
            "16",
            squareId,
            squareConfig?.name,
        )
        val metaData: CircleTabParams? = gameDetailViewModel.circleTabParamsLd.value
        // The configured home page name is used as the tab name, with a fixed default when the tab
        // params or the video mode config are absent.
        val pageName = metaData?.videoModeConfigExt?.homePageName ?: "首页"
        pageBuilder.pageType = "new"
        pageBuilder.tabName = pageName
        pageBuilder.recommendStreamStyle = "双列"
        val feedMode = squareConfig?.ext?.homeFeedMode?.toString() ?: ""
        pageBuilder.homeFeedMode = feedMode
        return PageInfo(pageBuilder)
    }

    private val contentFragment: CircleDualColumFeedFragment?
        get() {
            val fragment = childFragmentManager.findFragmentByTag(CONTENT_TAG)
            return if (fragment is CircleDualColumFeedFragment) {
                fragment
            } else
                null
        }

    fun refreshHomeLayout() {
        // Resets every view in the home layout, then tells the content fragment it is paused, if
        // it exists.
        homeLayout.resetAllView()
        (childFragmentManager.findFragmentByTag(CONTENT_TAG) as? CircleDualColumFeedFragment)?.onFragmentPause()
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            // FeedModeEvent(true) is posted only when the page becomes visible; nothing is posted
            // when it is hidden.
            EventBusHelper.post(FeedModeEvent(true))
        }
        // 遍历RecyclerView中的所有子视图
        val recyclerView = homeLayout.binding.recyclerViewConfig
        // Only attached children are visited, so recycled holders miss this change.
        // Non-IComponentItem rows are skipped.
        if (recyclerView.childCount > 0) {
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val viewHolder = recyclerView.getChildViewHolder(child)
                if (viewHolder is IComponentItem) {
                    viewHolder.fragmentVisibleChange(visible)
                }
            }
        }

    }

    /** Whether the page shows a background banner at its top. */
    fun hasTopBanner(): Boolean = !topBanner.isNullOrEmpty()

    fun isHomeLayoutFolded(): Boolean {
        // Reads the layout's current fold state; homeLayout must already be bound by onCreateView.
        return homeLayout.isFolded
    }

    /**
     * Posted by handleFeedList; when run, it logs the cards visible at that moment through the
     * fragment's scroll listener.
     */
    private class ScrollLogRunnable(private val fragment: CircleHomeWelfareModeFragment) : Runnable {
        override fun run() {
            fragment.cardLogScrollListener.logVisibleCards()
        }
    }

    /**
     * AI生图相关
     */
    fun showAiTaskInfo(aiTaskInfo: AiTaskInfo) {
        // Shows an in-progress AI image task's progress in the post status bar, which receives
        // this fragment as its host.
        postStatusLayout.onAiGenerateStatus(aiTaskInfo, this)
    }

    /**
     * Clears only the AI status from the post status bar; draft post status is handled separately.
     */
    fun hideAiTaskStatus() {
        postStatusLayout.onClearAiGenerateStatus()
    }

    companion object {
        private const val HEADER_TAG = "header_fragment_tag"
        private const val CONTENT_TAG = "content_fragment_tag"

        /**
         * Stores the square id and the tab config in the arguments; in this class, only
         * "square_id" is read back, by resolveSquareId.
         */
        fun instance(tabConfig: AppConfigEntity?, squareId: String?): CircleHomeWelfareModeFragment {
            return CircleHomeWelfareModeFragment().apply {
                arguments = Bundle().apply {
                    putString("square_id", squareId)
                    putParcelable("circle_tab_config", tabConfig)
                }
            }
        }
    }
}
