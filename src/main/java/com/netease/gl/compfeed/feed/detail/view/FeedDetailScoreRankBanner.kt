/*
 * Shows a ranking banner on a feed detail page: the ranked item's icon and title, the viewer's own
 * star rating and the average score from all raters, coloured by a theme parsed from the ranking
 * item. loadData is the entry point; it either collapses the view or subscribes to the view
 * model's error and data LiveData. When a pair of rating statistics and ranking item arrives, it
 * stores both, parses the theme, then renders banner, own score and others' score in that order,
 * either at once or after the activity's async visibility manager allows it. Star taps post a
 * rating event and flip a label, and tapping the background opens the score detail screen. The
 * stored ranking and statistics also build the promote info attached to every exposure and click
 * log.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEventOnFeedDetail
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.databinding.MergeFeedDetailRankingInfoBinding
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailSquareBoardViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.Locale

class FeedDetailScoreRankBanner @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : ConstraintLayout(context, attributeSet, defAttr),
    VisibleRule {

    /**
     * Inflated with attachToParent set to true, so the merge layout's children become direct
     * children of this ConstraintLayout.
     */
    private val binding = DataBindingUtil.inflate<MergeFeedDetailRankingInfoBinding>(LayoutInflater.from(context), R.layout.merge_feed_detail_ranking_info, this, true)

    /**
     * Loaded on first access, which happens in loadData once an external id has been found.
     */
    private val miSemiboldBoldTypeface: Typeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    /**
     * These three fields hold the latest values delivered by the view model. The UI handlers read
     * the theme from them, and promoteInfo reads all three whenever a log event is built.
     */
    private var rankingItemInfo: SquareRankingItemInfo? = null
    private var ratingStatisticInfo: GLResult<RatingStatisticInfo>? = null
    private var themeColorExt: ThemeColorExt? = null
    private var squareId: String = ""
    /**
     * Keeps logExp to at most one exposure event per view instance, even if data arrives again and
     * setVisible runs a second time.
     */
    private var performExposeLog = false

    init {
        if (!isInEditMode) {
            // The container draws nothing itself, because only its children paint; the flag is
            // left alone in the layout editor.
            setWillNotDraw(true)
        }
    }

    private var feedEntity: FeedEntity? = null

    companion object {
        const val TAG = ""
    }

    /**
     * Collapses the banner to zero height. This needs layoutParams to be present, which means the
     * view must already be attached to a parent.
     */
    private fun handleOnError() {
        visibility = View.GONE
        layoutParams.height = 0
    }

    /**
     * A null statistic turns into zeros, and then 0 < 0 is false, so the views are shown with an
     * average of 0. Example: 40 scorers with a total of 332 gives an average of 8.3, which is
     * below 10 and so goes through the format string.
     */
    private fun handleOthersScoreUi(statisticInfo: RatingStatisticInfo.StatisticInfo?) {
        val totalScorer = statisticInfo?.totalScorer ?: 0
        val totalScore = statisticInfo?.totalScore?.toFloat() ?: 0f
        val threshold = statisticInfo?.statisticThreshold ?: 0
        if (totalScorer < threshold) {
            binding.tvScorers.visibility = View.GONE
            binding.tvRankScore.visibility = View.GONE
        } else {
            binding.tvScorers.visibility = View.VISIBLE
            // Counts above 999 are replaced by a fixed text instead of the number.
            binding.tvScorers.text = if (totalScorer > 999) Util.d("") else "$totalScorer" + Util.d("")
            val avgScore = if (totalScorer > 0) totalScore / totalScorer else 0f
            val rankingScore = if (avgScore < 10f) String.format(Locale.ROOT, Util.d(""), avgScore) else Util.d("")
            binding.tvRankScore.text = rankingScore
        }
    }

    /**
     * A score of 0, or a missing record, means the user has not rated yet; the rated flag chooses
     * which of the two flip texts is shown.
     */
    private fun handleMyScoreUi(itemId: String, userRatingRecord: RatingStatisticInfo.UserRatingRecord?) {
        val myScore = userRatingRecord?.score ?: 0
        initStarClickListener(itemId, myScore)

        val rated = myScore != 0
        binding.verticalFlipTv.setTexts(Util.d(""), Util.d(""), rated)

        binding.vBackground.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (!Utils.isFastClick()) {
                logClk()
                // The detail screen is keyed by the external id passed to loadData, not by the
                // feed id.
                ScoreDetailStartParam(itemId).apply { fromPageSource = Util.d("") }.run { SquareScoreDetailActivity.start(context, this) }

            }
        }

        handleMyScoreStars(myScore)
    }

    /**
     * Scores use a 10-point scale, and star n (1 to 5) stands for n*2. Example: with a score of 6,
     * tapping star 3 does nothing, while tapping star 5 posts 10 with the first-rating flag set to
     * false. The score is captured at bind time, so it stays fixed until handleMyScoreUi runs
     * again.
     */
    private fun initStarClickListener(itemId: String, score: Int) {
        val allStar = listOf(binding.ivScore1, binding.ivScore2, binding.ivScore3, binding.ivScore4, binding.ivScore5)
        val listener = OnClickListener {
            ViewClickTracker.trackClick(it)
            if (!Utils.isFastClick()) {
                val index = allStar.indexOf(it) + 1
                val myScore = score / 2
                if (myScore != index) {
                    if (score > 0) {
                        //修改评星
                        EventbusUtil.post(ScoreRatePostEventOnFeedDetail(itemId, index * 2, false))
                    } else {
                        //首次评星
                        EventbusUtil.post(ScoreRatePostEventOnFeedDetail(itemId, index * 2, true))
                    }
                    logClkStar(index * 2)
                    // The label flips locally right after the event is posted, without waiting for
                    // any result.
                    binding.verticalFlipTv.flip()
                }

            }
        }
        allStar.forEach { it.setOnClickListener(listener) }
    }

    /**
     * Fills the first score/2 stars with the theme text colour and leaves the rest pale. Integer
     * division truncates, so a score of 7 fills 3 stars.
     */
    private fun handleMyScoreStars(score: Int) {
        val myScore = score / 2

        val allStars = listOf(binding.ivScore1, binding.ivScore2, binding.ivScore3, binding.ivScore4, binding.ivScore5)
        //确保字体颜色从配置接口取
        val textColorInt = safeParseColor(themeColorExt?.cardTextColor)

        allStars.forEachIndexed { index, ivStar ->

            if (myScore > index) {
                ivStar.setImageResource(R.drawable.ic_score_rank_star)
                ImageViewCompat.setImageTintList(ivStar, ColorStateList.valueOf(textColorInt))
            } else {
                ivStar.setImageResource(R.drawable.ic_score_rank_star)
                // ARGB black with alpha 0x14, roughly 8% opacity, used for unfilled stars.
                ImageViewCompat.setImageTintList(ivStar, ColorStateList.valueOf(0x14000000))
            }

        }
    }

    /**
     * Reads themeColorExt, so it must run after loadData has parsed the theme from the current
     * ranking item.
     */
    private fun handleBannerUi(rankInfo: SquareRankingItemInfo?) {
        //头像
        GLImageLoader.build(binding.ivRanking).displayRoundImage(rankInfo?.rankingItem?.icon, 4).into(binding.ivRanking)
        //标题
        binding.tvRankName.text = rankInfo?.rankingItem?.title.orEmpty()
        // Text, background and score colours all come from the parsed theme; the background
        // becomes a two-stop linear gradient.
        val textColorInt = safeParseColor(themeColorExt?.cardTextColor)
        val (bgColorStart, bgColorEnd) = parseColorPairSafe(themeColorExt?.cardBgColor)
        val (scoreColorStart, scoreColorEnd) = parseColorPairSafe(themeColorExt?.cardScoreColor)

        val gradientDrawable = createLinearGradientBackground(bgColorStart, bgColorEnd)
        binding.vBackground.background = gradientDrawable

        binding.verticalFlipTv.setTextColor(textColorInt, textColorInt)
        binding.tvRankScore.setTextColor(textColorInt)
        binding.tvScorers.applyTextGradient(scoreColorStart, scoreColorEnd)
    }

    private fun setVisible() {
        visibility = View.VISIBLE
        // A fixed height of 76dp is converted to pixels; this undoes the zero height that
        // handleOnError sets.
        layoutParams.height = DisplayUtil.dip2px(context, 76f)
        // Sending the exposure log here ties it to the moment of display, and performExposeLog
        // keeps it to a single send.
        logExp()
    }


    /**
     * Two cases collapse the view and report failure to the manager: a null view model, or no
     * attribute of the matching type with a non-empty external id. In every other case, the
     * LiveData observers are registered against lifecycleOwner.
     */
    fun loadData(feedEntity: FeedEntity?, viewModel: FeedDetailSquareBoardViewModel?, lifecycleOwner: LifecycleOwner) {
        squareId = feedEntity?.squareId ?: ""
        this.feedEntity = feedEntity
        // The manager exists only when the hosting context is a FeedDetailActivity; otherwise it
        // is null and rendering happens immediately.
        val asyncWidgetVisibleManager = (context as? FeedDetailActivity)?.asyncWidgetVisibleManager

        when {
            viewModel == null -> {
                handleOnError()
                asyncWidgetVisibleManager?.notifyLoadFailed(this, Util.d(""))
            }
            else -> {
                val externalId = feedEntity?.attributeInfoList?.find { it.type == Util.d("") }?.externalId
                if (externalId.isNullOrEmpty()) {
                    handleOnError()
                    asyncWidgetVisibleManager?.notifyLoadFailed(this, Util.d(""))
                } else {
                    viewModel.errorMessage.observe(lifecycleOwner) {
                        // Null or empty messages are ignored, while any non-empty message
                        // collapses the banner, even if it is already shown.
                        if (it.isNullOrEmpty()) return@observe
                        asyncWidgetVisibleManager?.notifyLoadFailed(this, Util.d(""))
                        handleOnError()
                    }
                    viewModel.ratingStatisticInfoAndRankingItem.observe(lifecycleOwner) {
                        // A null pair, or a null on either side of it, is ignored and leaves the
                        // view as it was.
                        val (ratingStatisticInfo, rankingItemInfo) = it ?: return@observe
                        if (rankingItemInfo == null || ratingStatisticInfo == null) return@observe
                        this.rankingItemInfo = rankingItemInfo
                        this.ratingStatisticInfo = ratingStatisticInfo
                        // The theme must be parsed before rendering, because handleBannerUi and
                        // handleMyScoreStars read themeColorExt.
                        themeColorExt = JsonUtil.fromJson(rankingItemInfo.rankingItem?.themeColorExt, ThemeColorExt::class.java)
                        //这里三个固定，按顺序展示 banner-我的评分-平均评分
                        if (asyncWidgetVisibleManager != null) {
                            //异步渲染
                            asyncWidgetVisibleManager.ready2Show(this, object : AsyncWidgetVisibleManager.ShowCallback {
                                // This callback renders with the values captured from the emission
                                // that requested it.
                                override fun onAllowedToShow() {
                                    setVisible()
                                    handleBannerUi(rankingItemInfo)
                                    handleMyScoreUi(externalId, ratingStatisticInfo.specific?.userRatingRecord)
                                    handleOthersScoreUi(ratingStatisticInfo.specific?.statisticInfo)
                                }
                            })
                        } else {
                            //正常渲染
                            setVisible()
                            handleBannerUi(rankingItemInfo)
                            handleMyScoreUi(externalId, ratingStatisticInfo.specific?.userRatingRecord)
                            handleOthersScoreUi(ratingStatisticInfo.specific?.statisticInfo)
                        }
                    }
                    // Fonts are applied when the observers are registered, whether or not data
                    // ever arrives.
                    binding.tvScorers.typeface = miSemiboldBoldTypeface
                    Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvRankScore, Util.d(""))
                }
            }
        }
    }

    /**
     * Sends the background-click event with the page id and the current promote info.
     */
    private fun logClk() {
        val mapBuilder = IEventTracker.MapBuilder().apply {
            putWithoutEmpty(Util.d(""), PageUtils.findPageId(this@FeedDetailScoreRankBanner))
            putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(promoteInfo))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * The parameter is the value on the 10-point scale, i.e. the star index times 2.
     */
    private fun logClkStar(startCountTimes2: Int) {
        val mapBuilder = IEventTracker.MapBuilder().apply {
            putWithoutEmpty(Util.d(""), PageUtils.findPageId(this@FeedDetailScoreRankBanner))
            putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(promoteInfo))
            putWithoutEmpty(Util.d(""), "$startCountTimes2")
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    private fun logExp() {
        if (performExposeLog) return
        val builder = IEventTracker.MapBuilder().apply {
            putWithoutEmpty(Util.d(""), PageUtils.findPageId(this@FeedDetailScoreRankBanner))
            putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(promoteInfo))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        performExposeLog = true
    }

    /**
     * Uses the same average as the display but returns it unformatted; with zero scorers it
     * returns 0 to avoid dividing by zero.
     */
    private fun logScore(statisticInfo: RatingStatisticInfo.StatisticInfo?): Float {
        val totalScorer = statisticInfo?.totalScorer ?: 0
        val totalScore = statisticInfo?.totalScore?.toFloat() ?: 0f
        val avgScore = if (totalScorer > 0) totalScore / totalScorer else 0f
        return avgScore
    }

    /**
     * Rebuilt on every access from the latest stored data, so logs sent before any data arrives
     * carry null ids and an average of "0.0".
     */
    private val promoteInfo: PromoteInfo
        get() {
            val avgScore = logScore(ratingStatisticInfo?.specific?.statisticInfo)
            return PromoteInfo(rankingItemInfo?.rankingItem?.rankingId, rankingItemInfo?.rankingName, Util.d("")).apply {
                singleId = rankingItemInfo?.rankingItem?.id
                singleName = rankingItemInfo?.rankingItem?.topicName
                singleValue = "$avgScore"
            }
        }

    /**
     * Delegates to the VisibleRule default implementation.
     */
    override fun getView(): View {
        return super.getView()
    }

    /**
     * Delegates to the VisibleRule default implementation.
     */
    override fun invisibleCondition(): Boolean {
        return super.invisibleCondition()
    }

    override val widgetType: WidgetType
        get() = WidgetType.ScoreRankView

    /**
     * FeedQrCodeInfoView is the only widget type in the set this rule reports.
     */
    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return setOf(WidgetType.FeedQrCodeInfoView)
    }
}
