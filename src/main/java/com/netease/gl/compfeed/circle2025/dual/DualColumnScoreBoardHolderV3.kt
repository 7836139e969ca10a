/*
 * Loads the ranking boards for one square and shows them as pages of an auto-turning banner. Each
 * page lists up to three ranked items with their average scores. onBindViewHolder connects the
 * page-change listener and the page view holder, then does one of two things. If pages are cached
 * in pageDataList, it shows them again; otherwise it calls loadBoardTypeList, which fills
 * pageDataList and calls setData. hasLoadedData and isLoading keep a rebind from sending a second
 * request. Exposure and click logs build PromoteInfo from pageDataList and the banner's
 * currentItem, so exposure logging does nothing until pages exist.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankV3Binding
import com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding
import com.netease.gl.compfeed.databinding.ItemScoreBoardPageV3Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedV2Fragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import io.reactivex.schedulers.Schedulers

/**
 * Feed card for one square's score rankings. If squareId is null, no request is ever made and the
 * loading view stays shown.
 */
class DualColumnScoreBoardHolderV3(
    parent: ViewGroup,
    fragment: GLFragment,
    private val squareId: String?
) : FeedSpecialBaseViewHolder<HolderDualColumScoreRankV3Binding, AppConfigWrapData>(
    parent,
    R.layout.holder_dual_colum_score_rank_v3,
    fragment
), IStaggeredItem {

    companion object {
        // item 的最大数量
        private const val MAX_ITEM_COUNT = 3

        /**
         * Page corner radius in dp for the default style; RADIUS_V2 is used when the host is the
         * V2 fragment.
         */
        private const val RADIUS = 4f
        private const val RADIUS_V2 = 12f
    }

    /**
     * Last bound data. Its mConfig supplies generalValue and bdIds to every PromoteInfo built for
     * logging.
     */
    private var mBindingData: AppConfigWrapData? = null

    // 数据状态跟踪
    private var hasLoadedData = false
    /**
     * True while a request is in flight, so a rebind during loading only shows the loading view.
     * It is reset on both success and error.
     */
    private var isLoading = false

    /**
     * Fonts are loaded on first use and then reused by every page and item this holder renders.
     */
    private val miDemiboldTypefaceLazy: Lazy<Typeface?> = lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }
    private val miSemiboldTypefaceLazy: Lazy<Typeface?> = lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    // Only when it is finally used does it ensure that the fragment is available.
    private val mPageIdLazy: Lazy<String?> = lazy {
        PageUtils.findPageId(fragment)
    }

    /**
     * Keeps the dot indicator in step with the banner and logs exposure for each newly selected
     * page.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            logExpose(position)
        }
    }

    // 存储所有页面的数据
    private var pageDataList: List<RankingPageData> = emptyList()

    /**
     * Fixes the card height from the screen width so that both columns match.
     */
    override fun findViews() {
        super.findViews()
        // 根据比例设置高度
        val binding = binding as HolderDualColumScoreRankV3Binding
        val layoutParams = binding.rootLayout.layoutParams
        // Two cards share the window width minus the side gutters. For a 1080px window at density
        // 3, (1080 - 39) / 2 = 520px, using integer division.
        val cardWidth = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(
            context,
            if (isRedbookV2Style()) 26f else 13f
        )) / 2
        // Applies a 174:211 width-to-height ratio: 520 * 211 / 174 = 630.57, which becomes 630px,
        // and the 4dp extra brings the card to 642px.
        val imageHeight = (cardWidth * 211f / 174).toInt()
        layoutParams.height = imageHeight + DisplayUtil.dip2px(
            context,
            if (isRedbookV2Style()) 12f else 4f
        ) // 点指示器区域
        binding.rootLayout.layoutParams = layoutParams
        // Loading is shown until the request finishes or cached pages are replayed.
        binding.clLoading.visibility = View.VISIBLE
    }

    fun getSquareId(): String? {
        return squareId
    }

    /**
     * The style depends only on the host fragment's type. It changes the gutter, the extra height
     * and the page corner radius.
     */
    private fun isRedbookV2Style(): Boolean {
        return fragment is CircleDualColumFeedV2Fragment
    }


    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any>?) {
        if (data == null) {
            return
        }

        mBindingData = data

        // Removing the listener before adding it keeps repeated binds from stacking listeners,
        // which would log each page exposure more than once.
        binding.bannerViewPager.removeOnPageChangeListener(pageChangeListener)
        binding.bannerViewPager.addOnPageChangeListener(pageChangeListener)

        // A new page holder is set on every bind. Page views are built lazily by the banner from
        // the current pageDataList.
        binding.bannerViewPager.setViewHolder(
            ScoreBoardPageViewHolder()
        )
        binding.bannerViewPager.setTurningDuration(3000)

        // 只有在没有数据时才执行加载逻辑
        if (hasLoadedData && pageDataList.isNotEmpty()) {
            // 已有数据，直接展示
            binding.clLoading.visibility = View.GONE
            // Cached pages are shown again without a network request.
            setData(pageDataList)
        } else if (!isLoading && squareId != null) {
            // 开始加载数据
            loadBoardTypeList(squareId)
        } else {
            // 显示加载状态
            binding.clLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Auto-turning runs only while the card is visible.
     */
    override fun onVisible() {
        binding.bannerViewPager.setAutoTurning(true)
    }

    override fun onGone() {
        binding.bannerViewPager.setAutoTurning(false)
    }

    /**
     * Fetches the square's rankings together with the theme color configs. The callbacks run on
     * the main thread because they touch views.
     */
    private fun loadBoardTypeList(squareId: String) {
        isLoading = true
        setItemVisible(true)
        val disposable = RepoHelper.getGameCreationRepo()
            ?.getRecommendRankingTabResult(squareId, pageSize = 3, needColorConfig = true)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // A null response is treated the same as an empty list.
                val rankingList = it?.rankingList ?: emptyList()
                val themeColorConfigs = it?.themeColorConfig
                // Each ranking becomes one banner page. Items are cut to MAX_ITEM_COUNT because a
                // page has exactly three item slots, and a fourth item would index past them.
                if (rankingList.isNotEmpty()) {
                    // 数据加载成功
                    val dataList = rankingList.map { rankingInfo ->
                        val itemList =
                            rankingInfo.rankingItems?.take(MAX_ITEM_COUNT) ?: emptyList()
                        // All pages share the same themeColorConfigs list, and each page picks its
                        // own entry later.
                        RankingPageData(rankingInfo, itemList, themeColorConfigs)
                    }
                    pageDataList = dataList
                    hasLoadedData = true  // 标记已加载数据
                    setData(dataList)
                    binding.llEmpty.visibility = View.GONE
                } else {
                    // 数据为空
                    hasLoadedData = false
                    binding.llEmpty.visibility = View.VISIBLE
                    setItemVisible(false)
                }
                binding.clLoading.visibility = View.GONE
                isLoading = false  // 重置加载状态
            }, {
                // 数据加载失败
                isLoading = false  // 重置加载状态
                binding.clLoading.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                setItemVisible(false)
            })
        // The subscription goes to the fragment's dispose list, so its lifetime follows the
        // fragment rather than this holder.
        fragment.addToDisposeList(disposable)
    }

    /**
     * Builds the board-level promote info for the page now shown; rankNum is 1-based. Returns null
     * when the current position has no page, such as before loading finishes.
     */
    fun getBlockPromoteInfo(): PromoteInfo? {
        val position = binding.bannerViewPager.currentItem
        return pageDataList.getOrNull(position)?.let { pageData ->
            getBlockPromoteInfo(
                position + 1,
                pageData.rankingInfo
            )
        }
    }

    // 榜单页面 ViewHolder
    inner class ScoreBoardPageViewHolder : BannerPageAdapter.ViewHolder<RankingPageData> {
        /**
         * Inflates a new, unattached page view on each call and fills it from pageData.
         */
        @SuppressLint("")
        override fun getView(context: Context, position: Int, pageData: RankingPageData): View {
            val binding: ItemScoreBoardPageV3Binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_score_board_page_v3,
                null,
                false
            )

            // 配置圆角
            val radius =
                if (isRedbookV2Style()) DisplayUtil.dip2px(context, RADIUS_V2) else DisplayUtil.dip2px(
                    context, RADIUS
                )
            // The same radius is applied to all four corners.
            binding.rootLayout.setRadius(radius, radius, radius, radius)

            // data
            val rankingInfo = pageData.rankingInfo
            // The theme is chosen only from the first item's themeColor. With no items or no
            // matching config, the background keeps its layout defaults and no icon is loaded.
            val rankingItemInfo = pageData.rankingItemList.firstOrNull()
            val themeColor = rankingItemInfo?.rankingItem?.themeColor
            val themeColorConfig = getThemeColorExt(themeColor, pageData.themeColorConfigs)

            if (themeColorConfig != null) {
                val hotRankCardBgColor = themeColorConfig.hotRankCardBgColor
                if (!hotRankCardBgColor.isNullOrEmpty()) {
                    binding.bgView.setThemeColor(hotRankCardBgColor, Util.d(""))
                }

                val hotRankCardLinearColor = themeColorConfig.getHotRankCardLinearColor()
                binding.bgView.setGradientColors(hotRankCardLinearColor)
                binding.bgView.loadImage(pageData.rankingItemList.firstOrNull()?.rankingItem?.icon)
            }
            binding.tvTitle.text = rankingInfo.title ?: ""
            // 设置字体
            binding.tvTitle.typeface = getMiDemiboldTypeface()

            // Corner-mark precedence: game-friend first, then official, then participant count.
            // Otherwise the default mark image is shown.
            when {
                rankingInfo.isGameFriendTag -> {
                    binding.llCornerMark.visibility = View.VISIBLE
                    binding.ivCornerMark.visibility = View.GONE
                    binding.tvCornerMark.text = Util.d("")
                    val imgUrl = rankingInfo.gameFriendIcon
                    GLImageLoader.build(context)
                        .displayAvatar(imgUrl)
                        .into(binding.ivCornerMarkIcon)

                    binding.ivCornerMarkIcon.visibility = View.VISIBLE
                }

                rankingInfo.isOfficialTag -> {
                    binding.llCornerMark.visibility = View.VISIBLE
                    binding.ivCornerMark.visibility = View.GONE
                    binding.tvCornerMark.text = Util.d("")
                    binding.ivCornerMarkIcon.setImageResource(R.drawable.ic_dual_score_official_tag)
                    binding.ivCornerMarkIcon.visibility = View.VISIBLE
                }

                rankingInfo.isParticipantCountTag -> {
                    binding.llCornerMark.visibility = View.VISIBLE
                    binding.ivCornerMark.visibility = View.GONE
                    binding.tvCornerMark.text = "${rankingInfo.participantCountString}${Util.d("")}"
                    binding.ivCornerMarkIcon.visibility = View.GONE
                }

                else -> {
                    // 默认兜底
                    binding.llCornerMark.visibility = View.GONE
                    binding.ivCornerMark.visibility = View.VISIBLE
                }
            }

            // Margins are adjusted only when the container sits in a ConstraintLayout. Any other
            // parent keeps its layout margins.
            val layoutParams = binding.llListContainer.layoutParams
            val constraintLayoutParams = layoutParams as? ConstraintLayout.LayoutParams
            constraintLayoutParams?.let { params ->
                val singlePage = pageDataList.size <= 1
                val paddingValue = if (singlePage) 20f else 36f

                // 1. 计算出overview的高度
                val cardWidth = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(
                    context,
                    if (isRedbookV2Style()) 26f else 13f
                )) / 2
                // Same height formula as findViews, so the margin math matches the card's real
                // height.
                val imageHeight = (cardWidth * 211f / 174).toInt()

                // 2. 判断overview的高度是否小于228dp或211dp
                val shouldUseAdaptiveMargin =
                    imageHeight < DisplayUtil.dip2px(
                        context,
                        if (singlePage) 228f else 211f
                    )

                // 3. 如果小于，计算标题和间隔总占比
                val topMargin = if (shouldUseAdaptiveMargin) {

                    // 计算主标题高度
                    val titleHeight = DisplayUtil.dip2px(context, 84f)

                    // 总高度 - 标题 - 底部padding = 间隔总高度
                    val remainingHeight = imageHeight - DisplayUtil.dip2px(
                        context,
                        paddingValue
                    ) - titleHeight

                    // 保证间隔总高度不小于76dp
                    val tempMarginHeight =
                        remainingHeight.coerceAtLeast(DisplayUtil.dip2px(context, 76f))

                    tempMarginHeight

                } else {
                    // 不小于，使用固定边距
                    DisplayUtil.dip2px(context, if (singlePage) 122f else 89f)
                }

                // 4. 赋值最终结果到margin
                params.topMargin = topMargin
                // The bottom margin always equals the padding value used in the adaptive case.
                params.bottomMargin = DisplayUtil.dip2px(context, paddingValue)

                binding.llListContainer.layoutParams = params
            }

            // 处理排行榜item列表
            val rankingItemList = pageData.rankingItemList
            // There are three fixed slots, so rankingItemList must hold at most three items.
            // loadBoardTypeList guarantees that limit.
            val itemBindings = listOf(binding.itemRank1, binding.itemRank2, binding.itemRank3)

            // 填充数据
            rankingItemList.forEachIndexed { index, rankingItem ->
                val itemBinding = itemBindings[index]
                itemBinding.root.visibility = View.VISIBLE
                bindRankItemView(itemBinding, rankingItem, index)

                // 添加点击事件
                itemBinding.root.setOnClickListener(object : View.OnClickListener {
                    // Tapping an item opens the whole ranking list rather than a page for that
                    // item, then logs a single-item click.
                    override fun onClick(v: View) {
                        openRankingListUrl(rankingInfo)
                        logClickSingle(index, rankingItem, rankingInfo)
                    }
                })
            }

            // 设置榜单点击跳转
            binding.root.setOnClickListener(object : View.OnClickListener {
                // Tapping anywhere else on the page opens the same list and logs a board-level
                // click.
                override fun onClick(v: View) {
                    openRankingListUrl(rankingInfo)
                    logClickGeneral(rankingInfo)
                }
            })

            return binding.root
        }
    }

    // itemView 渲染方法
    @SuppressLint("")
    private fun bindRankItemView(itemBinding: ItemDualScoreRankListV3Binding, data: SquareRankingItemInfo, position: Int) {
        // 设置排名
        itemBinding.tvRank.text = (position + 1).toString()
        // 概要信息（条目标题）
        itemBinding.tvTitle.text = data.rankingItem?.title ?: ""

        // 设置字体
        Sdks.serviceAssetsSdk.font().setGaiaFont(itemBinding.tvScore, Util.d(""))

        // Missing rating data counts as zero, which the next check turns into placeholder text.
        val totalScore = data.ratingCount?.totalScore ?: 0
        val totalScorer = data.ratingCount?.totalScorer ?: 0
        val statisticThreshold = data.ratingCount?.statisticThreshold ?: 0
        // Scores are hidden when there are too few raters or none at all; the zero check also
        // avoids dividing by zero. For example, 10 scorers against a threshold of 20 shows the
        // placeholder.
        if (totalScorer < statisticThreshold || totalScorer == 0) {
            itemBinding.tvScore.text = Util.d("")
        } else {
            // Average of totals, for example 87 / 10 = 8.7. Scores of 10 or more get their own
            // fixed text, and lower scores are formatted with Locale.ROOT so the decimal separator
            // does not depend on the device locale.
            val score =
                totalScore.toFloat() / totalScorer
            itemBinding.tvScore.text = if (score >= 10.0f) Util.d("") else String.format(
                Locale.ROOT, Util.d(""),
                score
            )
        }

        // 设置字体
        itemBinding.tvScore.typeface = getMiSemiboldTypeface()
    }

    private fun getMiDemiboldTypeface(): Typeface? {
        return miDemiboldTypefaceLazy.value
    }

    private fun getMiSemiboldTypeface(): Typeface? {
        return miSemiboldTypefaceLazy.value
    }

    /**
     * The page id is resolved from the fragment once, on first log, and cached. A null result is
     * cached as well.
     */
    private fun getMPageId(): String? {
        return mPageIdLazy.value
    }

    /**
     * Builds the board-level promote info shared by exposure and click logs. rankNum is the
     * caller's 1-based page number.
     */
    private fun getBlockPromoteInfo(rankNum: Int, rankingInfo: SquareRankingInfo): PromoteInfo {
        val result = PromoteInfo(rankingInfo.id, rankingInfo.title, rankingInfo.rankingType)
        // Without a bound config, generalValue and bdIds keep PromoteInfo's defaults.
        mBindingData?.mConfig?.let { appConfigEntity ->
            result.generalValue = appConfigEntity.value
            result.bdIds = appConfigEntity.bdId ?: ""
        }

        // rankType depends only on whether the ranking is user-created.
        result.rankType = if (rankingInfo.isUserCreate) Util.d("") else Util.d("")
        result.cardExpType = Util.d("")
        result.rankNum = rankNum

        return result
    }

    /**
     * Extends the board info with one item's fields. rankNum always comes from the banner's
     * current page, not from the page that holds the item.
     */
    private fun getSinglePromoteInfo(
        index: Int,
        rankingItem: SquareRankingItemInfo,
        rankingInfo: SquareRankingInfo
    ): PromoteInfo {
        val result = getBlockPromoteInfo(
            (binding as HolderDualColumScoreRankV3Binding).bannerViewPager.currentItem + 1,
            rankingInfo
        )
        // 单条
        result.singleId = rankingItem.rankingItem?.id
        result.singleName = rankingItem.rankingItem?.title

        val totalScore = rankingItem.ratingCount?.totalScore ?: 0
        val totalScorer = rankingItem.ratingCount?.totalScorer ?: 0
        val statisticThreshold = rankingItem.ratingCount?.statisticThreshold ?: 0
        // Uses the same threshold and average rule as bindRankItemView, so the logged value
        // matches the displayed score text.
        val singleValue = if (totalScorer < statisticThreshold || totalScorer == 0) {
            Util.d("")
        } else {
            val score =
                totalScore.toFloat() / totalScorer
            if (score >= 10f) Util.d("") else String.format(Locale.ROOT, Util.d(""), score)
        }

        result.singleValue = singleValue

        // Only the first corner mark is logged; it is empty when the item has none.
        val singleText = rankingItem.rankingItem?.cornerMark?.getOrNull(0) ?: ""
        result.singleText = singleText
        // singleSort is the 1-based slot position.
        result.singleSort = (index + 1).toString()

        return result
    }

    private fun getThemeColorExt(
        themeColor: String?,
        themeColorConfigs: List<ThemeColorConfig>?
    ): ThemeColorExt? {
        // Returns null when either input is null or empty. Otherwise it takes the first config
        // whose themeColor matches and parses its themeColorExt JSON.
        return if (themeColor.isNullOrEmpty() || themeColorConfigs.isNullOrEmpty()) {
            null
        } else {
            val themeColorConfig = themeColorConfigs.find { it.themeColor == themeColor }
            JsonUtil.fromJson(themeColorConfig?.themeColorExt, ThemeColorExt::class.java)
        }
    }

    /**
     * Replaces the banner's pages, then sizes the indicator to match.
     */
    private fun setData(dataList: List<RankingPageData>) {
        binding.bannerViewPager.setData(dataList)

        // 配置指示器
        if (dataList.size > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setCount(dataList.size)
            if (binding.bannerViewPager.currentItem >= 0) {
                binding.indicatorView.setPosition(binding.bannerViewPager.currentItem)
            }
        } else {
            binding.indicatorView.visibility = View.GONE
        }

        // 启动自动轮播
        binding.bannerViewPager.setAutoTurning(true)
    }

    /**
     * Opens the ranking list as a web page. A null squareId is passed as an empty id.
     */
    private fun openRankingListUrl(rankingInfo: SquareRankingInfo?) {
        // 直接打开H5页面
        val rankListUrl = ScoreJumpH5Utils.getRankListUrl(
            squareId = squareId ?: "",
            rankingId = rankingInfo?.id,
            statFrom = "",
            contentRecomExtra = "",
            rankingType = Util.d("")
        )
        Sdks.serviceH5Sdk.webLaunchUtil()
            .launch(context, rankListUrl)
    }

    /**
     * Skips logging while the empty state is shown and logs only the page currently displayed.
     */
    override fun logExposure() {
        // check empty
        if (binding.llEmpty.visibility == View.VISIBLE) {
            return
        }

        // log 当前 pageIndex
        logExpose(binding.bannerViewPager.currentItem)
    }

    /**
     * Logs the board exposure and then one exposure for each item on that page, but only when
     * isVailLogUnit allows it. Positions with no page are ignored.
     */
    private fun logExpose(position: Int) {
        pageDataList.getOrNull(position)?.let { pageData ->
            if (isVailLogUnit()) {
                // log 榜单曝光
                logExposureForRanking(position, pageData.rankingInfo)

                // 遍历当前榜单所有条目曝光
                pageData.rankingItemList.forEachIndexed { index, rankingItemInfo ->
                    logExposureSingle(index, rankingItemInfo, pageData.rankingInfo)
                }
            }
        }
    }

    /**
     * Looks up the page id fresh on each call instead of using the cached one. Nothing is logged
     * when there is no id.
     */
    private fun logExposureForRanking(position: Int, rankingInfo: SquareRankingInfo) {
        PageUtils.findPageId(fragment)?.let { pageId ->
            CardLogger.exposure_promote_card_general(
                getBlockPromoteInfo(position + 1, rankingInfo),
                pageId
            )
        }
    }

    /**
     * Logs one item's exposure using the single-item promote info. A null item is skipped.
     */
    private fun logExposureSingle(
        index: Int,
        config: SquareRankingItemInfo?,
        rankingInfo: SquareRankingInfo
    ) {
        val pageData = pageDataList.getOrNull(index)
        val contentData = pageData?.rankingItemList

        config?.let {
            CardLogger.exposure_promote_card_single(
                getSinglePromoteInfo(
                    index,
                    it,
                    rankingInfo
                ),
                false,
                getMPageId()
            )
        }
    }

    /**
     * The board click is logged with the current page's 1-based number.
     */
    private fun logClickGeneral(rankingInfo: SquareRankingInfo) {
        CardLogger.clk_promote_card_general(
            getBlockPromoteInfo(
                (binding as HolderDualColumScoreRankV3Binding).bannerViewPager.currentItem + 1,
                rankingInfo
            ), getMPageId()
        )
    }

    /**
     * A single-item click goes through the same general click logger, carrying the single-item
     * fields in the PromoteInfo.
     */
    private fun logClickSingle(
        index: Int,
        config: SquareRankingItemInfo?,
        rankingInfo: SquareRankingInfo
    ) {
        config?.let {
            CardLogger.clk_promote_card_general(
                getSinglePromoteInfo(index, it, rankingInfo),
                getMPageId()
            )
        }
    }
}
