/*
 * Renders a titled block of recommended games as white rounded cards of up to PAGE_SIZE rows each,
 * shown as one card when there is a single chunk and as a peeking ViewPager when there are more.
 * setData caps and chunks the list, then setupPages tears down the old views and builds either the
 * lone card or the pager, whose adapter builds cards lazily through createPageView. Every row
 * built is appended to rankingItemViews, and exposure logging relies on that list being in page
 * order. Exposure fires on page selection or through performExpose, while click and exposure
 * events both go through the event tracker.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemRecommendGameListBinding
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameInfo
import com.netease.gl.servicefeed.feed.log.bean.FriendInformationInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.xcrash.Util

/**
 * Recommend game list block view.
 *
 * Layout contract:
 * - flPageContainer (FrameLayout) wraps the ViewPager
 * - One card = CardView with white background
 * - Each card holds PAGE_SIZE GameRankingItemView items with no divider
 * - More than PAGE_SIZE games => ViewPager multi-pages with peek
 */
class RecommendGameListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "RecommendGameListView"
        /**
         * Rows per card. Seven games chunk into pages of 3, 3 and 1.
         */
        const val PAGE_SIZE = 3
        /**
         * Upper bound on games kept, which gives at most 10 pages.
         */
        const val MAX_COUNT = 30
    }

    private val binding: ItemRecommendGameListBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.item_recommend_game_list, this, true
    )

    /**
     * Capped copy of the last input list, in input order.
     */
    private val allData = mutableListOf<MultiLineGameInfo>()
    /**
     * allData split into PAGE_SIZE chunks. Its size is the pager's page count and decides
     * single-card versus pager mode.
     */
    private val groupedData = mutableListOf<List<MultiLineGameInfo>>()
    var glFragment: GLFragment? = null
    var onMoreClickListener: (() -> Unit)? = null
    var parentConfigEntity: AppConfigEntity? = null
    var experiment: String? = null
    var showFriendStatus: Boolean = false
    var enableWelfare: Boolean = false

    /** Tracks the GameRankingItemView currently displayed in each slot, in display order. */
    private val rankingItemViews = mutableListOf<GameRankingItemView>()
    private var pageAdapter: GameListPageAdapter? = null
    private var viewPager: ViewPager? = null

    init {
        orientation = VERTICAL
        // Lets child content draw outside this view's bounds instead of being cut off at its
        // edges.
        clipChildren = false
        binding.tvMore.setOnClickListener {
            onMoreClickListener?.invoke()
        }
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title ?: ""
    }

    /**
     * Resets all state, then rebuilds. For null or empty input it returns before setupPages, so
     * the container is not rebuilt. The more button shows only for more than 3 games.
     */
    fun setData(gameList: List<MultiLineGameInfo>?) {
        groupedData.clear()
        allData.clear()
        rankingItemViews.clear()
        if (gameList.isNullOrEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        val cappedList = if (gameList.size > MAX_COUNT) gameList.subList(0, MAX_COUNT) else gameList
        allData.addAll(cappedList)
        cappedList.chunked(PAGE_SIZE).forEach { chunk ->
            groupedData.add(chunk)
        }
        binding.tvMore.visibility = if (cappedList.size <= 3) View.GONE else View.VISIBLE
        setupPages()
    }

    /**
     * Returns a new list, so callers cannot change allData through it.
     */
    fun getAllData(): MutableList<MultiLineGameInfo> = allData.toMutableList()

    /**
     * Always clears first, so repeated setData calls do not stack cards or pagers.
     */
    private fun setupPages() {
        clearPageContainer()
        if (groupedData.isEmpty()) return

        // A single chunk gets a plain card with 8dp side margins and no pager, so viewPager stays
        // null.
        if (groupedData.size == 1) {
            val card = createPageView(groupedData[0])
            val margin = DisplayUtil.dip2px(context, 8f)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = margin
                marginEnd = margin
            }
            card.layoutParams = params
            binding.flPageContainer.addView(card)
        } else {
            // The right padding is larger than the left, and clipToPadding is false, so the next
            // page peeks into the right padding strip. pageMargin separates the adjacent cards.
            val leftPadding = DisplayUtil.dip2px(context, 8f)
            val rightPadding = DisplayUtil.dip2px(context, 18f)
            val pageSpacing = DisplayUtil.dip2px(context, 10f)

            val pager = ViewPager(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    calculatePageHeight(groupedData.maxOf { it.size })
                )
                clipToPadding = false
                clipChildren = false
                setPadding(leftPadding, 0, rightPadding, 0)
                pageMargin = pageSpacing
                pageAdapter = GameListPageAdapter()
                adapter = pageAdapter
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // Exposure is logged on swipe only while the fragment reports itself
                        // visible.
                        if (glFragment?.isFragmentVisible() == true) {
                            exposePageItems(position)
                        }
                    }
                })
            }
            viewPager = pager
            binding.flPageContainer.addView(pager)
        }
    }

    /**
     * Height in pixels from dp constants: 20dp vertical padding twice, 60dp per row and 24dp
     * between rows. For 3 rows that is 40+180+48 = 268dp, for 2 rows 184dp, and for 1 row 100dp.
     * Counts outside 1..PAGE_SIZE are clamped first.
     */
    private fun calculatePageHeight(itemCount: Int = PAGE_SIZE): Int {
        val clampedCount = itemCount.coerceIn(1, PAGE_SIZE)
        val cardPadding = DisplayUtil.dip2px(context, 20f)
        val itemWidth = DisplayUtil.dip2px(context, 60f)
        val itemSpacing = DisplayUtil.dip2px(context, 24f)
        return if (clampedCount == 1) {
            cardPadding * 2 + itemWidth
        } else {
            cardPadding * 2 + clampedCount * itemWidth + (clampedCount - 1) * itemSpacing
        }
    }

    /**
     * Wraps the card in a FrameLayout so the card keeps WRAP_CONTENT height inside a pager page or
     * container.
     */
    private fun createPageView(pageData: List<MultiLineGameInfo>): View {
        val card = CardView(context)
        card.init(pageData)
        val wrapper = FrameLayout(context).apply {
            addView(card, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ))
        }
        return wrapper
    }

    /**
     * Styles the card and adds one GameRankingItemView per game, appending each to
     * rankingItemViews in row order.
     */
    private fun CardView.init(pageData: List<MultiLineGameInfo>){
        radius = DisplayUtil.dip2px(context, 20f).toFloat()
        cardElevation = 0f
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.gl_color_bg_game_FFFFFF))

        val cardContent = LinearLayout(context).apply {
            orientation = VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val hPadding = DisplayUtil.dip2px(context, 16f)
            val vPadding = DisplayUtil.dip2px(context, 20f)
            setPadding(hPadding, vPadding, hPadding, vPadding)
        }

        pageData.forEachIndexed { index, data ->
            val appKey = data.appKey
            val squareId = data.squareId
            // Looks up cached game info by squareId first, then by appKey. It is null when neither
            // is set or the cache has no entry.
            val gameInfo: GameInfoEntity? =
                when {
                    !squareId.isNullOrEmpty() ->
                        Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                    !appKey.isNullOrEmpty() ->
                        Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
                    else -> null
                }
            // The squareId on the data wins when it is non-empty. Otherwise the cache's squareId
            // is used, and otherwise an empty string.
            val resolvedSquareId = squareId?.takeIf { it.isNotEmpty() }
                ?: gameInfo?.squareId ?: ""
            val info = AppConfigEntity().apply {
                // Cached values take priority over the values on the data itself. A missing
                // abstract becomes an empty content string.
                name = gameInfo?.name ?: data.name ?: ""
                icon = gameInfo?.icon ?: data.icon ?: ""
                content = gameInfo?.abstracts ?: ""
                value = resolvedSquareId
            }
            val promoteInfo = PromoteInfoV2().apply {
                parent_info = parentConfigEntity?.toLogInfo()
                this.info = info.toLogInfo()
            }
            // Resolved once per row when the card is built and captured by the click listener.
            val pageId = PageUtils.findPageId(glFragment)
            val rankingGameItem = GameRankingItemView(context).apply {
                enableWelfare = this@RecommendGameListView.enableWelfare
                customActionStyle = RecommendTabGameActionStyle.grayPill(context)
                customItemSpacing = 24f
                setData(
                    pageData.size,
                    info,
                    gameInfo,
                    itemType = 1,
                    glFragment = glFragment,
                    position = index,
                    showLine = false,
                    promoteInfo = promoteInfo,
                    showTag = false,
                    showFriendState = showFriendStatus,
                    experiment = this@RecommendGameListView.experiment
                )
                // The tag carries the AppConfigEntity that exposePageItems reads back when
                // building exposure events.
                tag = info
                setOnClickListener {
                    // Fast repeated taps are ignored. Navigation needs a resolved squareId, but
                    // the click is logged either way.
                    if (!Utils.isFastClick()) {
                        if (!resolvedSquareId.isNullOrEmpty()) {
                            FeedRouter.router.startGameDetailsActivity(
                                this@RecommendGameListView.context, resolvedSquareId
                            )
                        }
                        logClickSingle(pageId, promoteInfo, info, this, this@RecommendGameListView.experiment)
                    }
                }
            }
            rankingItemViews.add(rankingGameItem)
            cardContent.addView(rankingGameItem)
        }
        addView(cardContent)
    }

    /**
     * Maps a page to its slice of rankingItemViews. startIndex sums the sizes of earlier chunks,
     * so page 2 of full chunks starts at 6 and ends before 9. This assumes rows were appended in
     * page order. endIndex is capped at the list size so pages not yet built are skipped rather
     * than overrun.
     */
    private fun exposePageItems(currentPage: Int) {
        val pageData = groupedData.getOrNull(currentPage) ?: return
        val startIndex = (0 until currentPage).sumOf { groupedData.getOrNull(it)?.size ?: 0 }
        val endIndex = (startIndex + pageData.size).coerceAtMost(rankingItemViews.size)
        val pageId = PageUtils.findPageId(glFragment)

        for (idx in startIndex until endIndex) {
            val view = rankingItemViews[idx]
            // Views without an AppConfigEntity tag are skipped.
            val info = view.tag as? AppConfigEntity ?: continue
            val promoteInfo = PromoteInfoV2().apply {
                parent_info = parentConfigEntity?.toLogInfo()
                this.info = info.toLogInfo()
            }

            logExposeSingle(pageId, promoteInfo, info, view, experiment)
        }
    }

    /**
     * In single-card mode there is no pager, so page 0 is exposed. In pager mode the current page
     * is exposed.
     */
    fun performExpose() {
        val vp = viewPager
        if (vp != null) {
            exposePageItems(vp.currentItem)
        } else {
            exposePageItems(0)
        }
    }

    fun refreshWelfareLabels() {
        rankingItemViews.forEach { it.refreshWelfareLabel() }
    }

    /**
     * Releases tracked rows and cached adapter pages, then walks the container to release
     * remaining rows, clear listeners and detach pager adapters. Only then are the views removed.
     */
    private fun clearPageContainer() {
        // Release all tracked item views
        rankingItemViews.forEach { it.release() }
        rankingItemViews.clear()

        pageAdapter?.release()
        pageAdapter = null
        viewPager = null

        // Also walk the view tree to clear click listeners
        val childCount = binding.flPageContainer.childCount
        for (i in 0 until childCount) {
            releasePageView(binding.flPageContainer.getChildAt(i))
            if (binding.flPageContainer.getChildAt(i) is ViewPager) {
                (binding.flPageContainer.getChildAt(i) as ViewPager).adapter = null
            }
        }
        binding.flPageContainer.removeAllViews()
    }

    /**
     * Recurses depth-first through ViewGroups, releasing every GameRankingItemView found. It
     * detaches a ViewPager's adapter after its children are handled, and clears the click listener
     * of every visited view.
     */
    private fun releasePageView(view: View?) {
        when {
            view is GameRankingItemView -> view.release()
            view is ViewPager -> {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    releasePageView(view.getChildAt(i))
                }
                view.adapter = null
            }
            view is ViewGroup -> {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    releasePageView(view.getChildAt(i))
                }
            }
        }
        view?.setOnClickListener(null)
    }

    /**
     * Reads groupedData live, so its count follows the latest setData.
     */
    inner class GameListPageAdapter : PagerAdapter() {
        /**
         * Built pages keyed by position. They are reused when a page is re-instantiated, so rows
         * are not rebuilt or appended to rankingItemViews twice.
         */
        private val cachedViews = SparseArray<View>()

        override fun getCount(): Int = groupedData.size
        /**
         * Each page's object is its own view, so this is an identity comparison.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only detaches the view. It stays in cachedViews for reuse.
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = cachedViews[position] ?: createPageView(groupedData[position]).also {
                cachedViews.put(position, it)
            }
            container.addView(view)
            return view
        }

        fun release() {
            for (i in 0 until cachedViews.size()) {
                releasePageView(cachedViews.valueAt(i))
            }
            cachedViews.clear()
        }
    }

    /**
     * Overwrites promoteInfo.info with the config's log info and adds the row's friend-state type.
     * A null pageId or failed JSON becomes an empty string, and the experiment key is added only
     * when experiment is non-null. A null promoteInfo or config means nothing is sent.
     */
    private fun logClickSingle(
        pageId: String?, promoteInfo: PromoteInfoV2?, config: AppConfigEntity?,
        rankingItemView: GameRankingItemView, experiment: String?
    ) {
        promoteInfo ?: return
        config ?: return
        promoteInfo.info = config.toLogInfo()
        val friendStatusInfo = FriendInformationInfo(rankingItemView.friendStateContent)
        val dataMap = mutableMapOf<String, String>().apply {
            put(Util.d(""), JsonUtil.toJsonString(promoteInfo) ?: "")
            put(Util.d(""), Util.d(""))
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), friendStatusInfo.type)
            experiment?.let {
                put(Util.d(""), it)
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), dataMap)
    }

    /**
     * Builds the exposure event map the same way logClickSingle builds the click map, and returns
     * without tracking when promoteInfo or config is null.
     */
    private fun logExposeSingle(
        pageId: String?, promoteInfo: PromoteInfoV2?,
        config: AppConfigEntity?, rankingItemView: GameRankingItemView,
        experiment: String?
    ) {
        promoteInfo ?: return
        config ?: return
        promoteInfo.info = config.toLogInfo()
        val friendStatusInfo = FriendInformationInfo(rankingItemView.friendStateContent)
        val dataMap: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            put(Util.d(""), JsonUtil.toJsonString(promoteInfo) ?: "")
            put(Util.d(""), Util.d(""))
            put(Util.d(""), pageId ?: "")
            put(Util.d(""), friendStatusInfo.type)
            experiment?.let {
                put(Util.d(""), it)
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), dataMap)
    }
}
