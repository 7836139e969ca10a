/*
 * Shows one feed card as an auto-turning carousel of score-ranking items for a square, each page
 * with a title, an icon, a description and an average score. onBindViewHolder registers the page
 * listener and page factory on bannerViewPager. It then reuses pageDataList or calls
 * loadBoardTypeList, which zips the ranking request with theme colour configs and hands the list
 * to setData. ScoreBoardPageViewHolder.getView builds each page from the shared themeColorConfigs,
 * the imageCache and the lazy typefaces. Page selection and logExposure report exposure through
 * the PromoteInfo built by getBlockPromoteInfo and getSinglePromoteInfo, and a page click opens
 * the score detail screen and logs the click.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import io.reactivex.Observable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.utils.ThemeColorConfigCache
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.databinding.HolderDualColumScoreRankDetailBinding
import com.netease.gl.compfeed.databinding.ItemDualScoreBoardSingleBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedV2Fragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.ShowCommonRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ShowRankingItemResponse
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.Locale

/**
 * squareId is the key for the ranking request; when it is null onBindViewHolder never starts a
 * load and only shows the loading overlay.
 */
class DualColumnScoreBoardDetailHolder(parent: ViewGroup, fragment: GLFragment, val squareId: String?) :
    FeedSpecialBaseViewHolder<HolderDualColumScoreRankDetailBinding, AppConfigWrapData>(parent, R.layout.holder_dual_colum_score_rank_detail, fragment),
    IStaggeredItem {

    /**
     * Becomes true only when a request returns a non-empty list; together with a non-empty
     * pageDataList it lets a later bind reuse the data without a new request.
     */
    private var hasLoadedData = false // 缓存加载数据成功的标志位
    /**
     * Holds the last non-null data passed to onBindViewHolder; getBlockPromoteInfo copies its
     * mConfig value and bdId into every log payload, so these stay unset before the first bind.
     */
    private var mBindingData: AppConfigWrapData? = null
    /**
     * Loaded on first access, which is the first page built by getView, and then shared by every
     * page title.
     */
    private val miDemiboldTypeface: Typeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }
    private val miSemiboldTypeface: Typeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    /**
     * Resolved once from the fragment and passed to the single-card click and exposure logs, where
     * it may be null.
     */
    private val mPageId: String? by lazy { PageUtils.findPageId(fragment) }

    /**
     * Set in the load success callback before setData runs, so pages built afterwards can resolve
     * their theme; while it is null or empty getThemeColorExt returns null and pages keep their
     * default look.
     */
    private var themeColorConfigs: List<ThemeColorConfig>? = null

    /**
     * Holds the same list that is given to the banner, so a banner position indexes it directly
     * for logging; empty until a load succeeds.
     */
    private var pageDataList: List<ShowCommonRankingItemInfo> = emptyList()

    // 图片缓存，避免重复加载
    internal val imageCache = mutableMapOf<String, BitmapDrawable>()

    /**
     * Stops onBindViewHolder from starting a second request while one is in flight; the success
     * and error callbacks both reset it.
     */
    private var isLoading = false


    /**
     * Sizes the card before any data arrives using a 174:211 width-to-height ratio of half the
     * window width less 13 dp. For example, a 1080 px window at density 3 gives (1080 − 39) / 2 ≈
     * 520 px wide and 520 × 211 / 174 ≈ 630 px tall.
     */
    override fun findViews() {
        super.findViews()
        val p = binding.rootLayout.layoutParams
        val width = DisplayUtil.getWindowWidth(context)
        val realWidth = (width - DisplayUtil.dip2px(context, 13f)) / 2
        val realHeight = realWidth * 211f / 174
        p.height = realHeight.toInt()
        binding.rootLayout.layoutParams = p
        // The loading overlay stays visible until the load callback or a bind with cached data
        // hides it.
        binding.clLoading.visibility = View.VISIBLE
    }

    /**
     * Replaces only draw, so the span keeps ImageSpan's width measurement and changes only where
     * the drawable sits vertically in the line.
     */
    class CenterAlignImageSpan(drawable: Drawable) : ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val b = drawable
            canvas.save()
            // fm.top and fm.bottom are offsets from the baseline y, so (y + fm.top + y +
            // fm.bottom) / 2 is the line's midline, and subtracting half the drawable height
            // centres it there. For example, y = 100, top = −40 and bottom = 10 give a midline of
            // 85, so a 54 px drawable is drawn from 58 to 112.
            val fm = paint.fontMetricsInt
            // 图片在文字行内垂直居中
            val transY = (fm.top + y + fm.bottom + y) / 2 - b.bounds.bottom / 2
            canvas.translate(x, transY.toFloat())
            b.draw(canvas)
            // Restoring undoes the translate so later text in the line is drawn at its normal
            // position.
            canvas.restore()
        }
    }

    /**
     * 构建板块数据
     */
    private fun getBlockPromoteInfo(rankNum: Int, data: ShowCommonRankingItemInfo): PromoteInfo {
        // Builds the block-level log payload for one page; rankNum is the 1-based page position,
        // and the ranking id, title and type may all be null.
        val ranking = data.ranking
        val blockPromoteInfo = PromoteInfo(ranking?.id, ranking?.title, ranking?.rankingType)

        // The general value and bd ids come only from the bound config; bdIds falls back to an
        // empty string when bdId is missing.
        mBindingData?.mConfig?.let { config ->
            blockPromoteInfo.generalValue = config.value
            blockPromoteInfo.bdIds = config.bdId ?: ""
        }

        // The rank type is one of two fixed Util.d strings, chosen by whether the ranking's
        // createType equals a third one.
        blockPromoteInfo.rankType = if (ranking?.createType == Util.d("")) Util.d("")
        else Util.d("")
        blockPromoteInfo.cardExpType = Util.d("")
        blockPromoteInfo.rankNum = rankNum
        return blockPromoteInfo
    }

    /**
     * 构建单个卡片数据
     */
    private fun getSinglePromoteInfo(
        index: Int,
        data: ShowCommonRankingItemInfo,
        rankingId: String?,
    ): PromoteInfo {
        // The log payload uses 1-based positions, so index 0 is reported as rank "1" in both
        // rankNum and singleSort.
        val sort = index + 1

        val result = getBlockPromoteInfo(sort, data)

        val rankingItem = data.rankingItem

        result.singleId = rankingItem?.id
        result.singleName = rankingItem?.title

        // The average is reported only when the number of raters reaches statisticThreshold (0 if
        // missing) and is non-zero, which also prevents a division by zero. For example, 874
        // points from 100 raters gives 8.74, which is formatted with the Util.d pattern, and an
        // average of 10 or more gets a fixed string instead.
        val entity = data.ratingCount
        val totalScore = entity?.totalScore ?: 0
        val totalScorer = entity?.totalScorer ?: 0

        result.singleValue = if (totalScorer >= (entity?.statisticThreshold
                ?: 0) && totalScorer != 0
        ) {
            val score = totalScore.toFloat() / totalScorer.toFloat()
            if (score>=10) {
                Util.d("")
            }else {
                val format = String.format(Locale.ROOT, Util.d(""), score)
                format
            }
        } else {
            Util.d("")
        }

        // Only the first corner mark is logged; a missing or empty list gives an empty string.
        result.singleText = rankingItem?.cornerMark?.getOrNull(0) ?: ""
        result.singleSort = sort.toString()
        return result
    }

    /**
     * 获取主题色扩展数据
     */
    private fun getThemeColorExt(
        themeColor: String?,
        themeColorConfigs: List<ThemeColorConfig>?
    ): ThemeColorExt? {
        // Returns null when either input is null or empty. Otherwise it parses the themeColorExt
        // JSON of the first config whose themeColor matches exactly.
        if (themeColor.isNullOrEmpty() || themeColorConfigs.isNullOrEmpty()) return null
        val config = themeColorConfigs.firstOrNull { it.themeColor == themeColor }
        return JsonUtil.fromJson(config?.themeColorExt, ThemeColorExt::class.java)
    }

    /**
     * Marks the load as running and shows the item before the request starts, so the card is
     * visible with its loading overlay while waiting.
     */
    private fun loadBoardTypeList(squareId: String) {
        isLoading = true
        setItemVisible(true)
        val gameCreationRepo = RepoHelper.getGameCreationRepo()
        // Without a repository no request is made and the loading overlay stays as it is.
        gameCreationRepo ?: return

        // 请求榜单数据
        val rankingItemDetail = gameCreationRepo.getRankingItemDetailResponse(squareId,Util.d(""),3)


        // 优先从缓存获取主题色配置
        val themeRequest: Observable<List<ThemeColorConfig>?> = if (ThemeColorConfigCache.isCacheValid()) {
            // A valid cache answers at once; otherwise the configs come from the network, and each
            // emitted list refreshes the shared cache for other holders.
            Observable.just(ThemeColorConfigCache.getCachedConfigs())
        } else {
            gameCreationRepo.getThemeColorConfigList()
                .doOnNext { fetchedConfigs ->
                    ThemeColorConfigCache.updateCache(fetchedConfigs)
                }
        }

        // zip emits only after both sources have emitted, pairing their first results. An error
        // from either source goes to the error callback, so a failed theme request also hides the
        // rankings. Work runs on the io scheduler and the callbacks run on the main thread, where
        // the bindings are touched.
        val disposable = Observable.zip<ShowRankingItemResponse, List<ThemeColorConfig>?, Pair<ShowRankingItemResponse, List<ThemeColorConfig>?>>(
            rankingItemDetail,
            themeRequest,
            { boardTypeInfo, configs ->
                Pair(boardTypeInfo, configs)
            }
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ (formTypeInfo, configs) ->
                themeColorConfigs = configs
                // A null list is treated as empty, so the card shows its empty view and hides
                // itself rather than an empty carousel.
                val commonRankingItemInfoList = formTypeInfo.commonRankingItemInfoList ?: emptyList()
                if (commonRankingItemInfoList.isNotEmpty()) {
                    pageDataList = commonRankingItemInfoList
                    // hasLoadedData is set before setData so a bind that happens during setData
                    // already sees the cached list.
                    hasLoadedData = true
                    setData(commonRankingItemInfoList)
                    binding.llEmpty.visibility = View.GONE
                } else {
                    hasLoadedData = false
                    binding.llEmpty.visibility = View.VISIBLE
                    setItemVisible(false)
                }
                // The overlay is hidden after either branch, so an empty result never leaves the
                // card spinning.
                binding.clLoading.visibility = View.GONE
                isLoading = false
            }, { throwable ->
                isLoading = false
                binding.clLoading.visibility = View.GONE
                binding.llEmpty.visibility = View.VISIBLE
                setItemVisible(false)
            })
        // Handing the subscription to the fragment ties its disposal to the fragment's lifecycle
        // rather than to this holder.
        fragment.addToDisposeList(disposable)
    }

    /**
     * Called from a page click with the page's 0-based position; a null item logs nothing.
     */
    internal fun logClickSingle(index: Int, data: ShowCommonRankingItemInfo?, rankingId: String?) {
        if (data != null) {
            CardLogger.clk_promote_card_single(
                getSinglePromoteInfo(
                    index,
                    data,
                    rankingId
                ), false, mPageId
            )
        }
    }

    /**
     * Positions outside pageDataList and pages where isVailLogUnit is false are skipped. Otherwise
     * the block exposure is logged first, then the single-card exposure for the same page.
     */
    private fun logExpose(position: Int) {
        val data = pageDataList.getOrNull(position) ?: return
        if (!isVailLogUnit()) return
        logExposureForRanking(position, data)
        logExposeSingle(position, data, data.ranking?.id)
    }

    private fun logExposeSingle(index: Int, data: ShowCommonRankingItemInfo?, rankingId: String?) {
        if (data != null) {
            CardLogger.exposure_promote_card_single(
                getSinglePromoteInfo(
                    index,
                    data,
                    rankingId
                ), false, mPageId
            )
        }
    }

    private fun logExposureForRanking(position: Int, data: ShowCommonRankingItemInfo) {
        // position + 1 keeps the block rank 1-based, matching getSinglePromoteInfo.
        val info = getBlockPromoteInfo(position + 1, data)
        // The page id is looked up again here, and the block exposure is dropped when the fragment
        // has none.
        PageUtils.findPageId(fragment)?.let {
            CardLogger.exposure_promote_card_general(info, it)
        }
    }


    /**
     * A missing ranking item shows a toast and opens nothing.
     */
    internal fun openRankItemDetail(rankingItem: RankingItemInfo?, comment: Comment? = null) {
        rankingItem ?: run {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        val data =
            ScoreDetailStartParam(rankingItem.id).apply {
                fromPageSource = Util.d("")
            }

        // A top-level comment (empty parent) is opened by its own id. For a reply, the parent
        // becomes commentId and the reply's id becomes subCommentId, so a reply with id 7 under
        // comment 3 opens comment 3 with sub-comment 7.
        comment?.let {
            if (TextUtils.isEmpty(it.parent)) {
                data.commentId = it.id
            } else {
                data.commentId = it.parent
                data.subCommentId = it.id
            }
        }

        // 跳转到评分详情页
        SquareScoreDetailActivity.start(context, data)
    }

    /**
     * 解析评论内容，处理话题、@、emoji等元素
     */
    private fun parseCommentContent(context: Context, content: String?): CharSequence {
        // Null or empty content yields an empty string without building the parser.
        if (content.isNullOrEmpty()) return ""

        // Link tags show their title, media tags are not clickable and topics get no icon. The
        // first element of the parsed result is used, and a null result or any exception falls
        // back to the raw content.
        return try {
            val clientContent = FeedClientContent
                .Builder()
                .context(context)
                .source(SpannableString(content))
                .isLinkTagShowTitle(true)
                .isMediaTagClickable(false)
                .isTopicShowIcon(false)
                .build()
            FeedContentUtil.getGlContent(clientContent).first as SpannableString? ?: content
        } catch (e: Exception) {
            e.printStackTrace()
            content
        }
    }

    /**
     * 设置数据到轮播器
     */
    private fun setData(dataList: List<ShowCommonRankingItemInfo>) {
        // Hands the list to the banner, then re-sizes the card from the same 174:211 ratio used in
        // findViews, with a minimum height that depends on the page count.
        binding.bannerViewPager.setData(dataList)

        // 动态调整高度
        val p: ViewGroup.LayoutParams = binding.rootLayout.layoutParams
        val width = DisplayUtil.getWindowWidth(context)
        val realWidth = (width - DisplayUtil.dip2px(context, 13f)) / 2
        val realHeight = realWidth * 211f / 174
        if (dataList.size > 1) {
            // 显示指示器
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.count = dataList.size
            // 同步指示器到当前页
            val currentItem = binding.bannerViewPager.currentItem
            // Keeps the indicator in step with the page the banner already shows, for example
            // after a re-bind with cached data.
            if (currentItem >= 0) {
                binding.indicatorView.setPosition(currentItem)
            }
            // 多页面高度较高
            p.height = maxOf(realHeight.toInt(), DisplayUtil.dip2px(context, 228f))
        } else {
            // 隐藏指示器
            binding.indicatorView.visibility = View.GONE
            // 单页面高度较矮
            p.height = maxOf(realHeight.toInt(), DisplayUtil.dip2px(context, 213f))
        }
        binding.rootLayout.layoutParams = p
        // Auto-turning is switched on after every setData; onGone and onVisible later stop and
        // restart it.
        binding.bannerViewPager.autoTurning = true
    }

    /**
     * A single listener instance, so removing it before adding it in onBindViewHolder keeps
     * exactly one registration across re-binds.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // 更新指示器位置
            binding.indicatorView.position = position
            // 上报当前页曝光
            logExpose(position)
        }
    }

    /**
     * Returns the block payload for the page now shown, or null when the banner position has no
     * matching item, for example before data loads.
     */
    fun getBlockPromoteInfo(): PromoteInfo? {
        val position = binding.bannerViewPager.currentItem
        val data = pageDataList.getOrNull(binding.bannerViewPager.currentItem) ?: return null
        return getBlockPromoteInfo(position + 1, data)
    }

    /**
     * Exposure is skipped while the empty view is showing and otherwise reported for the current
     * banner page.
     */
    override fun logExposure() {
        if (binding.llEmpty.visibility != View.VISIBLE) {
            logExpose(binding.bannerViewPager.currentItem)
        }
    }

    /**
     * 双列 V2 页面（CircleDualColumFeedV2Fragment）下使用新样式
     */
    private fun isRedbookV2Style(): Boolean {
        // Decided only by the hosting fragment's type, so every page of one holder uses the same
        // style.
        return fragment is CircleDualColumFeedV2Fragment
    }

    /**
     * 轮播图页面视图的ViewHolder实现
     */
    inner class ScoreBoardPageViewHolder : BannerPageAdapter.ViewHolder<ShowCommonRankingItemInfo> {

        /**
         * Inflates a fresh page view for each call without attaching it to a parent, so nothing
         * from a previous page carries over.
         */
        @SuppressLint("")
        override fun getView(context: Context, position: Int, data: ShowCommonRankingItemInfo): View {
            val pageBinding = DataBindingUtil.inflate<ItemDualScoreBoardSingleBinding>(
                LayoutInflater.from(context),
                R.layout.item_dual_score_board_single,
                null,
                false
            )

            // V2 style uses an outline foreground, a solid background colour and 12 dp corners;
            // the other style hides the foreground and uses a 4 dp outline background with 4 dp
            // corners.
            val isV2Style = isRedbookV2Style()
            if (isV2Style) {
                pageBinding.holderCoverForeground.setBackgroundResource(R.drawable.bg_holder_colum_feed_image_outline)
                pageBinding.holderCoverForeground.visibility = View.VISIBLE
                pageBinding.rootLayout.setBackgroundColor(Color.parseColor(Util.d("")))
            } else {
                pageBinding.holderCoverForeground.visibility = View.GONE
                pageBinding.rootLayout.setBackgroundResource(R.drawable.bg_holder_colum_feed_image_outline_4dp)
            }
            val radius = if (isV2Style) {
                DisplayUtil.dip2px(context, 12f)
            } else {
                DisplayUtil.dip2px(context, 4f)
            }
            // The same radius is applied to all four corners.
            pageBinding.rootLayout.setRadius(radius, radius, radius, radius)

            val ranking = data.ranking
            val rankingItem = data.rankingItem

            // 获取主题色扩展信息并应用背景
            val themeColorExt = getThemeColorExt(rankingItem?.themeColor, themeColorConfigs)
            // Theming applies only when the item's themeColor matches a loaded config: its
            // background image, and the score colour if one is given.
            if (themeColorExt != null) {
                // 应用背景图片
                GLImageLoader.build(context)
                    .displayImage(themeColorExt.dualColumnThemeBgImage)
                    .into(pageBinding.ivBg)

                // 应用热评颜色（总热评分数）
                themeColorExt.hotRatingColor?.let { color ->
                    pageBinding.tvTotalScore.setTextColor(Color.parseColor(color))
                }
            }

            // 加载榜单图标
            GLImageLoader.build(context)
                .displayRoundImage(rankingItem?.icon, 12)
                .into(pageBinding.ivRankingAvatar)

            // 设置标题
            pageBinding.tvRankingTitle.text = rankingItem?.title ?: ""

            // 设置字体
            pageBinding.tvRankingTitle.typeface = miDemiboldTypeface

            // 获取各种评论数据
            val officialComments = data.officialComments
            // These lists feed the description choice below and the comment passed on click.
            val excellentComments = data.excellentComments
            val gameFriends = data.gameFriends

            // 根据展示类型选择描述内容
            val isExcellentMode = rankingItem?.textShow == Util.d("")
            // 与该值相同（忽略大小写）的角标不展示
            val excludedCornerMark = Util.d("")
            // Outside the mode chosen by textShow only the first corner mark is shown. Inside it
            // the order is: excellent comment, official comment, game-friend avatars, then corner
            // mark.
            if (!isExcellentMode)
            {
                pageBinding.llGameFriends.visibility = View.GONE
                pageBinding.tvDescription.visibility = View.VISIBLE
                // A corner mark that equals excludedCornerMark, ignoring case, is treated as empty
                // and leaves the description blank.
                val text = rankingItem?.cornerMark?.getOrNull(0) ?: ""
                val description = when {
                    text.isNotEmpty() && !excludedCornerMark.equals(text, ignoreCase = true) -> parseCommentContent(context, text)
                    else -> "" // 不显示描述
                }
                pageBinding.tvDescription.text = description
            }else
            {
                // 为 ImageSpan 预留的占位字符
                val spanPlaceholder = Util.d("")
                // Only the first excellent comment's content is shown; null content is parsed as
                // an empty string.
                if (!excellentComments.isNullOrEmpty())
                {
                    pageBinding.llGameFriends.visibility = View.GONE

                    val comment = excellentComments.firstOrNull()?.content
                    val parseCommentContent = parseCommentContent(context, comment?:"")

                    val dualColumnExcellentCommentIcon = themeColorExt?.dualColumnExcellentCommentIcon

                    // There are three cases. A cached icon builds the span at once; an icon URL
                    // not yet cached hides the text and loads the icon; no icon shows the plain
                    // comment.
                    if (!dualColumnExcellentCommentIcon.isNullOrEmpty() && imageCache.containsKey(dualColumnExcellentCommentIcon)) {
                        // 使用缓存的图片
                        val cachedDrawable = imageCache[dualColumnExcellentCommentIcon]!!
                        val ssb = SpannableStringBuilder()
                        ssb.append(spanPlaceholder)

                        // 创建ImageSpan，将图标放在开头，使用缓存的图片
                        val finalWidth = DisplayUtil.dip2px(context, 46f)
                        val finalHeight = DisplayUtil.dip2px(context, 18f)
                        // The bounds are set on the cached drawable object itself, so every span
                        // built from the same cached icon draws at 46 × 18 dp.
                        cachedDrawable.setBounds(0, 0, finalWidth, finalHeight)
                        // ImageSpan 仅作用于第一个占位字符
                        val imageSpan = CenterAlignImageSpan(cachedDrawable)
                        // The span covers only index 0, the first placeholder; a second
                        // placeholder then comes before the parsed comment.
                        ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // 添加占位符和评论内容
                        ssb.append(spanPlaceholder).append(parseCommentContent)
                        pageBinding.tvDescription.text = ssb
                        pageBinding.tvDescription.visibility = View.VISIBLE
                    } else if (!dualColumnExcellentCommentIcon.isNullOrEmpty()) {
                        // 图标未缓存时先隐藏描述，加载完成后再显示
                        pageBinding.tvDescription.visibility =View.INVISIBLE
                        pageBinding.tvDescription.text = parseCommentContent

                        // The icon is loaded as a BitmapDrawable so it can be cached and drawn
                        // inside a span.
                        GLImageLoader.build(context)
                            .options()
                            .load(dualColumnExcellentCommentIcon)
                            .into(object : SimpleTarget<BitmapDrawable>(){
                                // If the icon fails to load, the plain parsed comment is shown so
                                // the description is not left invisible.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    pageBinding.tvDescription.text = parseCommentContent
                                    pageBinding.tvDescription.visibility = View.VISIBLE
                                }

                                override fun onResourceReady(
                                    resource: BitmapDrawable,
                                    transition: Transition<in BitmapDrawable>?
                                ) {
                                    // 缓存图片
                                    imageCache.put(dualColumnExcellentCommentIcon, resource)

                                    // 如果成功加载图片，使用ImageSpan
                                    pageBinding.tvDescription.post {
                                        // The update is posted and skipped if the view is no
                                        // longer attached, because the page may have been
                                        // discarded before the load finished.
                                        if (pageBinding.tvDescription.isAttachedToWindow) {
                                            val ssb = SpannableStringBuilder()

                                            // 添加占位符，为 ImageSpan 留空间
                                            val placeholder = Util.d("")
                                            ssb.append(placeholder)

                                            // 创建ImageSpan，将图标放在开头
                                            val finalWidth = DisplayUtil.dip2px(context, 46f)
                                            val finalHeight = DisplayUtil.dip2px(context, 18f)
                                            resource.setBounds(0, 0, finalWidth, finalHeight)
                                            // ImageSpan 仅作用于第一个占位字符
                                            val imageSpan = CenterAlignImageSpan(resource)
                                            ssb.setSpan(
                                                imageSpan,
                                                0,
                                                1,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )

                                            // 添加占位符和评论内容
                                            ssb.append(placeholder).append(parseCommentContent)
                                            pageBinding.tvDescription.text = ssb
                                            pageBinding.tvDescription.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            })
                    }
                    else {
                        pageBinding.tvDescription.text = parseCommentContent
                        pageBinding.tvDescription.visibility = View.VISIBLE

                    }
                }else
                {
                    // 官方评论样式
                    val comment = officialComments?.firstOrNull()?.content
                    val parseCommentContent = parseCommentContent(context, comment?:"")

                    // The official style prefixes the first official comment with an 18 × 18 dp
                    // tag icon and a coloured tag label.
                    if (!officialComments.isNullOrEmpty())
                    {
                        pageBinding.llGameFriends.visibility = View.GONE

                        val ssb = SpannableStringBuilder()
                        ssb.append(spanPlaceholder)

                        // 创建ImageSpan，将官方标识图标放在开头
                        val d2 = ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_dual_score_official_tag
                        )!!
                        val d2Width = DisplayUtil.dip2px(context, 18f)
                        val d2Height = DisplayUtil.dip2px(context, 18f)
                        d2.setBounds(0, 0, d2Width, d2Height)
                        // ImageSpan 仅作用于第一个占位字符
                        val span = CenterAlignImageSpan(d2)
                        ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        ssb.append(spanPlaceholder)

                        // 添加带颜色的标签文字
                        val tagText = Util.d("")
                        // start records where the tag text begins, and the colour span covers five
                        // characters from there.
                        val start = ssb.length
                        ssb.append(tagText)
                        val tagColor = Color.parseColor(Util.d(""))
                        ssb.setSpan(
                            ForegroundColorSpan(tagColor),
                            start,
                            start + 5,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 添加语录内容
                        ssb.append(parseCommentContent)
                        pageBinding.tvDescription.text = ssb
                    }else
                    {
                        //好友样式
                        if (!gameFriends.isNullOrEmpty())
                        {

                            // Shows up to three friend avatars. For example, two friends fill
                            // ivFriend1 and ivFriend2 and the third view is hidden, while five
                            // friends fill all three and hide none.
                            pageBinding.llGameFriends.visibility = View.VISIBLE
                            pageBinding.tvDescription.visibility = View.GONE
                            // 设置好友头像
                            val avatarViews = listOf(
                                pageBinding.ivFriend1,
                                pageBinding.ivFriend2,
                                pageBinding.ivFriend3
                            )

                            // 最多展示3个好友
                            gameFriends.take(3).forEachIndexed { index, friend ->
                                avatarViews[index].visibility = View.VISIBLE
                                GLImageLoader.build(context)
                                    .displayAvatar(friend.icon)
                                    .into(avatarViews[index])
                            }

                            // 隐藏多余的头像
                            avatarViews.drop(gameFriends.size).forEach { view ->
                                view.visibility = View.GONE
                            }

                            // 设置好友描述文字
                            pageBinding.tvFriendsDesc.text = Util.d("")
                        }else
                        {
                            // 角标样式
                            pageBinding.llGameFriends.visibility = View.GONE
                            // This is the last fallback in excellent mode and uses the same
                            // corner-mark rule as the other mode.
                            pageBinding.tvDescription.visibility = View.VISIBLE
                            val text = rankingItem?.cornerMark?.getOrNull(0) ?: ""
                            val description = when {
                                text.isNotEmpty() && !excludedCornerMark.equals(text, ignoreCase = true) -> parseCommentContent(context, text)
                                else -> "" // 不显示描述
                            }
                            pageBinding.tvDescription.text = description
                        }
                    }
                }
            }

            // 设置总热评分数
            val entity = data.ratingCount
            // Uses the same threshold rule as getSinglePromoteInfo, so the shown score and the
            // logged singleValue agree; below the threshold both score and rater texts use fixed
            // Util.d strings.
            val totalScore = entity?.totalScore ?: 0
            val totalScorer = entity?.totalScorer ?: 0

            if (totalScorer >= (entity?.statisticThreshold
                    ?: 0) && totalScorer != 0
            ) {
                val score = totalScore.toFloat() / totalScorer.toFloat()
                val scoreText = if (score>=10) {
                    Util.d("")
                }else {
                    val format = String.format(Locale.ROOT, Util.d(""), score)
                    format
                }
                pageBinding.tvTotalScore.text = scoreText
                // 设置热评人数
                val participantText =
                    "${getParticipantCountString(totalScorer)}${Util.d("")}"
                // The rater count is shortened by getParticipantCountString and followed by a
                // fixed suffix.
                pageBinding.tvRaterCount.text = participantText
            } else {
                pageBinding.tvTotalScore.text = Util.d("")
                pageBinding.tvRaterCount.text = Util.d("")
            }
            //设置数字字重
            pageBinding.tvTotalScore.typeface = miSemiboldTypeface

            // 添加点击事件
            pageBinding.root.setOnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Only excellent mode passes a comment to the detail screen: the first excellent
                // comment, else the first official one. When friends or a corner mark were shown,
                // the comment is null.
                val exposedComment = if (isExcellentMode) {
                    when {
                        !excellentComments.isNullOrEmpty() -> excellentComments.firstOrNull()
                        !officialComments.isNullOrEmpty() -> officialComments.firstOrNull()
                        else -> null
                    }
                } else {
                    null
                }
                openRankItemDetail( rankingItem,exposedComment)
                // position is the page index given to getView, so the click is logged with a
                // 1-based rank of position + 1.
                logClickSingle(position, data, ranking?.id)
            }

            return pageBinding.root
        }

        /**
         * 获取参与人数的字符串，不足一万显示具体数字，否则以万为单位格式化
         */
        fun getParticipantCountString(totalScorer: Int): String {
            // Counts below 10000 are shown as plain digits. Larger ones are divided by 10000 and
            // formatted with the Util.d pattern, so 12345 becomes 1.2345 before formatting.
            return if (totalScorer < 10000) {
                totalScorer.toString()
            } else {
                val wan = totalScorer / 10000.0f
                String.format(Locale.ROOT, Util.d(""), wan) + ""
            }
        }
    }

    /**
     * Clearing the cache on destroy drops the icon drawables it holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清空缓存以释放内存
        imageCache.clear()
    }

    /**
     * Stopping auto-turning while the card is off screen keeps the carousel from advancing unseen.
     */
    override fun onGone() {
        binding.bannerViewPager.autoTurning = false
    }

    override fun onVisible() {
        binding.bannerViewPager.autoTurning = true
    }

    /**
     * A null bind is ignored. Otherwise the listener is re-registered once, a new page factory is
     * set and the turning duration is set to 3000.
     */
    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        if (data != null) {
            this.mBindingData=data
            binding.bannerViewPager.removeOnPageChangeListener(pageChangeListener)
            binding.bannerViewPager.addOnPageChangeListener(pageChangeListener)
            binding.bannerViewPager.setViewHolder(ScoreBoardPageViewHolder())
            binding.bannerViewPager.setTurningDuration(3000)

            // 如果已经加载过数据，直接设置数据
            if (hasLoadedData && pageDataList.isNotEmpty()) {
                // Cached data is shown at once without a new request.
                binding.clLoading.visibility = View.GONE
                setData(pageDataList)
            } else if (!isLoading && squareId != null) {
                // 如果没有加载过数据且不在加载中，则开始加载
                loadBoardTypeList(squareId)
            } else {
                // 否则显示加载状态
                binding.clLoading.visibility = View.VISIBLE
            }
        }
    }
}
