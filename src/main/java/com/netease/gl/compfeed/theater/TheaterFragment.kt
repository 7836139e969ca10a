/*
 * Shows a theater square as a two-column staggered feed with an optional banner header, a filter
 * tag bar, a search bar in experiment mode and an incentive task entry. Arguments set by the
 * factories (square id, dark mode, banner and experiment flags) are pushed into TheaterViewModel
 * in initView, whose LiveData then drive the banner, tags and hot words. Each load result arrives
 * in onHandleResult, which hides the skeleton and, when the highlight preview flag is on, fetches
 * highlight videos before posting a playback dispatch. When a banner exists, pull-to-refresh is
 * done by intercepting touches and moving refreshHead by hand; otherwise the refresh layout's
 * built-in header is used. Banner translation is stored in currentTransitionY, which decides both
 * banner auto-turning and the immersive backgrounds set on the parent ComicTabFragment.
 */
package com.netease.gl.compfeed.theater

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.comic.ComicFilterDialog
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.comic.log.ComicTrackingLogger
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentTheaterBinding
import com.netease.gl.compfeed.discovery.fragment.ComicTabFragment
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskTypeHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.HideBottomTabIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowBottomTabIncentiveTaskSceneEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.UpdateIncentiveTaskInBottomTabEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.shouldShowInBottomTab
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.compfeed.theater.adapter.TheaterAdvancedDelegate
import com.netease.gl.compfeed.theater.adapter.TheaterLastWatchedCardHolder
import com.netease.gl.compfeed.theater.adapter.TheaterPreviewPlayerPool
import com.netease.gl.compfeed.theater.adapter.TheaterVideoPlaybackHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.column.BatchHighlightVideoProto
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 专栏-追剧广场
 */
class TheaterFragment :
    FeedListBaseFragment<FragmentTheaterBinding, TheaterViewModel>(),
    IStaggeredPlugin,
    ITaskScene,
    ComicFilterDialog.OnFilterConfirmListener {

    /**
     * Factories write the square id, dark-mode flag and optional mode flags into the arguments
     * Bundle; the squareId, isExperimentMode and isBannerDisabled getters and onCreate read them
     * back with the same keys.
     */
    companion object {
        private const val ARG_BANNER_DISABLED = ""
        private const val ARG_DARK_MODE_ENABLED = ""
        private const val ARG_EXPERIMENT_MODE = ""
        private const val ARG_SQUARE_ID = ""

        /** 默认高光预览播放时长（秒） */
        private const val DEFAULT_HIGHLIGHT_PREVIEW_DURATION = 10
        private const val TAG = ""

        /**
         * Stores only the square id and dark-mode flag, so both boolean mode getters fall back to
         * their default of false.
         */
        fun newInstance(squareId: String? = null, darkModeEnabled: Boolean = false): TheaterFragment {
            return TheaterFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), squareId)
                    putBoolean(Util.d(""), darkModeEnabled)
                }
            }
        }

        /**
         * 创建实验模式的专栏Fragment（追剧广场）
         *
         * 实验模式会隐藏Banner，展示搜索栏和热门短剧胶囊。
         *
         * @param squareId 专栏广场ID
         * @return TheaterFragment 实验模式实例
         */
        fun newInstanceExperiment(squareId: String? = null, darkModeEnabled: Boolean = false): TheaterFragment {
            // Same bundle as newInstance plus two boolean flags set to true before the square id
            // and dark-mode values.
            return TheaterFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Util.d(""), true)
                    putBoolean(Util.d(""), true)
                    putString(Util.d(""), squareId)
                    putBoolean(Util.d(""), darkModeEnabled)
                }
            }
        }

        /**
         * 创建无Banner模式的专栏Fragment（追剧广场）
         *
         * @param squareId 专栏广场ID
         * @return TheaterFragment 无Banner模式实例
         */
        fun newInstanceNoBanner(squareId: String? = null, darkModeEnabled: Boolean = false): TheaterFragment {
            // Same bundle as newInstance plus one boolean flag set to true.
            return TheaterFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Util.d(""), true)
                    putString(Util.d(""), squareId)
                    putBoolean(Util.d(""), darkModeEnabled)
                }
            }
        }
    }

    /**
     * Kept so the observer created in setupAdapterDataObserver stays referenced; its onChanged
     * re-runs checkImmersiveState after the next layout post.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    // 当前滑动状态
    private var currentTransitionY = 0f
    /**
     * Y of the ACTION_DOWN that starts a gesture; every MOVE computes its pull as currentY minus
     * this value.
     */
    private var startY = 0f
    private var currentY = 0f
    /**
     * Set at most once per gesture, on a downward MOVE while the header is fully expanded and the
     * list is at its top; cleared on DOWN, UP and CANCEL.
     */
    private var isPullingDown = false

    /** 激励任务入口是否已初始化 */
    private var initIncentiveTask = false

    /** 自定义刷新状态标记 */
    private var isCustomRefreshing = false

    /** 是否启用高光预览（Feature Flag） */
    private var isHighlightPreviewEnabled = false

    /** 播放器池，懒加载 */
    private var previewPlayerPool: TheaterPreviewPlayerPool? = null

    /** 当前Banner自动轮播标记 */
    private var shouldBannerAutoTurn = false

    // 播放器管理
    internal var videoPlaybackHelper: TheaterVideoPlaybackHelper? = null

    /**
     * Starts true; onBannerTranslationChanged only calls updateImmersiveState when the computed
     * state differs from this cached value, while checkImmersiveState always overwrites it.
     */
    private var isCurrentlyImmersed = true // 记录当前沉浸状态，避免重复刷新

    /** 标题高度（dp） */
    private val thresholdDp = 190f

    // 临界点阈值
    private val thresholdPx =
        DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 190f).toFloat()

    /**
     * Created on first access through getIncentiveTaskViewModel.
     */
    private val _incentiveTaskViewModel by lazy {
        getViewModel(IncentiveTaskViewModel::class.java)
    }

    /**
     * The publisher's squareId is set to the public scene square id once, when it is first
     * accessed.
     */
    private val _incentiveTaskPublisher by lazy {
        getViewModel(IncentiveTaskPublisher::class.java).apply {
            squareId = IncentiveTaskSwitchHelper.getPublicSceneSquareId()
        }
    }

    /**
     * Lazy, but onDestroy always calls it, so it gets created there if nothing used it earlier.
     */
    private val incentiveTaskTypeHelper by lazy { IncentiveTaskTypeHelper() }

    /** 已请求过高光视频的合辑ID集合 */
    private val fetchedHighlightColumnIds = mutableSetOf<String>()

    /** 高光预览播放时长（秒），从config读取，默认10秒 */
    private var highlightPreviewDuration = DEFAULT_HIGHLIGHT_PREVIEW_DURATION

    /** 最大下拉距离（135dp的像素值），懒加载避免重复计算 */
    private val maxPullDistance: Int by lazy { DisplayUtil.dip2px(context, 135f) }

    /** 是否启用暗黑模式 */
    var isDarkModeEnabled = true
        /**
         * Written only in onCreate from the arguments, defaulting to true when the flag is absent.
         */
        private set

    /** 刷新数据时是否需要重新获取筛选标签 */
    var isNeedRefreshFilterTag = true
        /**
         * refreshData reads this and then resets it to true, so a false value set by the
         * selected-tag observer skips tag reloading for that single refresh only.
         */
        private set

    /** 获取广场ID（从Arguments传递） */
    private val squareId: String? get() = arguments?.getString(Util.d(""))

    /** 是否启用实验模式（隐藏Banner，展示搜索栏和热门短剧胶囊） */
    val isExperimentMode: Boolean
        get() = arguments?.getBoolean(Util.d(""), false) == true

    /** 是否禁用Banner */
    val isBannerDisabled: Boolean
        get() = arguments?.getBoolean(Util.d(""), false) == true

    /**
     * 根据模式调整列表底部padding
     */
    private fun adjustBottomMargins() {
        // Nothing is adjusted when the fragment has no context yet.
        val ctx = context ?: return
        // Bottom padding becomes nav bar height plus 100dp; for example, at density 3 with a 56dp
        // nav bar that is 168 + 300 = 468px.
        val navBarHeight = resources.getDimension(R.dimen.home_nav_bar_height).toInt()
        val extraPadding = DisplayUtil.dip2px(ctx, 100f)
        // Left, top and right padding are carried over unchanged; only the bottom value is
        // replaced.
        if (isBannerDisabled && !isExperimentMode) {
            mBinding.feedList.setPadding(
                mBinding.feedList.paddingLeft,
                mBinding.feedList.paddingTop,
                mBinding.feedList.paddingRight,
                navBarHeight + extraPadding
            )
        } else {
            mBinding.feedList.setPadding(
                mBinding.feedList.paddingLeft,
                mBinding.feedList.paddingTop,
                mBinding.feedList.paddingRight,
                navBarHeight + extraPadding
            )
        }
    }

    /**
     * Gives each card spacing according to the adapter view type of its position.
     */
    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // A negative position means the view is not bound to an adapter position, so no
                // offsets are applied.
                val position = parent.getChildAdapterPosition(view)
                if (position < 0) {
                    return
                }

                val adapter = feedAdapter
                // Guards against positions that are stale relative to the current adapter.
                if (adapter == null || position >= adapter.itemCount) {
                    return
                }

                when (adapter.getItemViewType(position)) {
                    // For these two types the bottom gap is 2dp, the outer edge 2dp and the inner
                    // edge 1dp, so the two inner halves add up to the edge width; at density 3 a
                    // left card gets left 6px and right 3px, a right card left 3px and right 6px.
                    19809, 19827 -> {
                        // 双列间距
                        outRect.top = 0
                        outRect.bottom = DisplayUtil.dip2px(context, 2f)
                        // When the params are not staggered, spanIndex becomes -1 and the card is
                        // spaced like a right-column card.
                        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                        val spanIndex = lp?.spanIndex ?: -1
                        val spacing = DisplayUtil.dip2px(context, 2f)
                        val halfSpacing = DisplayUtil.dip2px(context, 1f)
                        if (spanIndex == 0) {
                            outRect.left = spacing
                            outRect.right = halfSpacing
                        } else {
                            outRect.left = halfSpacing
                            outRect.right = spacing
                        }
                    }

                    // Spans both columns with no offsets; isFullSpan is set on the view's own
                    // layout params during offset calculation.
                    19828 -> {
                        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                        params?.isFullSpan = true
                        outRect.set(0, 0, 0, 0)
                    }

                    // Zero offsets on every side; any view type not matched here gets no offset
                    // from this decoration.
                    569103 -> {
                        outRect.left = 0
                        outRect.right = 0
                        outRect.top = DisplayUtil.dip2px(context, 0f)
                        outRect.bottom = DisplayUtil.dip2px(context, 0f)
                    }
                }
            }
        })
    }

    /**
     * Because supportStaggered returns true, a new feed is accepted only when FeedDualColumnHelper
     * reports it as a staggered type.
     */
    override fun addNewFeed(feedEntity: FeedEntity): Boolean {
        return if (supportStaggered()) {
            with(FeedDualColumnHelper) { feedEntity.isStaggeredType() }
        } else {
            true
        }
    }

    /**
     * With no square id, the public scene square id and a fixed name are used; otherwise the name
     * comes from the square cache and is null when that square is not cached.
     */
    override fun buildPageInfo(): PageViewInfo {
        val communityId = if (squareId.isNullOrBlank()) {
            IncentiveTaskSwitchHelper.getPublicSceneSquareId()
        } else {
            squareId
        }
        val squareName = if (squareId.isNullOrBlank()) {
            Util.d("")
        } else {
            Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.name
        }
        val recommendStyle = Util.d("")
        // Label info starts from the tags selected at build time; updatePageInfoParam rewrites it
        // whenever the tab selection changes.
        val labelInfo = getLogTagMap()
        return PageViewInfo(
            TheaterParam(
                taskCommunityId = communityId,
                taskCommunityName = squareName,
                recommendStyle = recommendStyle,
                labelInfo = labelInfo
            )
        )
    }

    /**
     * The base class is called first so that isFragmentVisible already holds the new value when
     * updateBannerAutoTurning reads it.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        updateBannerAutoTurning()

        // 实验模式下，通知搜索栏可见性变化
        if (isExperimentMode) {
            // Only the experiment-mode search bar is told about the change, since other modes hide
            // it in initExperimentModeViews.
            mBinding?.theaterSearchBar?.onFragmentVisibilityChanged(visible)
        }

        // On show, the bottom tab scene, the filter exposure log and a playback dispatch run; on
        // hide, every preview player is stopped.
        if (visible) {
            updateBottomTabSceneIfNeeded()
            tryLogExpFilter()
            // Posted so dispatch runs after pending layout; after onDestroy nulls the helper, the
            // safe call makes this a no-op.
            feedList?.post { videoPlaybackHelper?.dispatch() }
        } else {
            // Fragment 不可见时停止所有播放器
            videoPlaybackHelper?.stopAll()
        }
    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_theater
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * The preview player pool is created once and shared by the delegate and, through its maxSize,
     * by the playback helper built in initView; a null square id is passed as an empty string.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        if (previewPlayerPool == null) {
            previewPlayerPool = TheaterPreviewPlayerPool(requireContext().applicationContext)
        }
        return TheaterAdvancedDelegate(
            this,
            squareId ?: "",
            feedList,
            previewPlayerPool
        )
    }

    override fun getType(): Int {
        return FeedListType.THEATER.type
    }

    /**
     * Mode flags and square id are pushed into the view model before any observer or load runs,
     * and the skeleton stays shown until onHandleResult hides it.
     */
    override fun initView() {
        super.initView()

        // These setters must run before loads, because the view model's requests depend on the
        // banner, square and experiment settings.
        dataSourceViewModel.setBannerDisabled(isBannerDisabled)
        dataSourceViewModel.setSquareId(squareId)
        dataSourceViewModel.setExperimentMode(isExperimentMode)

        // 根据模式调整底部padding
        adjustBottomMargins()

        // 设置占位View初始高度（92dp + 状态栏高度）
        val layoutParams = mBinding.headerBackground.layoutParams
        // Header placeholder height is 92dp plus the status bar; at density 3 with a 72px status
        // bar that is 276 + 72 = 348px.
        if (context != null) {
            layoutParams.height =
                DisplayUtil.dip2px(context, 92f) + StatusBarView.getStatusBarHeight(context)
        }

        // The two-column staggered layout manager is installed before the adapter observer, banner
        // and tag bar are wired.
        setupLayoutManager()
        setupSkeletonViews()
        showSkeleton(true)

        // Feature Flag: 请求高光预览实验
        requestHighlightPreviewExperiment()

        // Every header translation goes to onBannerTranslationChanged, which updates immersion and
        // banner auto-turning.
        mBinding?.refreshLayout?.expandTransitionListener = { y ->
            onBannerTranslationChanged(y)
        }

        // 监听展开/收起状态，调整 Banner 透明度
        mBinding?.refreshLayout?.expandStateListener = { isExpanded ->
            val bannerAlpha = if (isExpanded) 1f else 0f
            mBinding?.theaterBanner?.animate()?.alpha(bannerAlpha)?.start()
        }

        // Registered before the first data arrives so the first full adapter change already
        // triggers an immersion check.
        setupAdapterDataObserver()
        // initBanner also decides the refresh mode, but only once the first banner list is
        // emitted.
        initBanner()
        initFilterTabBar()

        // 实验模式相关初始化
        initExperimentModeViews()

        // 应用黑暗模式样式
        applyDarkModeStyle()

        // 开启加载尾部支持
        feedAdapter?.setNeedLoadFooter(true)

        // 初始化视频播放 Helper
        val helper = TheaterVideoPlaybackHelper(previewPlayerPool?.maxSize ?: 4, false)
        // If no pool exists yet, the helper is sized for 4 players.
        helper.attachToRecyclerView(feedList)
        videoPlaybackHelper = helper

        // 选中的筛选标签变化后刷新卡片数据，不再重新获取标签
        dataSourceViewModel.selectedFilterTagLd.observe(viewLifecycleOwner) {
            // Clearing the flag makes the next refreshData reload cards without re-requesting
            // filter tags; refreshData sets it back to true.
            isNeedRefreshFilterTag = false
            refreshData(false)
        }
    }

    /**
     * A null or blank square id is treated as the public scene, which gates the incentive task
     * views and bottom tab events.
     */
    override fun isPublicScene(): Boolean {
        return squareId.isNullOrBlank()
    }

    override fun modelClass(): Class<TheaterViewModel> = TheaterViewModel::class.java

    /**
     * The playback helper is detached before the pool it draws players from is released, and both
     * references are nulled so posted dispatch lambdas do nothing afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 释放 Incentive Task Helper
        incentiveTaskTypeHelper.onDestroy(this)

        videoPlaybackHelper?.detach()
        videoPlaybackHelper = null

        previewPlayerPool?.releaseAll()
        previewPlayerPool = null
    }

    /**
     * Only events whose type equals 18 trigger a refresh; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        if (event.type == 18) {
            refresh()
        }
    }

    /**
     * The dialog's confirmed tags are pushed into the tab bar only; no data request is made
     * directly here.
     */
    override fun onFilterConfirm(selectedTags: List<ColumnContentTag>) {
        mBinding.filterTabBar.updateSelectedTagList(selectedTags)
    }

    /**
     * Runs after the base class has handled the page, for both refreshes and load-more pages.
     */
    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        // The custom refresh lock is released only by a refresh result, which re-enables
        // touch-driven pulling.
        if (isRefresh && isCustomRefreshing) {
            isCustomRefreshing = false
        }
        // A refresh result restores the parent toolbar alpha, stops the built-in header and fades
        // out the custom refresh head, whichever one was active.
        if (isRefresh) {
            (parentFragment as? ComicFragment)?.resetToolbarAlpha()
            mBinding.refreshLayout.stopRefresh()
            resetCustomRefreshHead()
        }
        // 数据加载完成后隐藏骨架屏
        showSkeleton(false)

        // specific holds only the feeds of this response, so for load-more it is the new page, not
        // the whole list.
        val specific = listGLResult?.specific
        LogUtil.i(
            Util.d(""),
            Util.d("") + isHighlightPreviewEnabled + Util.d("") + specific?.size + Util.d("") + isRefresh
        )
        // Clearing the fetched set lets every card's highlight be requested again after a refresh.
        if (isRefresh) {
            // 刷新时清除已请求高光ID集合，重新请求
            fetchedHighlightColumnIds.clear()
        }

        // Feature Flag 开启且有数据时，先请求高光再 dispatch
        var pendingHighlightFetch = false
        // With the flag on and a non-empty page, dispatch is left to
        // fetchHighlightVideosAndDispatch so cards can receive highlight data before playback
        // starts.
        if (isHighlightPreviewEnabled && !specific.isNullOrEmpty()) {
            fetchHighlightVideosAndDispatch(specific, isRefresh)
            pendingHighlightFetch = true
        }

        // 否则直接dispatch
        if (!pendingHighlightFetch) {
            feedList?.post { videoPlaybackHelper?.dispatch() }
        }

        // The incentive entry is evaluated only on refresh: a successful result with at least one
        // feed calls setIncentiveTaskView, anything else hides the container.
        val isSuccess = listGLResult?.result?.isSuccess ?: false
        val hasFeed = (listGLResult?.specific?.size ?: 0) > 0
        if (isRefresh) {
            if (isSuccess && hasFeed) {
                setIncentiveTaskView()
            } else {
                mBinding.incentiveTaskContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Each time the fragment becomes visible, the immersive backgrounds are recomputed and applied
     * unconditionally.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // 当 Fragment 变为可见时，检查沉浸状态
        if (visible) {
            checkImmersiveState()
        }
    }

    override fun pushVideoParam() {
    }

    /**
     * Filter tags and the full tag tree are reloaded unless the selected-tag observer cleared the
     * flag just before this call.
     */
    override fun refreshData(isAuto: Boolean): Boolean {
        // 刷新数据时重新获取Tag
        if (isNeedRefreshFilterTag) {
            dataSourceViewModel.loadRecFilterTags()
            dataSourceViewModel.loadFullTagTree()
        }
        // Reset before super so the following refresh reloads tags again.
        isNeedRefreshFilterTag = true
        return super.refreshData(isAuto)
    }

    override fun supportStaggered(): Boolean {
        return true
    }

    override fun validMoreLimit(): Int {
        return 0
    }

    /**
     * 初始化Banner
     */
    private fun initBanner() {
        // Each banner list emission updates the banner and then re-decides the refresh mode and
        // minimum header height, because both depend on whether the banner is empty.
        dataSourceViewModel.bannerListLiveData.observe(viewLifecycleOwner) { bannerList ->
            mBinding?.theaterBanner?.setData(
                bannerList,
                PageUtils.findPageId(this),
                isBannerDisabled,
                isExperimentMode
            )
            updateRefreshMode()
            initMiniExpandHeight()
        }

        // Toolbar alpha is 1 - 1.5 × progress, clamped to 0..1; a progress of 0.4 gives 0.4, and
        // 0.67 or more gives 0.
        mBinding.refreshHead.progressListener = { progress ->
            (parentFragment as? ComicFragment)?.setToolbarAlpha(
                (1f - progress * 1.5f).coerceIn(0f, 1f)
            )
        }
    }

    /**
     * 初始化筛选TabBar
     */
    private fun initFilterTabBar() {
        // 禁用Banner时隐藏TabBar
        if (isBannerDisabled) {
            // With the banner disabled, no tag observer or listener is set, so the tab bar stays
            // hidden for the fragment's life.
            mBinding.filterTabBar.visibility = View.GONE
            return
        }

        // 监听推荐Tag列表
        dataSourceViewModel.recFilterTagListLd.observe(viewLifecycleOwner) { recFilterTagList ->
            val tagList = if (recFilterTagList.isNullOrEmpty()) {
                LogUtil.i(Util.d(""), Util.d(""))
                emptyList()
            } else {
                LogUtil.i(Util.d(""), Util.d("") + recFilterTagList.size)
                recFilterTagList
            }
            // Every non-empty tag list replaces the tabs and clears any previous selection; an
            // empty or null list hides the bar.
            if (tagList.isNotEmpty()) {
                mBinding.filterTabBar.visibility = View.VISIBLE
                mBinding.filterTabBar.setTabs(tagList)
                // 清空所有选中 Tag
                mBinding.filterTabBar.clearAllSelectedTag()
            } else {
                mBinding.filterTabBar.visibility = View.GONE
            }
        }

        // 设置Tab选择监听
        mBinding.filterTabBar.onTabSelectedListener = { selectedTags, isTabClick ->
            LogUtil.i(Util.d(""), Util.d("") + selectedTags.toString() + Util.d(""))
            val selectedTagIds = mutableListOf<String>()
            selectedTags.forEach { contentTag ->
                contentTag.id?.let {
                    // Tags with a null id are dropped before the ids are handed to the view model.
                    selectedTagIds.add(it)
                }
            }
            dataSourceViewModel.setSelectedFilterTags(selectedTagIds)

            // 更新页面参数中的标签信息
            updatePageInfoParam()

            // Banner存在时收起头部
            if (!dataSourceViewModel.isBannerEmpty()) {
                // When a banner is shown, changing tags collapses the header to reveal the list.
                mBinding.refreshLayout.hideHeader()
            }

            // Tab点击埋点
            if (isTabClick) {
                // Only tab-click selections are tracked; selection changes not marked as clicks
                // are not logged.
                ComicTrackingLogger.clkStudioComicLabel(PageUtils.findPageId(this))
            }
        }

        // Opens the filter dialog with the full tag tree (null if not loaded yet) and the current
        // selection; confirming returns through onFilterConfirm.
        mBinding.filterTabBar.onExpandClickListener = {
            LogUtil.i(Util.d(""), Util.d(""))
            // 获取TabBar当前选中的Tag
            val curSelectedTags = mBinding.filterTabBar.getSelectedTagIdList()

            ComicFilterDialog.showWithFilter(
                this,
                dataSourceViewModel.fullTagListLd.value,
                curSelectedTags
            )

            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(this)
            )
        }
    }

    /**
     * 初始化实验模式相关View
     */
    private fun initExperimentModeViews() {
        // Outside experiment mode the search bar is hidden and no hot-word observer or request is
        // set up.
        if (!isExperimentMode) {
            // 非实验模式，隐藏搜索栏
            mBinding?.theaterSearchBar?.visibility = View.GONE
            return
        }

        // 实验模式：显示搜索栏，设置热门词
        mBinding?.theaterSearchBar?.visibility = View.VISIBLE
        // The page id is given to the search bar before hot words arrive.
        mBinding?.theaterSearchBar?.pageId = PageUtils.findPageId(this)

        // 监听热门词数据
        dataSourceViewModel.hotWordsLd.observe(viewLifecycleOwner) { hotwords ->
            mBinding?.theaterSearchBar?.setHotWords(hotwords)
        }

        // 初始加载热门词
        dataSourceViewModel.loadHotWords()
    }

    /**
     * 应用黑暗模式样式
     */
    private fun applyDarkModeStyle() {
        // With no binding nothing is styled; with no context only the root and background image
        // are skipped, while the banner mask and bottom gradient are still set.
        val binding = mBinding ?: return
        val ctx = context

        if (ctx != null) {
            if (isDarkModeEnabled) {
                // 黑暗模式 - 黑色根背景
                binding.rlRoot.setBackgroundColor(ContextCompat.getColor(ctx, R.color.black))
                // In dark mode the background image is hidden only when the banner is disabled
                // outside experiment mode.
                if (isBannerDisabled && !isExperimentMode) {
                    binding.ivBackground.visibility = View.GONE
                } else {
                    binding.ivBackground.setImageResource(R.drawable.bg_theater_fragment)
                    binding.ivBackground.visibility = View.VISIBLE
                }

            } else {
                // 白色模式 - 白色根背景
                binding.rlRoot.setBackgroundColor(ContextCompat.getColor(ctx, R.color.white))
                // 白色模式下隐藏背景图
                binding.ivBackground.visibility = View.GONE
            }
        }

        // 设置Banner遮罩显隐
        binding.theaterBanner.setDarkModeMaskVisible(isDarkModeEnabled)

        // 底部渐变背景跟随暗黑模式显隐
        binding.skeletonMaskBottom.visibility =
            if (isDarkModeEnabled) View.VISIBLE else View.GONE
    }

    /**
     * 初始化下拉刷新的最小展开高度
     */
    private fun initMiniExpandHeight() {
        // Experiment mode is checked first, so it wins even when the banner-disabled flag is also
        // set; at density 3 with a 72px status bar, 102dp gives 306 + 72 = 378px.
        val heightDp = if (isExperimentMode) {
            102f
        } else if (isBannerDisabled) {
            85f
        } else {
            48f
        }
        val minExpandHeight = DisplayUtil.dip2px(context, heightDp) + DisplayUtil.getStatusBarHeight(context)
        // The refresh layout cannot collapse its header below this height.
        mBinding.refreshLayout.setMinExpandHeight(minExpandHeight)
    }

    /**
     * 判断Banner当前是否在屏幕可视范围内
     */
    private fun isBannerVisibleInScreen(): Boolean {
        // 如果 Banner 本身就是空的，不触发自动轮播逻辑
        if (dataSourceViewModel.isBannerEmpty()) {
            // An empty banner never counts as visible, so it never auto-turns.
            return false
        }
        // Banner 还没被完全划走
        val isNotFullyScrolledAway = Math.abs(currentTransitionY) < thresholdPx
        // Visible while the absolute translation is under 190dp; at density 3 the threshold is
        // 570px, so -400 counts as visible and -600 does not.
        return isNotFullyScrolledAway
    }

    /**
     * 下拉刷新模式
     * 由 Banner 是否为空决定
     */
    private fun updateRefreshMode() {
        // With a banner, built-in refresh is turned off and touches are routed to
        // handleRefreshTouchIntercept; without one, the interceptor is removed and the built-in
        // listener calls onStartRefresh.
        if (!dataSourceViewModel.isBannerEmpty()) {
            // Banner存在时：禁用内置刷新行为，使用自定义下拉刷新实现
            mBinding.refreshLayout.setRefreshable(false)
            // Returning true from the interceptor consumes the event, which happens only during an
            // active custom pull.
            mBinding.refreshWrapper.onTouchInterceptor = { event ->
                handleRefreshTouchIntercept(event)
            }
        } else {
            // Banner为空时：使用内置刷新头
            mBinding.refreshLayout.setRefreshable(true)
            mBinding.refreshWrapper.onTouchInterceptor = null
            mBinding.refreshLayout.refreshListener = {
                onStartRefresh()
            }
            mBinding.refreshLayout.setPreScrollDown(false)
        }
    }

    /**
     * 处理自定义下拉刷新的触摸拦截逻辑
     * @return 是否消费了此事件
     */
    private fun handleRefreshTouchIntercept(event: MotionEvent): Boolean {
        // Tracks one gesture from DOWN to UP or CANCEL and consumes MOVE events only while a pull
        // is being drawn.
        val tag = Util.d("")
        LogUtil.d(tag, Util.d("") + event.action + Util.d("") + isPullingDown)
        when (event.action) {
            // A new gesture records its start point and drops any earlier pull decision.
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                currentY = event.y
                isPullingDown = false
                LogUtil.d(tag, Util.d("") + currentTransitionY + Util.d(""))
            }

            MotionEvent.ACTION_MOVE -> {
                currentY = event.y
                val deltaY = currentY - startY
                // Until a pull is decided, each downward MOVE re-checks the header and list state,
                // so a pull can start later in the same gesture; an upward or zero move returns
                // false right away.
                if (!isPullingDown && !isCustomRefreshing) {
                    if (deltaY > 0) {
                        // 仅在 RefreshLayout 完全展开且列表已在顶部时允许下拉刷新
                        // expandScale == 0.0f 表示完全展开
                        val expandScale = mBinding?.refreshLayout?.expandScale
                        // A null expandScale is not 0.0f, so a missing binding counts as not
                        // expanded.
                        val isFullyExpanded = expandScale == 0.0f
                        // canScrollVertically(-1) being false means the list cannot scroll further
                        // up, i.e. it is at its top; a null list is not treated as at top.
                        val isListAtTop = feedList?.canScrollVertically(-1) == false
                        isPullingDown = isFullyExpanded && isListAtTop
                        LogUtil.d(
                            tag,
                            Util.d("") + deltaY + Util.d("") + isFullyExpanded + Util.d("") +
                                isListAtTop + Util.d("") + isPullingDown
                        )
                    } else {
                        LogUtil.d(tag, Util.d("") + deltaY + Util.d(""))
                        return false
                    }
                }
                // A 20px dead zone applies, then the head moves half the finger distance up to
                // maxPullDistance; at density 3 a 300px drag gives 150px and the cap is 405px.
                if (isPullingDown && !isCustomRefreshing && deltaY > 20) {
                    val scaledDelta = deltaY * 0.5f
                    val pullDistance = scaledDelta.coerceAtMost(maxPullDistance.toFloat())
                    LogUtil.d(tag, Util.d("") + deltaY + Util.d("") + pullDistance + Util.d(""))
                    val headHeight = pullDistance.toInt()
                    mBinding.refreshHead.onOffsetChange(headHeight)
                    return true
                }
            }

            // The release distance is recomputed from the last MOVE position and compared with
            // 70dp; at density 3 that is 210px, so the finger must travel at least 420px.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                LogUtil.d(tag, Util.d("") + isPullingDown)
                if (isPullingDown && !isCustomRefreshing) {
                    val scaledDelta = (currentY - startY) * 0.5f
                    val pullDistance = scaledDelta.coerceAtMost(maxPullDistance.toFloat())
                    val threshold = DisplayUtil.dip2px(context, 70f)

                    if (pullDistance >= threshold) {
                        LogUtil.d(tag, Util.d(""))
                        triggerCustomRefresh()
                    } else {
                        LogUtil.d(tag, Util.d(""))
                        // A short pull fades the head away and restores the parent toolbar alpha
                        // that progressListener changed.
                        resetCustomRefreshHead()
                        (parentFragment as? ComicFragment)?.resetToolbarAlpha()
                    }
                }
                // Cleared on every release or cancel, whether or not a refresh started.
                isPullingDown = false
            }
        }
        return false
    }

    /**
     * 触发自定义刷新
     */
    private fun triggerCustomRefresh() {
        // Blocks new touch-driven pulls until onHandleResult receives a refresh result.
        isCustomRefreshing = true

        // 固定刷新头高度
        val headerHeight = DisplayUtil.dip2px(context, 70f)
        // Holds the head at the 70dp trigger height while loading.
        mBinding.refreshHead.onOffsetChange(headerHeight)

        // 直接切换到加载状态
        mBinding.refreshHead.setStatus(3)

        // Same refresh sequence as onStartRefresh; exceptions are printed and not rethrown, so the
        // head can stay in loading state if one occurs.
        try {
            TheaterLastWatchedCardHolder.markHideOnRefresh(squareId)
            feedList?.scrollToPosition(0, false)
            dataSourceViewModel.clearSelectedFilterTags()
            // isNeedRefreshFilterTag is normally true here, so tags are reloaded along with the
            // cards.
            refreshData(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置自定义刷新头
     */
    private fun resetCustomRefreshHead() {
        // Fades the head to transparent over 200ms and only sets status 5 once the fade ends.
        mBinding.refreshHead.animate().alpha(0f).setDuration(200).withEndAction {
            mBinding.refreshHead.setStatus(5)
        }.start()
    }

    /**
     * 内置刷新头触发刷新时执行
     */
    private fun onStartRefresh() {
        // The last-watched card is marked hidden, the list is scrolled to the top and tag filters
        // are cleared before reloading, so the refresh starts unfiltered.
        try {
            // 刷新时隐藏历史观看卡片
            TheaterLastWatchedCardHolder.markHideOnRefresh(squareId)
            // 重置列表位置
            feedList?.scrollToPosition(0, false)
            // 重置 Tag 过滤
            dataSourceViewModel.clearSelectedFilterTags()
            refreshData(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 主动刷新
     */
    fun refresh() {
        // Banner emptiness is read before the layout is reset, and it decides between the custom
        // and built-in refresh paths.
        val isBannerEmpty = dataSourceViewModel.isBannerEmpty()
        // 在刷新前重置 refreshLayout 状态
        mBinding?.refreshLayout?.resetAllView()
        // 重置 Banner 位置并更新沉浸状态
        onBannerTranslationChanged(0f)
        // Resetting the translation to 0 first puts the header back in immersive state when the
        // banner and content are non-empty.
        if (!isBannerEmpty) {
            // Banner 不为空时走自定义刷新动画
            triggerCustomRefresh()
        } else {
            // Banner 为空时走系统刷新
            mBinding?.refreshLayout?.startRefresh()
        }
    }

    /**
     * 更新沉浸式状态（内外层背景）
     * 暗黑模式：外层保持沉浸，内层沉浸时透明、否则黑色
     * 白色模式：沉浸时透明，否则白色
     */
private fun updateImmersiveState(shouldBeImmersed: Boolean) {
    // Does nothing unless the parent is a ComicTabFragment.
    val parent = (parentFragment as? ComicTabFragment)
        ?: return

    // Dark mode always keeps the parent tab layout and theme immersive and switches only the inner
    // header between transparent and black; light mode switches the parent and the header
    // together.
    if (isDarkModeEnabled) {
        // === 夜间模式 ===
        // 外层背景
        parent.updateTabLayout(true)
        parent.refreshDiscoveryTheme(true,true)
        // 内层背景
        parent.context?.let {
            val headerBgRes = if (shouldBeImmersed) {
                R.drawable.bg_transparent // 透明（透出外层黑色背景）
            } else {
                R.drawable.bg_black // 黑色背景
            }
            mBinding.headerBackground.background = ContextCompat.getDrawable(it, headerBgRes)
        }
    } else {
        // === 白色模式 ===
        if (shouldBeImmersed) {
            parent.updateTabLayout(true)
            parent.refreshDiscoveryTheme(true,false)
            // 内层 headerBackground 置透
            parent.context?.let {
                mBinding.headerBackground.background =
                    ContextCompat.getDrawable(it, R.drawable.bg_transparent)
            }
        } else {
            // 外层背景
            parent.updateTabLayout(false)
            parent.refreshDiscoveryTheme(false,false)
            // 内层背景
            parent.context?.let {
                mBinding.headerBackground.background =
                    ContextCompat.getDrawable(it, R.drawable.bg_white)
            }
        }
    }
}

    /**
     * 更新Banner自动轮播
     */
    private fun updateBannerAutoTurning() {
        // setAutoTurning is called only when the combined visibility result changes, which avoids
        // repeated calls on every scroll frame.
        val shouldAutoTurn = isFragmentVisible && isBannerVisibleInScreen()
        if (shouldBannerAutoTurn != shouldAutoTurn) {
            shouldBannerAutoTurn = shouldAutoTurn
            mBinding?.theaterBanner?.setAutoTurning(shouldAutoTurn)
        }
    }

    /**
     * Banner位置变化回调
     */
    private fun onBannerTranslationChanged(transitionY: Float) {
        // 仅在 Banner 有数据时生效
        if (dataSourceViewModel.isBannerEmpty()) {
            // When the banner is empty the translation is not stored, so currentTransitionY keeps
            // its last value.
            return
        }

        currentTransitionY = transitionY
        // 检查是否需要切换沉浸式状态
        val shouldBeImmersed = shouldBeImmersed()
        // Backgrounds are updated only when the immersive state flips, not on every translation
        // frame.
        if(shouldBeImmersed!=isCurrentlyImmersed){
            isCurrentlyImmersed = shouldBeImmersed
            updateImmersiveState(shouldBeImmersed)
        }
        // 更新Banner自动轮播
        updateBannerAutoTurning()
    }

    /**
     * 是否处于沉浸状态：Banner 与内容均非空，且 Banner 未滑出阈值
     */
    fun shouldBeImmersed(): Boolean {
        // Immersive only when the banner and content are both non-empty and the header is within
        // 190dp of its rest position.
        val isBannerEmpty = dataSourceViewModel.isBannerEmpty()
        val isComicEmpty = dataSourceViewModel.isComicEmpty()

        val inCriticalPointAnim =
            Math.abs(this.currentTransitionY) < thresholdPx
        return  inCriticalPointAnim && !isBannerEmpty && !isComicEmpty
    }

    /**
     * 设置 RecyclerView 的瀑布流 LayoutManager
     */
    private fun setupLayoutManager() {
        // Two vertical spans; GAP_HANDLING_NONE stops the layout manager from moving items to fill
        // column gaps.
        if (feedList != null) {
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            feedList.layoutManager = layoutManager
        }
    }

    /**
     * 设置骨架屏视图
     */
    private fun setupSkeletonViews() {
        // Makes the two-column skeleton visible and styles it for the current mode.
        mBinding.skeletonTwoColumnContainer.visibility = View.VISIBLE
        applySkeletonColorStyle()
    }

    /**
     * 应用骨架屏颜色样式（根据暗黑模式）
     *
     * - true（暗黑模式）：纯黑背景，暗色骨架图
     * - false（白色模式）：纯白背景，亮色骨架图
     */
    private fun applySkeletonColorStyle() {
        // Skips all skeleton styling when there is no context.
        val ctx = context ?: return
        val isDark = isDarkModeEnabled

        // 背景颜色
        val bgColor = if (isDark) -0x1000000 else -0x1
        // Negative literals are opaque ARGB values; for example -0x1000000 equals 0xFF000000 and
        // -0x1 equals 0xFFFFFFFF.
        val blockBgColor = if (isDark) -0xf0f0f1 else -0x80809

        // 根据暗黑模式选择骨架图资源
        val skeletonImageRes = if (isDark) {
            R.drawable.ic_theater_skeleton
        } else {
            R.drawable.ic_theater_skeleton_light
        }
        val skeletonImageDrawable: Drawable? = ContextCompat.getDrawable(ctx, skeletonImageRes)

        // This extra skeleton image appears only in light mode.
        mBinding.tvPlazaSkeleton3.visibility = if (!isDark) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 骨架屏整体容器背景
        mBinding.skeletonTwoColumnContainer.setBackgroundColor(bgColor)

        // Banner 骨架块背景
        mBinding.bannerSkeleton.setBackgroundColor(blockBgColor)

        // 4 张封面骨架图
        val skeletonImages = listOf(
            mBinding.tvPlazaSkeleton4,
            mBinding.tvPlazaSkeleton5,
            mBinding.tvPlazaSkeleton6,
            mBinding.tvPlazaSkeleton7
        )
        // All four cover placeholders are given the same Drawable instance.
        skeletonImages.forEach { iv ->
            iv.setImageDrawable(skeletonImageDrawable)
        }

        // 底部渐变背景：仅在暗黑模式下显示
        mBinding.skeletonMaskBottom.visibility = if (isDark) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 显示或隐藏骨架屏
     *
     * @param show true 显示，false 隐藏
     */
    private fun showSkeleton(show: Boolean) {
        // The skeleton and the refresh layout are shown one at a time, never both.
        val binding = mBinding
        if (show) {
            // 显示骨架屏
            binding.clSkeleton.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
        } else {
            // 隐藏骨架屏，显示真实内容
            binding.clSkeleton.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 请求高光预览实验（Feature Flag）
     */
    private fun requestHighlightPreviewExperiment() {
        // The flag is requested asynchronously and handled on the main thread; until it answers,
        // isHighlightPreviewEnabled stays false and loads dispatch without highlights.
        LogUtil.i(Util.d(""), Util.d(""))
        val observable = Sdks.serviceConfigSdk.abtestV2()
            .isGlobalComicTheaterPreviewEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addToDisposeList(observable.subscribe(
            { enabled ->
                isHighlightPreviewEnabled = enabled
                LogUtil.i(Util.d(""), Util.d("") + isHighlightPreviewEnabled)

                // Feature Flag 开启时，立即为已有数据请求高光
                if (isHighlightPreviewEnabled) {
                    // 读取config中的高光预览时长配置
                    readHighlightPreviewDurationConfig()
                    // Cards loaded before the flag arrived get their highlights requested here;
                    // only IFeed items are passed on.
                    val currentFeedList = feedAdapter?.lastData
                    LogUtil.i(
                        Util.d(""),
                        Util.d("") + currentFeedList?.size + Util.d("") + fetchedHighlightColumnIds.size
                    )
                    if (!currentFeedList.isNullOrEmpty()) {
                        fetchHighlightVideosAndDispatch(currentFeedList.filterIsInstance<IFeed>(), true)
                    }
                }
            },
            { error ->
                // 实验请求失败，默认关闭
                isHighlightPreviewEnabled = false
                LogUtil.e(Util.d(""), Util.d(""), error)
            }
        ))
    }

    /**
     * 读取高光预览时长配置
     */
    private fun readHighlightPreviewDurationConfig() {
        // Config 296 is accepted only as a positive integer or -1; "15" sets 15, while "0" or
        // "abc" is logged and the current value (default 10) is kept, and a blank value is ignored
        // silently.
        val tag = Util.d("")
        try {
            val configEntity = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(ContextProvider.getGlobalContext(), 296)
            val configValue = configEntity?.value

            if (!configValue.isNullOrBlank()) {
                val duration = configValue.toIntOrNull()
                if (duration != null && (duration > 0 || duration == -1)) {
                    highlightPreviewDuration = duration
                    LogUtil.i(tag, Util.d("") + duration)
                } else {
                    LogUtil.w(tag, Util.d("") + configValue + Util.d(""))
                }
            }
        } catch (e: Exception) {
            LogUtil.e(tag, Util.d(""), e)
        }
    }

    /**
     * 获取高光预览时长（秒）
     */
    fun getHighlightPreviewDuration(): Int = highlightPreviewDuration

    /**
     * 为未请求高光的合辑触发高光接口，完成后 dispatch 播放
     */
    private fun fetchHighlightVideosAndDispatch(feedList: List<IFeed>, isRefresh: Boolean) {
        // 从feedList中提取TheaterComicDramaData，收集合辑ID
        val theaterCards = feedList.filterIsInstance<TheaterComicDramaData>()
        // Only TheaterComicDramaData cards are used, keyed by their column id.
        val allColumnIds = theaterCards.map { it.columnDetailEntity.column.id }.toList()

        // 收集未请求过的合辑ID
        val unfetchedColumnIds = allColumnIds.filter { it !in fetchedHighlightColumnIds }
        LogUtil.i(
            Util.d(""),
            Util.d("") + theaterCards.size + Util.d("") + allColumnIds.size + Util.d("") +
                unfetchedColumnIds.size + Util.d("") + fetchedHighlightColumnIds.size
        )

        // When every id has been requested since the last refresh, playback is dispatched without
        // a network call.
        if (unfetchedColumnIds.isEmpty()) {
            // 所有合辑已请求过，直接dispatch
            this.feedList?.post { videoPlaybackHelper?.dispatch() }
            return
        }

        // One batch request covers all column ids not yet requested.
        val proto = BatchHighlightVideoProto(unfetchedColumnIds)

        // 调用高光接口
        val protoExecutor: GLProtoExecutor? =
            RepoHelper.getUserRepos()?.feedRepo?.protoExecutor
        // Without an executor no request is made, but playback is still dispatched.
        if (protoExecutor == null) {
            LogUtil.e(Util.d(""), Util.d(""))
            // dispatch保证播放流程不中断
            this.feedList?.post { videoPlaybackHelper?.dispatch() }
            return
        }

        // The request runs on IO and its result is handled on the main thread.
        val observable = protoExecutor.rxExecute(proto)
            .compose(Rx2Schedulers.observableIoToMain())
        addDispose(observable.subscribe(
            { response ->
                if (response?.result?.isSuccess == true) {
                    val highlightMap = response.highlightVideoMap
                    LogUtil.i(
                        Util.d(""),
                        Util.d("") + highlightMap.size + Util.d("") + unfetchedColumnIds.size + Util.d("")
                    )
                    // 过滤掉 videoUrl 为空的条目
                    val filteredMap = highlightMap.filterValues { dto ->
                        val videoUrl = dto.feed?.videoUrl
                        !videoUrl.isNullOrEmpty()
                    }
                    LogUtil.i(Util.d(""), Util.d("") + highlightMap.size + Util.d("") + filteredMap.size)

                    // Every requested id is marked as fetched, including those with no usable
                    // video, so they are not requested again until the next refresh; failed
                    // requests mark nothing and are retried on the next call.
                    fetchedHighlightColumnIds.addAll(unfetchedColumnIds)
                    // 将返回结果写入对应卡片的 highlightVideoDto
                    val cards = feedAdapter?.lastData?.filterIsInstance<TheaterComicDramaData>() ?: emptyList()
                    cards.forEach { card ->
                        val colId = card.columnDetailEntity.column.id
                        if (filteredMap.containsKey(colId)) {
                            val highlightDto: BatchHighlightVideoProto.HighlightVideoDto? = filteredMap[colId]
                            card.highlightVideoDto = highlightDto
                            LogUtil.i(Util.d(""), Util.d("") + colId + Util.d("") + highlightDto?.feed?.videoUrl)
                        }
                    }
                } else {
                    LogUtil.e(Util.d(""), Util.d("") + response?.result?.message)
                }
                LogUtil.i(Util.d(""), Util.d(""))
                // 无论成功失败，都要dispatch保证播放流程不中断
                this.feedList?.post { videoPlaybackHelper?.dispatch() }
            },
            { error ->
                LogUtil.e(Util.d(""), Util.d(""), error)
                // 网络失败，dispatch保证播放流程不中断
                this.feedList?.post { videoPlaybackHelper?.dispatch() }
            }
        ))
    }

    /**
     * Only whole-data changes (onChanged) are observed, not range inserts or removals, and the
     * check is posted so it runs after the root's pending layout.
     */
    private fun setupAdapterDataObserver() {
        // If feedAdapter is null at this point, the observer is created but not registered.
        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                mBinding.root.post {
                    checkImmersiveState()
                }
            }
        }.also { feedAdapter?.registerAdapterDataObserver(it) }
    }

    /**
     * The dark-mode flag is read here, before initView styles the views with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取夜间模式参数
        isDarkModeEnabled = arguments?.getBoolean(Util.d(""), true) ?: true
        LogUtil.i(Util.d(""), Util.d("") + isDarkModeEnabled + Util.d(""))
    }

    /**
     * 预加载时刷新数据
     */
    fun refreshForPreload() {
        // Sets the base class's initDataLazy flag before starting a normal refresh.
        initDataLazy = true
        refreshData(false)
    }

    /**
     * 检查并执行沉浸状态判定
     * 委托给 [updateImmersiveState] 执行内外层背景统一更新
     */
    fun checkImmersiveState() {
        // Unlike onBannerTranslationChanged, this always applies the backgrounds and refreshes the
        // cached state used for later change detection.
        isCurrentlyImmersed = shouldBeImmersed()
        updateImmersiveState(isCurrentlyImmersed)
    }

    /**
     * 页面日志参数
     */
    data class TheaterParam(
        @SerializedName("task_community_id")
        val taskCommunityId: String?,

        @SerializedName("task_community_name")
        val taskCommunityName: String?,

        @SerializedName("recommend_style")
        val recommendStyle: String?,

        @SerializedName("label_info")
        var labelInfo: Map<String, String>?
    ) : Param(Util.d(""))

    /**
     * 任务入口展示
     */
    override fun showIncentiveTaskEntry(task: IncentiveTaskData?) {
        /**
         * A null task hides both entries, a bottom-tab task shows only in the bottom tab, and any
         * other task shows only in the top container.
         */
        if (task == null) {
            mBinding.incentiveTaskContainer.visibility = View.GONE
            hideBottomTabIncentiveTask()
        } else if (shouldShowInBottomTab(task)) {
            // 在底部 Tab 显示
            mBinding.incentiveTaskContainer.visibility = View.GONE
            showInBottomTab(task)
        } else {
            // 在顶部 IncentiveTaskEntryView 显示，底部隐藏
            hideBottomTabIncentiveTask()
            mBinding.incentiveTaskContainer.visibility = View.VISIBLE
            mBinding.incentiveTaskContainer.showIncentiveTaskEntrance(
                this,
                IncentiveTaskEntryView.TaskEntryType.NORMAL,
                task,
                task.taskVersion,
                IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE,
                IncentiveTaskEntryView.TaskEntryStyle.DARK,
                getTaskEntryScene(),
            )
        }
    }

    override fun hideBottomTabIncentiveTask() {
        // The bottom tab entry is hidden through an EventBus event rather than a direct call.
        EventbusUtil.post(HideBottomTabIncentiveTaskEvent())
    }

    override fun getTaskEntryScene(): IncentiveTaskEntryView.TaskEntryScene =
        IncentiveTaskEntryView.TaskEntryScene.GLOBAL_OPERA_THEATER

    override fun getIncentiveTaskViewModel(): IncentiveTaskViewModel = _incentiveTaskViewModel

    override fun getIncentiveTaskPublisher(): IncentiveTaskPublisher {
        return _incentiveTaskPublisher
    }

    /**
     * 公开场景下初始化激励任务入口（仅一次）
     */
    private fun setIncentiveTaskView() {
        // Runs only for the public scene and only once per fragment, because initIncentiveTask is
        // never reset.
        if (!isPublicScene()) return
        if (!initIncentiveTask) {
            initIncentiveTask = true
            incentiveTaskTypeHelper.setIncentiveTaskView(this, this)
        }
    }

    /**
     * The bottom tab content is always updated, but the scene is switched only while this fragment
     * is visible.
     */
    override fun showInBottomTab(task: IncentiveTaskData) {
        EventbusUtil.post(UpdateIncentiveTaskInBottomTabEvent(task))
        // 仅在当前可见时更新底部 Tab 场景
        if (isFragmentVisible) {
            updateBottomTabSceneIfNeeded()
        }
    }

    /**
     * 公开场景下更新底部 Tab 的激励任务场景
     */
    private fun updateBottomTabSceneIfNeeded() {
        // Non-public squares never post the bottom tab scene event.
        if (isPublicScene()) {
            EventbusUtil.post(
                ShowBottomTabIncentiveTaskSceneEvent(
                    this,
                    IncentiveTaskEntryView.TaskEntryType.STATIC,
                    getTaskEntryScene(),
                )
            )
        }
    }

    /**
     * 将当前选中的标签写入页面日志参数
     */
    private fun updatePageInfoParam() {
        (singlePageInfo.param as? TheaterParam)?.labelInfo = getLogTagMap()
    }

    /**
     * 获取日志用的 Tag Map（大类标签名字 -> Tab名字）
     */
    private fun getLogTagMap(): MutableMap<String, String> {
        // Builds parent-name to tag-name pairs, preferring display names; tags missing a parent or
        // name are skipped, and a later tag under the same parent replaces an earlier one, e.g. A
        // and B under P give {P: B}.
        val selectedTags = mBinding.filterTabBar.getSelectedTagList()
        val result = mutableMapOf<String, String>()

        selectedTags.forEach { tag ->
            val parentDisplayName =
                tag.parentContentTag?.displayName ?: tag.parentContentTag?.name
            val tabDisplayName = tag.displayName ?: tag.name

            if (parentDisplayName != null && tabDisplayName != null) {
                result[parentDisplayName] = tabDisplayName
            }
        }

        return result
    }

    /**
     * 筛选栏可见时上报曝光
     */
    private fun tryLogExpFilter() {
        // The exposure is logged only while the filter bar is visible, so a hidden bar in
        // banner-disabled mode logs nothing.
        val isShowFilterTab = mBinding.filterTabBar.visibility == View.VISIBLE
        if (!isShowFilterTab) return
        ComicTrackingLogger.expStudioComicLabel(PageUtils.findPageId(this))
    }
}
