/*
 * Shows a square's top ranking as a feed card with a banner, a title logo and up to three ranked
 * items. Binding starts a two-step fetch: the first ranking for the square is loaded, its images
 * are drawn, and then that ranking's entries are fetched into three preset item cards. The flags
 * isLoading and hasLoadedData, which the subscriber callbacks share with onBindViewHolder, stop
 * repeat fetches while a request is in flight or after data has arrived. Click and exposure
 * logging all build PromoteInfo from the cached rankingInfo and the bound config, so they are only
 * complete once the first fetch has run.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.search.widget.transformation.TopCropTransformation
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * A staggered-feed holder whose content comes from its own network calls keyed by squareId, not
 * from the bound data, which only supplies the title and logging config.
 */
class DualColumnScoreBoardHolderV2(
    parent: ViewGroup,
    fragment: GLFragment,
    val squareId: String?
) : FeedSpecialBaseViewHolder<HolderDualColumScoreRankV2Binding, AppConfigWrapData>(
    parent,
    R.layout.holder_dual_colum_score_rank_v2,
    fragment
), IStaggeredItem {

    /**
     * Page id is looked up once on first use and reused by the click and single-item loggers.
     */
    val mPageId by lazy { PageUtils.findPageId(fragment) }

    /**
     * Shared by every logo load in this holder, so it is built lazily only once.
     */
    val topCropTransformation by lazy {
        TopCropTransformation(0.7f)
    }

    /**
     * The ranking id most recently passed to loadScoreBoardList; it is set even when it is null.
     */
    private var rankingId: String? = null
    /**
     * True from the start of loadBoardTypeList until the entry fetch or either error path ends.
     */
    private var isLoading = false
    /**
     * Set on a successful entry fetch and cleared again when that fetch returns no entries, so a
     * later bind will fetch again.
     */
    private var hasLoadedData = false
    private var mBindingData: AppConfigWrapData? = null

    /**
     * The first ranking of the square, cached so that the jump URL and the block logging can read
     * its id, group and title.
     */
    private var rankingInfo: SquareRankingInfo? = null

    /**
     * Asks for a single ranking (limit 1) on the IO scheduler and handles the result on the main
     * thread; on success it chains into loadScoreBoardList.
     */
    private fun loadBoardTypeList(squareId: String) {
        isLoading = true
        setItemVisible(true)
        val disposable = RepoHelper.getGameCreationRepo()
            ?.getRecommendRankingAndItems(squareId, limit = 1)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        // An empty result leaves rankingInfo null, so no images are drawn, but the
                        // chained call below still runs with a null id.
                        rankingInfo = it.getOrNull(0)
                        rankingInfo?.run {
                            GLImageLoader.build(binding.ivBanner)
                                .displayImage(this.banner)
                                .into(binding.ivBanner)

                            // A missing logo gets a transparent drawable, so a recycled view does
                            // not keep an old image.
                            if (logo.isNullOrEmpty()) {
                                binding.ivTitle.setImageResource(R.drawable.bg_transparent)
                            } else {
                                // The logo stays hidden until Glide reports a result, so a partly
                                // loaded image is never shown.
                                binding.ivTitle.visibility = View.INVISIBLE
                                GLImageLoader.build(binding.ivTitle).options().addTransformations(topCropTransformation)
                                    .load(logo)
                                    .setRequestListener(object : RequestListener<Any> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Any>?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // On failure the view is shown again with the
                                            // transparent drawable; returning false lets Glide go
                                            // on with its own failure handling.
                                            binding.ivTitle.visibility = View.VISIBLE
                                            binding.ivTitle.setImageResource(R.drawable.bg_transparent)
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Any?,
                                            model: Any?,
                                            target: Target<Any>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            // Returning false here lets Glide set the resource on
                                            // the target as usual.
                                            binding.ivTitle.visibility = View.VISIBLE
                                            return false
                                        }
                                    })
                                    .into(binding.ivTitle)
                            }

                            // The same banner URL also fills the background view, which is the one
                            // image reported by getTrackableImageViews.
                            GLImageLoader.build(binding.ivBg)
                                .displayImage(this.banner)
                                .into(binding.ivBg)
                        }

                        loadScoreBoardList(it.getOrNull(0)?.id, 10)
                    },
                    {
                        // On a failed ranking fetch the loading and score views are hidden and the
                        // empty state is shown; hasLoadedData stays false, so the next bind
                        // retries.
                        isLoading = false
                        binding.tvScoreNum.isVisible = false
                        binding.clLoading.isVisible = false
                        binding.llEmpty.isVisible = true
                        setItemVisible(false)
                    }
                )

        fragment.addDispose(disposable)
    }

    /**
     * Builds per-item logging data by adding the item's id, title, score text, first corner mark
     * and 1-based rank to a fresh block PromoteInfo.
     */
    private fun getSinglePromoteInfo(index: Int, rankingItem: SquareRankingItemInfo): PromoteInfo? {
        val promoteInfo = getBlockPromoteInfo()?.apply {
            singleId = rankingItem?.rankingItem?.id
        }

        promoteInfo?.apply {
            singleName = rankingItem?.rankingItem?.title
        }

        // Missing rating data counts as a score of 0 and 0 scorers, which always leads to the
        // fallback text.
        val score = rankingItem?.ratingCount?.totalScore ?: 0f
        val totalScorer = rankingItem?.ratingCount?.totalScorer ?: 0

        // An average is only shown when at least one person rated and the count reaches the
        // threshold; with a threshold of 5 and 3 scorers, the fallback string is used.
        val averageString =
            totalScorer >= (rankingItem?.ratingCount?.statisticThreshold ?: 0) && totalScorer != 0
        val average = if (averageString) {
            // For example, a total of 87 from 10 scorers gives 8.7, which is below 10 and so goes
            // through the format string; an average of 10 or more uses a fixed string.
            val average = score / totalScorer
            if (average >= 10f) {
                Util.d("")
            } else {
                String.format(Locale.ROOT, Util.d(""), average)
            }
        } else {
            Util.d("")
        }

        promoteInfo?.apply {
            singleValue = average
        }
        promoteInfo?.apply {
            singleText = rankingItem?.rankingItem?.cornerMark?.getOrNull(0).orEmpty()
        }
        promoteInfo?.apply {
            // Index 0 is logged as rank "1".
            singleSort = (index + 1).toString()
        }
        return promoteInfo
    }

    /**
     * Fetches up to limit entries from offset 0 for the ranking, but only the first three are ever
     * shown.
     */
    fun loadScoreBoardList(rankingId: String?, limit: Int) {
        this.rankingId = rankingId
        val disposable = RepoHelper.getGameCreationRepo()?.loadSquareRankingData(rankingId, 0, limit)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                { data ->
                    hasLoadedData = true
                    // A null response or null list is treated as empty.
                    val rankList = data?.rankingList?.take(3) ?: emptyList()

                    // Each of the first three entries fills its fixed card, makes it visible and
                    // logs its exposure; a click on any card opens the full list and logs that
                    // single item.
                    rankList.forEachIndexed { index, rankingItemInfo ->
                        when (index) {
                            0 -> {
                                binding.viewGroup1.isVisible = true
                                binding.viewGroup1.setData(rankingItemInfo, fragment, index) {
                                    openRankingListUrl()
                                    logClickSingle(index, rankingItemInfo)
                                }
                                logExposureSingle(index, rankingItemInfo)
                            }

                            1 -> {
                                binding.viewGroup2.isVisible = true
                                binding.viewGroup2.setData(rankingItemInfo, fragment, index) {
                                    openRankingListUrl()
                                    logClickSingle(index, rankingItemInfo)
                                }
                                logExposureSingle(index, rankingItemInfo)
                            }

                            2 -> {
                                binding.viewGroup3.isVisible = true
                                binding.viewGroup3.setData(rankingItemInfo, fragment, index) {
                                    openRankingListUrl()
                                    logClickSingle(index, rankingItemInfo)
                                }
                                logExposureSingle(index, rankingItemInfo)
                            }
                        }
                    }

                    // The empty state is cleared first and then set again only when there were no
                    // entries; hasLoadedData is reset so a later bind will refetch.
                    binding.llEmpty.isVisible = false
                    if (rankList.isEmpty()) {
                        hasLoadedData = false
                        binding.llEmpty.isVisible = true
                        setItemVisible(false)
                    }
                    // The block exposure is logged only when the empty view is hidden, as
                    // logExposure checks.
                    logExposure()

                    binding.clLoading.isVisible = false
                    isLoading = false
                },
                {
                    isLoading = false
                    binding.tvScoreNum.isVisible = false
                    binding.clLoading.isVisible = false
                    binding.llEmpty.isVisible = true
                    setItemVisible(false)
                }
            )

        fragment.addDispose(disposable)
    }

    /**
     * Each bind stores the data for logging and makes the whole card open the list, but it only
     * starts a fetch when nothing is loaded and nothing is in flight.
     */
    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any?>?) {
        data?.run {
            mBindingData = this

            itemView.setOnClickListener {
                openRankingListUrl()
                this@DualColumnScoreBoardHolderV2.logClickMore()
            }
            if (!hasLoadedData && !isLoading) {
                squareId?.let { loadBoardTypeList(it) }
            }
            // The title comes from the bound config, with a fixed string used when the config or
            // name is null.
            binding.tvTitle.text = this.mConfig?.name ?: Util.d("")

        }
    }

    /**
     * Builds the list page URL from the square and the cached ranking; before the first fetch, the
     * ranking fields are null.
     */
    private fun openRankingListUrl() {
        val listUrl = ScoreJumpH5Utils.getRankListUrl(
            squareId ?: "",
            rankingInfo?.id,
            rankingInfo?.groupId,
            rankingInfo?.groupName,
            Util.d("")
        )
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, listUrl)
    }

    /**
     * Runs once when the views are set up: the cards start invisible with the loader shown until
     * entries arrive.
     */
    override fun findViews() {
        super.findViews()
        // INVISIBLE rather than GONE keeps the cards in the layout, so the first card has a width
        // to measure below.
        binding.viewGroup1.visibility = View.INVISIBLE
        binding.viewGroup2.visibility = View.INVISIBLE
        binding.viewGroup3.visibility = View.INVISIBLE
        binding.clLoading.isVisible = true
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Size all three cards from the first card's measured width, then stop listening
                val width = binding.viewGroup1.width
                binding.viewGroup1.resizeHeight(width)
                binding.viewGroup2.resizeHeight(width)
                binding.viewGroup3.resizeHeight(width)
                val vto: ViewTreeObserver = binding.root.viewTreeObserver
                vto?.removeOnGlobalLayoutListener(this)
            }

        })
        binding.blurView.e(binding.flBlur).b(25.0f)
        binding.blurView2.e(binding.flBlur).b(25.0f)
    }

    /**
     * Returns null until a binding with a non-null config has happened.
     */
    fun getBlockPromoteInfo(): PromoteInfo? {
        return mBindingData?.run {
            mConfig?.let {
                getBlockPromoteInfo(it)
            }
        }
    }

    /**
     * The ranking fields come from the cached rankingInfo and are null before the first ranking
     * fetch; rankType picks one of two strings by whether the ranking is user-created.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        val promoteInfo = PromoteInfo(rankingInfo?.id, rankingInfo?.title, rankingInfo?.rankingType).apply {
            generalValue = config.value
            bdIds = config.bdId ?: ""
            rankType = if (rankingInfo?.isUserCreate == true) Util.d("") else Util.d("")
            cardExpType = Util.d("")
        }
        return promoteInfo
    }

    /**
     * Only the background image is reported, and only once entries have loaded and the empty state
     * is hidden.
     */
    override fun getTrackableImageViews(): List<ImageView> {
        return if (hasLoadedData && !binding.llEmpty.isVisible) {
            listOf(binding.ivBg)
        } else {
            emptyList()
        }
    }

    override fun logClickMore() {
        logClickMore(mBindData?.mConfig)
    }

    /**
     * The config is only checked for null; the logged data comes from the bound config through
     * getBlockPromoteInfo.
     */
    override fun logClickMore(config: AppConfigEntity?) {
        config?.run {
            getBlockPromoteInfo()?.let {
                CardLogger.clk_promote_card_more(it, mPageId)
            }
        }
    }

    /**
     * Logs a click on one ranked item with its 0-based index, which is turned into a 1-based rank.
     */
    override fun logClickSingle(index: Int, config: SquareRankingItemInfo?) {
        config?.run {
            getSinglePromoteInfo(index, this)?.let {
                CardLogger.clk_promote_card_single(it, false, mPageId)
            }
        }
    }

    /**
     * Skipped while the empty state is showing, so an empty card is not counted as seen.
     */
    override fun logExposure() {
        if (!binding.llEmpty.isVisible) {
            logExposure(mBindingData)
        }
    }

    override fun logExposureSingle(index: Int, config: SquareRankingItemInfo?) {
        config?.run {
            getSinglePromoteInfo(index, this)?.let {
                CardLogger.exposure_promote_card_single(it, false, mPageId, null)
            }
        }
    }

    /**
     * The page id is looked up again here, and nothing is logged when it is null.
     */
    private fun logExposure(data: AppConfigWrapData?) {
        data?.run {
            mConfig?.let {
                PageUtils.findPageId(fragment)?.let { pageId ->
                    CardLogger.exposure_promote_card_general(getBlockPromoteInfo(it), pageId)
                }
            }
        }
    }

    /**
     * Clears the pending image request on the background view when the holder is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        GLImageLoader.clearRequest(binding.ivBg)
    }
}
