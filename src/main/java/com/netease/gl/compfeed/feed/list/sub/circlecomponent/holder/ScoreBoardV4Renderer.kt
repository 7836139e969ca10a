/*
 * Renders a horizontally scrolling strip of ranking cards into the given container and logs how
 * they are shown and clicked. The layout is inflated on the first render that has data, and the
 * RecyclerView callbacks are set up once at that point. Tapping a card opens that ranking's list
 * page. Dragging past the last card, tapping the hint area or tapping the all-boards label opens
 * the square's full ranking page. Clicks and exposures are reported through CardLogger using
 * PromoteInfo objects built from the component fetched through bindDataProvider. The scroll
 * listener updates currentTabIndex, and getBlockPromoteInfo reads it to pick which ranking a block
 * click is reported for.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
import com.netease.gl.compfeed.databinding.HolderScoreBoardV4RendererBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.xcrash.Util
import java.util.Locale

/**
 * bindDataProvider is called again each time data is needed, so every log or title update uses the
 * component that is bound at that moment rather than a copy captured at render time.
 */
class ScoreBoardV4Renderer(
    private val container: ViewGroup,
    private val viewModel: CircleComponentViewModel,
    private val pageId: String,
    private val squareId: String?,
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: androidx.fragment.app.Fragment?,
    private val isRedBookVersion2: Boolean,
    private val bindDataProvider: () -> CircleComponentEntity?,
) : ScoreBoardContentRenderer {
    companion object {
        /**
         * Drag-to-open is turned on only when at least this many rankings survive filtering in
         * render; with fewer, the drag hint stays hidden.
         */
        private const val MIN_RANK_COUNT_FOR_DRAG = 5
    }
    private val context: Context = container.context
    /**
     * Null until ensureInflated runs and again after release; every UI method returns early or
     * does nothing while it is null.
     */
    private var binding: HolderScoreBoardV4RendererBinding? = null
    private var themeColorConfigs: List<ThemeColorConfig>? = null
    private var scoreBoardAdapter: ScoreBoardCardAdapter? = null
    private var cardLogScrollListener: CommonCardLogScrollListener? = null
    /**
     * Set back to false by release, so the next render inflates and adds a new view to the
     * container.
     */
    private var isInflated = false

    /**
     * Only the first element is read; render wraps the filtered rankings in a one-element list.
     */
    private var rankingTabList: List<List<SquareRankingInfo>> = emptyList()
    private var currentTabIndex: Int = 0 // 默认显示第1个tab的卡片

    /**
     * Parsed with Gson from the component config's extString; when the key is absent, the field
     * keeps its default of 3.
     */
    class ComponentConfigExt {
        @SerializedName("content_num")
        var contentNum: Int = 3
    }

    /**
     * Computed on first use and cached, so 12dp is converted to pixels once per renderer.
     */
    private val size12Delegate by lazy {
        DisplayUtil.dip2px(context, 12f)
    }

    /**
     * Needs binding to be set, so it is called only from ensureInflated, right after inflation;
     * listeners are added once per inflated view.
     */
    private fun setupRecyclerView() {
        val binding = this.binding ?: return
        val rv = binding.boardRecyclerView
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        rv.addItemDecoration(ScoreBoardCardItemDecoration(size12Delegate))

        rv.setOnDragProgressListener { progress, isDragging, deltaX ->
            binding.apply {
                // The hint moves opposite to deltaX so it follows the content while it is dragged
                // past the end, and the progress drives the vertical hint's fill.
                dragHintContainer.translationX = -deltaX
                verticalHint.setProgress(progress)
            }
        }

        rv.setOnDragTriggerListener { // 拖拽到最底触发的时候，也允许打开排行榜
            openRankingListUrl(Util.d(""))
        }

        rv.setOnHintAreaClickListener { // 点击提示区域，也打开排行榜
            openRankingListUrl(Util.d(""))
        }

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // A missing layout manager falls back to position 0; the NO_POSITION check
                    // below keeps the last index when no card is fully visible.
                    val firstCompletelyVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    if (firstCompletelyVisibleItem != RecyclerView.NO_POSITION) {
                        currentTabIndex = firstCompletelyVisibleItem
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisible = lm.findLastVisibleItemPosition()
                // With five cards, isAtEnd is true once position 4 is at least partly visible.
                val isAtEnd = lastVisible == (recyclerView.adapter?.itemCount ?: 0) - 1
                // 滑到最后一张卡片且允许拖拽时才显示拖拽提示
                binding.dragHintContainer.isVisible = isAtEnd && rv.isDragToActionEnabled
            }
        })
        // Exposure tracking is bound to this RecyclerView; render and logExposure both call its
        // scan.
        cardLogScrollListener = CommonCardLogScrollListener(rv)
    }

    /**
     * Ends silently when no URL is built; the click is logged only after a launch, using the
     * block-level info for the card at currentTabIndex.
     */
    private fun openRankingListUrl(clkType: String) {
        val url = ScoreJumpH5Utils.getScoreSquareUrl(
            squareId = squareId ?: "",
            pageSource = if (isPlayEssentialType()) Util.d("") else Util.d("")
        )
        // A missing squareId is passed as an empty string, so URL building decides whether a link
        // can be made.
        if (url.isNullOrEmpty()) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        getBlockPromoteInfo()?.let {
            it.clkType = clkType
            it.displayType = Util.d("")
            CardLogger.clk_promote_card_general(it, PageUtils.findPageId(fragment))
        }
    }

    private fun openRankList(rankingInfo: SquareRankingInfo, position: Int) {
        // The ranking's own squareId wins; if both it and the renderer's squareId are null, the
        // click does nothing.
        val squareId = rankingInfo.squareId ?: this.squareId ?: return
        val rankingId = rankingInfo.id
        val rateSource = if (isPlayEssentialType()) Util.d("") else Util.d("")
        val url = ScoreJumpH5Utils.getRankListUrl(squareId, rankingId, rateSource = rateSource)
        if (url.isNotEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            getCardPromoteInfo(rankingInfo)?.let {
                it.clkType = Util.d("")
                it.displayType = Util.d("")
                // Positions are zero-based in the adapter and one-based in logs: position 0 is
                // logged as rank 1.
                it.rankNum = position + 1
                CardLogger.clk_promote_card_general(it, PageUtils.findPageId(fragment))
            }
        }
    }

    /**
     * Logs nothing when getSinglePromoteInfo returns null, which happens when either the ranking
     * or the item is missing.
     */
    private fun exposeSingleItem(rankingInfo: SquareRankingInfo?, itemInfo: SquareRankingItemInfo?, position: Int) {
        getSinglePromoteInfo(rankingInfo, itemInfo, position)?.let {
            CardLogger.exposure_promote_card_single(it, false, PageUtils.findPageId(fragment))
        }
    }

    private fun exposeCard(position: Int, rankingInfo: SquareRankingInfo) {
        val component = bindDataProvider.invoke()
        PromoteInfo(rankingInfo.id, rankingInfo.title, rankingInfo.rankingType).apply {
            // generalValue is filled only in the card exposure, not in the click or single-item
            // infos.
            generalValue = component?.config?.value
            bdIds = component?.config?.bdId ?: ""
            rankType = if (rankingInfo.isUserCreate) Util.d("") else Util.d("")
            cardExpType = Util.d("")
            displayType = Util.d("")
            rankNum = position + 1
        }.let {
            CardLogger.exposure_promote_card_general(it, PageUtils.findPageId(fragment))
        }
    }

    /**
     * The title colour depends on isRedBookVersion2, and the all-boards label opens the full
     * ranking page.
     */
    private fun setDiffUIAfterLoaded(bindData: CircleComponentEntity?, rankCount: Int) {
        binding?.run {
            val titleColor = ContextCompat.getColor(
                AppProfile.getContext(),
                if (isRedBookVersion2) {
                    R.color.gl_color_black
                }else {
                    R.color.color_17171B
                }
            )
            tvTitle.setTextColor(titleColor)
            tvTitle.text = bindData?.config?.name.orEmpty().ifEmpty { Util.d("") }
            tvAllBoard.setOnClickListener {
                openRankingListUrl(Util.d(""))
            }
        }
    }

    /**
     * Evaluated once on first use; a later change to componentScene does not change this result.
     */
    private val playEssentialTypeDelegate by lazy {
        viewModel.componentScene == 6
    }

    private fun isPlayEssentialType(): Boolean {
        return playEssentialTypeDelegate
    }

    /**
     * Theme colours are saved before the data checks, so they are updated even when rendering
     * returns early.
     */
    override fun render(rankingData: List<List<SquareRankingInfo>>, themeColorConfigs: List<ThemeColorConfig>?) {
        this.themeColorConfigs = themeColorConfigs
        // Rankings with null or empty item lists are dropped; if nothing remains, the call returns
        // without inflating or touching the current UI.
        val tabs = rankingData.firstOrNull()?.filter { !it.rankingItems.isNullOrEmpty() } ?: return
        if (tabs.isEmpty()) return

        ensureInflated()
        val binding = binding ?: return
        val bindData = bindDataProvider.invoke()

        // currentTabIndex is reset so block clicks first refer to the first card of the new data.
        rankingTabList = listOf(tabs)
        currentTabIndex = 0

        // 卡片条数限制在3到5之间
        val contentNum = (JsonUtil.fromJson(bindData?.config?.extString, ComponentConfigExt::class.java)?.contentNum ?: 3).coerceIn(3, 5)
        // A new adapter is built on each render instead of updating the old one.
        scoreBoardAdapter = ScoreBoardCardAdapter(
            rankingList = tabs,
            listSize = contentNum,
            componentScene = viewModel.componentScene,
            parentConfig = bindData?.config,
            themeColorConfigs = themeColorConfigs,
            onCardClick = { rankingItemInfo, position ->
                openRankList(rankingItemInfo, position)
            },
            onItemExpose = { parent, item, pos ->
                exposeSingleItem(parent, item, pos)
            },
            onCardExpose = { index, rankingInfo ->
                exposeCard(index, rankingInfo)
            }
        )
        binding.boardRecyclerView.adapter = scoreBoardAdapter
        // For example, four non-empty rankings leave dragging off and six turn it on.
        val allowTouch = tabs.size >= MIN_RANK_COUNT_FOR_DRAG
        binding.boardRecyclerView.isDragToActionEnabled = allowTouch
        updateTitleUI(bindData)
        setDiffUIAfterLoaded(bindData, tabs.size)
        // Posted so the exposure scan runs after the RecyclerView has laid out the new adapter's
        // cards.
        binding.boardRecyclerView.post {
            cardLogScrollListener?.initVisibleCardAndExposure()
        }
    }

    override fun logExposure() {
        cardLogScrollListener?.initVisibleCardAndExposure()
    }

    /**
     * Returns null before any render has set the rankings, or when currentTabIndex is out of
     * range.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val rankingInfo = getCurrentRankingInfo()
        val component = bindDataProvider.invoke()
        rankingInfo ?: return null
        return PromoteInfo(rankingInfo.id, rankingInfo.title, rankingInfo.rankingType).apply {
            bdIds = component?.config?.bdId ?: ""
            rankType = if (rankingInfo.isUserCreate) Util.d("") else Util.d("")
        }
    }

    /**
     * Dropping binding makes later UI calls and scroll-driven updates no-ops until render inflates
     * again.
     */
    override fun release() {
        scoreBoardAdapter = null
        binding = null
        isInflated = false
    }

    private fun ensureInflated() {
        if (isInflated) return
        // Set before inflating, so a repeated call cannot add a second view.
        isInflated = true
        val view = LayoutInflater.from(context).inflate(R.layout.holder_score_board_v4_renderer, container, false)
        container.addView(view)
        binding = HolderScoreBoardV4RendererBinding.bind(view).also {
            // These binding fields are nullable, so they are hidden only when the inflated layout
            // contains them.
            it.layoutLoading?.visibility = View.GONE
            it.ivLoadingAllBoard?.visibility = View.GONE
        }
        setupRecyclerView()
    }

    private fun updateTitleUI(bindData: CircleComponentEntity?) {
        binding?.run {
            tvTitle.text = bindData?.config?.name.orEmpty().ifEmpty { Util.d("") }
        }
    }

    private fun getCurrentRankingInfo(): SquareRankingInfo? {
        // getOrNull keeps an out-of-range index from throwing and returns null instead.
        return rankingTabList.firstOrNull()?.getOrNull(currentTabIndex)
    }

    /**
     * Never returns null; the nullable type only lets callers use ?.let.
     */
    private fun getCardPromoteInfo(rankingInfo: SquareRankingInfo): PromoteInfo? {
        val component = bindDataProvider.invoke()
        return PromoteInfo(rankingInfo.id, rankingInfo.title, rankingInfo.rankingType).apply {
            bdIds = component?.config?.bdId ?: ""
            rankType = if (rankingInfo.isUserCreate) Util.d("") else Util.d("")
            cardExpType = Util.d("")
        }
    }

    private fun getSinglePromoteInfo(rankingInfo: SquareRankingInfo?, itemInfo: SquareRankingItemInfo?, entryPos: Int): PromoteInfo? {
        // Both the ranking and the item must be non-null; otherwise the result is null.
        return rankingInfo?.takeIf { itemInfo != null }?.let { parent ->
            val item = itemInfo ?: return@let null
            val component = bindDataProvider.invoke()
            PromoteInfo(parent.id, parent.title, parent.rankingType).apply {
                bdIds = component?.config?.bdId ?: ""
                rankType = if (parent.isUserCreate) Util.d("") else Util.d("")
                cardExpType = Util.d("")
                singleId = item.rankingItem?.id
                singleName = item.rankingItem?.title
                topicType = if (item.rankingItem?.isUserCreate() == true) Util.d("") else Util.d("")
                // A missing total score becomes 0 and is turned back into a Float before dividing.
                val totalScore = item.ratingCount?.totalScore?.toFloat() ?: 0
                val totalRaters = item.ratingCount?.totalScorer ?: 0
                // The score is shown only when the rater count reaches the threshold (0 when
                // missing) and is not zero. For example, 87 points from 10 raters with threshold 5
                // gives 8.7 for formatting.
                val shouldShowScore = totalRaters >= (item.ratingCount?.statisticThreshold ?: 0) && totalRaters != 0
                singleValue = if (shouldShowScore) {
                    val score = totalScore.toFloat() / totalRaters
                    // Averages of 10 or more use a fixed string instead of the formatted number.
                    if (score >= 10) {
                        Util.d("")
                    }else {
                        String.format(Locale.ROOT, Util.d(""), score)
                    }
                }else {
                    Util.d("")
                }
                // Only the first corner mark is logged, and an empty string is used when there is
                // none.
                singleText = item.rankingItem?.cornerMark?.getOrNull(0).orEmpty()
                singleSort = (entryPos + 1).toString()
                clkType = Util.d("")
                displayType = Util.d("")
            }
        }
    }

}
