/*
 * Shows a feed card with the top three entries of a square's ranking board. The first bind starts
 * a chain of two requests: the first ranking is fetched and its banner, logo and background images
 * are loaded, then that ranking's score list fills up to three cards. Both requests are added to
 * the fragment's disposables. `isLoading` and `hasLoadedData` stop rebinds from fetching again.
 * Errors and empty lists switch the card to its empty view. The logging helpers build
 * `PromoteInfo` from the bound config plus whatever `rankingInfo` the last response stored.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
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
import java.util.Locale

/**
 * When `squareId` is null, no request is ever started, so the loading view set up in `findViews`
 * stays on screen.
 */
class DualColumnScoreBoardHolder(parent: ViewGroup, fragment: GLFragment, private val squareId: String?) :
    FeedSpecialBaseViewHolder<AppConfigWrapData>(
        parent,
        R.layout.holder_dual_colum_score_rank,
        fragment
    ), IStaggeredItem {
    /**
     * Resolved once and reused by the single-item and click logs. The block exposure log looks the
     * page id up again on each call instead.
     */
    val mPageId: String? by lazy { PageUtils.findPageId(fragment) }
    /**
     * Created on first use, which happens only when a ranking has a non-empty logo URL, and then
     * shared by later logo loads.
     */
    val topCropTransformation: TopCropTransformation by lazy { TopCropTransformation(0.7f) }
    private var rankingId: String? = null
    private var rankingInfo: SquareRankingInfo? = null
    /**
     * True from the start of the first request until either request finishes, so a rebind in
     * between does not start a second chain.
     */
    private var isLoading = false
    /**
     * Set only when the score list arrives with at least one entry. After an error or an empty
     * list it stays false, so the next bind fetches again.
     */
    private var hasLoadedData = false
    /**
     * The last non-null bound data. It is the only source of the config used to build block and
     * single `PromoteInfo`.
     */
    private var mBindingData: AppConfigWrapData? = null

    /**
     * Only the background image is reported, and only after a non-empty list has loaded and the
     * empty view is hidden.
     */
    override fun getTrackableImageViews(): List<ImageView> {
        return if (hasLoadedData && binding.llEmpty.visibility != View.VISIBLE) {
            arrayListOf(binding.ivBg)
        } else {
            emptyList()
        }
    }

    override fun findViews() {
        super.findViews()
        // `INVISIBLE` rather than `GONE` keeps the cards in layout, so `viewGroup1` has a measured
        // width when the listener below runs.
        binding.viewGroup1.visibility = View.INVISIBLE
        binding.viewGroup2.visibility = View.INVISIBLE
        binding.viewGroup3.visibility = View.INVISIBLE
        binding.clLoading.visibility = View.VISIBLE

        // All three cards take the width of the first one as their height
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Every card takes `viewGroup1`'s width as its height; for example, a 300px-wide first
            // card makes all three 300px tall.
            override fun onGlobalLayout() {
                binding.viewGroup1.resizeHeight(binding.viewGroup1.width)
                binding.viewGroup2.resizeHeight(binding.viewGroup1.width)
                binding.viewGroup3.resizeHeight(binding.viewGroup1.width)
                // The listener removes itself, so the resize happens on the first layout pass
                // only.
                binding.root.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        binding.blurView.e(binding.flBlur).b(25f)
        binding.blurView2.e(binding.flBlur).b(25f)
    }


    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<out Any?>?) {
        // A null bind leaves the earlier data, click listener and views unchanged.
        data ?: return
        mBindingData = data

        // Reinstalled on every bind. Before the ranking response arrives, `rankingInfo` is null
        // and the URL is built with null ranking ids.
        itemView.setOnClickListener {
            openRankingListUrl()
            logClickMore()
        }

        if (!hasLoadedData && !isLoading) {
            squareId?.let { loadBoardTypeList(it) }
        }
        // The title comes from the config's name, with a `Util.d` fallback when the name is
        // absent.
        binding.tvTitle.text = data.mConfig?.name ?: Util.d("")
    }

    private fun loadBoardTypeList(squareId: String) {
        // Set before subscribing so that a bind arriving during the request skips the guard in
        // `onBindViewHolder`.
        isLoading = true
        setItemVisible(true)
        // Only one ranking is requested (`limit = 1`), and only the first element of the response
        // is used.
        fragment.addDispose(RepoHelper.getGameCreationRepo()?.getRecommendRankingAndItems(squareId, limit = 1)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe({ list ->
                    rankingInfo = list.firstOrNull()
                    // An empty response leaves `rankingInfo` null and skips the images, but the
                    // score list is still requested, with a null id.
                    rankingInfo?.let {
                        GLImageLoader.build(binding.ivBanner)
                                .displayImage(it.banner)
                                .into(binding.ivBanner)
                        if (it.logo.isNullOrEmpty()) {
                            binding.ivTitle.setImageResource(R.drawable.bg_transparent)
                        } else {
                            // Kept invisible until the request listener reports success or
                            // failure, and either outcome makes it visible again.
                            binding.ivTitle.visibility = View.INVISIBLE
                            GLImageLoader.build(binding.ivTitle)
                                    .options()
                                    .addTransformations(topCropTransformation)
                                    .load(it.logo)
                                    .setRequestListener(object : RequestListener<Any> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Any>?,
                                            isFirstResource: Boolean,
                                        ): Boolean {
                                            binding.ivTitle.visibility = View.VISIBLE
                                            binding.ivTitle.setImageResource(R.drawable.bg_transparent)
                                            // Returning false leaves Glide's normal failure
                                            // handling in place.
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Any?,
                                            model: Any?,
                                            target: Target<Any>?,
                                            dataSource: com.bumptech.glide.load.DataSource?,
                                            isFirstResource: Boolean,
                                        ): Boolean {
                                            binding.ivTitle.visibility = View.VISIBLE
                                            // Returning false lets Glide put the loaded resource
                                            // into the target as usual.
                                            return false
                                        }
                                    })
                                    .into(binding.ivTitle)
                        }

                        // The banner URL is reused for the background, which is the image reported
                        // by `getTrackableImageViews`.
                        GLImageLoader.build(binding.ivBg)
                                .displayImage(it.banner).into(binding.ivBg)
                    }
                    // The score request starts only after the ranking response. It asks for 10
                    // items, although only the first three are shown.
                    loadScoreBoardList(list.firstOrNull()?.id, 10)

                }, {
                    // On error `hasLoadedData` stays false, so the next bind retries the whole
                    // chain.
                    isLoading = false
                    binding.tvScoreNum.visibility = View.GONE
                    binding.clLoading.visibility = View.GONE
                    binding.llEmpty.visibility = View.VISIBLE
                    setItemVisible(false)
                }))
    }

    fun getSquareId(): String? {
        return squareId
    }

    /**
     * Stores `rankingId` before requesting. The list is read from offset 0 for `limit` items.
     */
    fun loadScoreBoardList(rankingId: String?, limit: Int) {
        this.rankingId = rankingId
        fragment.addDispose(RepoHelper.getGameCreationRepo()?.loadSquareRankingData(rankingId, 0, limit)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe({ data ->
                    hasLoadedData = true
                    // A null response is handled the same way as an empty list.
                    val list = data?.rankingList ?: emptyList()
                    // Index 0..2 maps to the three cards. Cards with no item stay `INVISIBLE` from
                    // `findViews`; for example, a two-item list leaves `viewGroup3` hidden. Each
                    // shown card logs its exposure, and its click opens the list and logs with
                    // that index.
                    list.take(3).forEachIndexed { index, item ->
                        when (index) {
                            0 -> {
                                binding.viewGroup1.visibility = View.VISIBLE
                                binding.viewGroup1.setData(item, fragment, index) {
                                    openRankingListUrl()
                                    logClickSingle(index, item)
                                }
                                logExposureSingle(index, item)
                            }
                            1 -> {
                                binding.viewGroup2.visibility = View.VISIBLE
                                binding.viewGroup2.setData(item, fragment, index) {
                                    openRankingListUrl()
                                    logClickSingle(index, item)
                                }
                                logExposureSingle(index, item)
                            }
                            2 -> {
                                binding.viewGroup3.visibility = View.VISIBLE
                                binding.viewGroup3.setData(item, fragment, index) {
                                    openRankingListUrl()
                                    logClickSingle(index, item)
                                }
                                logExposureSingle(index, item)
                            }
                        }
                    }
                    // The empty view is hidden first and shown again only for an empty list.
                    // Resetting `hasLoadedData` there empties the trackable images and lets a
                    // rebind refetch.
                    binding.llEmpty.visibility = View.GONE
                    if (list.isEmpty()) {
                        hasLoadedData = false
                        binding.llEmpty.visibility = View.VISIBLE
                        setItemVisible(false)
                    }
                    // Runs after the empty check, so the block exposure is logged only when
                    // entries were shown.
                    logExposure()

                    // The loading overlay is removed only after the cards have been filled.
                    binding.clLoading.visibility = View.GONE
                    isLoading = false
                }, {
                    isLoading = false
                    binding.tvScoreNum.visibility = View.GONE
                    binding.clLoading.visibility = View.GONE
                    binding.llEmpty.visibility = View.VISIBLE
                    setItemVisible(false)
                }))
    }

    /**
     * Logs nothing when no data is bound, the config is absent or no page id is found.
     */
    private fun logExposure(bindingData: AppConfigWrapData?) {
        bindingData ?: return
        bindingData.mConfig?.let {
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                CardLogger.exposure_promote_card_general(getBlockPromoteInfo(it), pageId)
            }
        }
    }

    override fun logExposure() {
        // Suppresses the block exposure while the empty state is showing.
        if (binding.llEmpty.visibility == View.VISIBLE) return
        logExposure(mBindingData)
    }

    /**
     * Passes the cached `mPageId` even when it is null.
     */
    override fun logExposureSingle(index: Int, rankingItem: SquareRankingItemInfo?) {
        rankingItem ?: return
        val singlePromoteInfo = getSinglePromoteInfo(index, rankingItem)
        if (singlePromoteInfo != null) {
            CardLogger.exposure_promote_card_single(singlePromoteInfo, false, mPageId, null)
        }
    }

    override fun logClickMore() {
        logClickMore(mBindData?.mConfig)
    }

    /**
     * `config` is only checked for null. The logged info is built from `mBindingData`'s config
     * through `getBlockPromoteInfo()`.
     */
    override fun logClickMore(config: AppConfigEntity?) {
        config ?: return
        val blockPromoteInfo = getBlockPromoteInfo()
        if (blockPromoteInfo != null) {
            CardLogger.clk_promote_card_more(blockPromoteInfo, mPageId)
        }
    }

    override fun logClickSingle(index: Int, rankingItem: SquareRankingItemInfo?) {
        rankingItem ?: return
        val singlePromoteInfo = getSinglePromoteInfo(index, rankingItem)
        if (singlePromoteInfo != null) {
            CardLogger.clk_promote_card_single(singlePromoteInfo, false, mPageId)
        }
    }

    /**
     * Each call starts from a fresh block `PromoteInfo` and adds the item's fields. The result is
     * null when no config is bound.
     */
    private fun getSinglePromoteInfo(index: Int, rankingItem: SquareRankingItemInfo): PromoteInfo? {
        val blockPromoteInfo = getBlockPromoteInfo()
        blockPromoteInfo?.singleId = rankingItem.rankingItem?.id
        blockPromoteInfo?.singleName = rankingItem.rankingItem?.title

        // `singleValue` is the average score, totalScore / totalScorer. For example, 45 / 5 = 9.0
        // is formatted with `Locale.ROOT`, so the decimal separator does not depend on the device
        // locale. When there are zero scorers, fewer than `statisticThreshold` scorers, or an
        // average of 10 or more, a fixed `Util.d` value is used instead.
        val totalScore = rankingItem.ratingCount?.totalScore ?: 0
        val sumUserCount = rankingItem.ratingCount?.totalScorer ?: 0
        val ratio = if (sumUserCount < (rankingItem.ratingCount?.statisticThreshold
                        ?: 0) || sumUserCount == 0
        ) Util.d("")
        else {
            val r = totalScore.toFloat() / sumUserCount.toFloat()
            if (r >= 10.0f) Util.d("")
            else String.format(Locale.ROOT, Util.d(""), r)
        }
        blockPromoteInfo?.singleValue = ratio
        // Only the first corner mark is logged, or an empty string when there is none.
        blockPromoteInfo?.singleText = rankingItem.rankingItem?.cornerMark?.getOrNull(0) ?: ""
        // The sort value is one-based; for example, index 0 logs "1".
        blockPromoteInfo?.singleSort = (index + 1).toString()
        return blockPromoteInfo
    }

    /**
     * Null until data with a config has been bound.
     */
    fun getBlockPromoteInfo(): PromoteInfo? {
        val bindData = mBindingData as AppConfigWrapData?
        return bindData?.mConfig?.let {
            getBlockPromoteInfo(it)
        }
    }

    /**
     * Builds a new instance on every call. The ranking id, title and type stay null until the
     * ranking response has arrived. `rankType` is chosen by `isUserCreate`.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return PromoteInfo(rankingInfo?.id, rankingInfo?.title, rankingInfo?.rankingType).also {
            it.generalValue = config.value
            it.bdIds = config.bdId ?: ""
            it.rankType =
                if (rankingInfo?.isUserCreate == true) Util.d("") else Util.d(
                    ""
                )
            it.cardExpType = Util.d("")
        }
    }

    private fun openRankingListUrl() {
        // A null `squareId` is passed as an empty string. The ranking ids come from the latest
        // ranking response.
        val rankListUrl = ScoreJumpH5Utils.getRankListUrl(squareId ?: "", rankingInfo?.id, rankingInfo?.groupId, rankingInfo?.groupName, Util.d(""))
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, rankListUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the background request is cleared here; the banner and logo requests are not.
        GLImageLoader.clearRequest(binding.ivBg)
    }

}
