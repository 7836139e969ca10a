/*
 * Renders the header of a rating detail screen: title, subtitle, icon, an optional entrance to a
 * ranking list, the average score with its star indicators and distribution bars, and a five-star
 * row where the user rates. initData must run first, because it stores the ScoreDetailUiController
 * that star clicks and pageId depend on. renderUserStars and setUserScoreInfo then refresh the
 * score areas from a RatingStatisticInfo, and both go through updateRankingInfoByUser. Scores use
 * a 0–10 scale where each star is worth 2, so code converts between stars and scores by halving or
 * doubling. Rating taps change nothing on screen directly; they post EventBus events, and
 * PbDrawable paints the distribution bars from their drawable level.
 */
package com.netease.gl.compfeed.creation.catalog.trending.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreCommentPanelEvent
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEvent
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreDetailUiController
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
import com.netease.gl.compfeed.creation.catalog.trending.log.SquareScoreLogHelper
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailData
import com.netease.gl.compfeed.databinding.LayoutSquareScoreDetailHeaderBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.db.entity.JsStorageEntity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity
import com.netease.xcrash.Util

import java.util.Locale

import kotlin.math.ceil
import kotlin.math.min

/**
 * Inflates and attaches its binding while fields initialise, so the child views already exist when
 * init wires the click listeners.
 */
class ScoreDetailHeaderLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    companion object {

        private const val PAGE_SOURCE_SQUARE = "4"

        private const val JS_STORAGE_KEY_FROM_SQUARE = ""
        private const val JS_STORAGE_VALUE_FROM_SQUARE = "1"
    }

    /**
     * Null until initData copies it from the controller's data provider; passed to every log call.
     */
    internal var pageId: String? = null

    private val binding =
        LayoutSquareScoreDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Star indicators for the average score, in ascending order; index i stands for score (i + 1)
     * * 2 when updateRankingInfoByUser marks them selected.
     */
    private val layoutStars = binding.layoutScoreStars.run {
        arrayOf(vStar1, vStar2, vStar3, vStar4, vStar5)
    }
    /**
     * The order of these bars matches the score 2, 4, 6, 8, 10 mapping in setScoreProgress.
     */
    private val layoutProgressBars = binding.run {
        arrayOf(progress1, progress2, progress3, progress4, progress5)
    }

    /**
     * Null before initData, in which case a star tap treats the previous score as 0 and posts a
     * null item id.
     */
    private var uiController: ScoreDetailUiController? = null

    /**
     * Kept so the icon click opens the URL from the latest initData; null or empty opens nothing.
     */
    private var previewUrl: String? = null

    init {
        initStarClickListener()

        binding.ivIcon.setOnClickListener {
            openImagePreview(context, previewUrl)
        }
    }

    /**
     * Reads whatever tvScore currently shows, which depends on which branch of
     * updateRankingInfoByUser last ran, and substitutes one specific text.
     */
    fun getTopicScoreForLog(): String {
        return binding.tvScore.text.toString()
            .let { if (it == Util.d("")) Util.d("") else it }
    }

    fun initData(
        uiController: ScoreDetailUiController,
        data: ScoreDetailData,
        subTitle: String?,
        isOpenFromRankH5: Boolean?
    ) {
        val item = data.itemInfo.rankingItem
        val title = item?.title
        // The theme colours arrive as a JSON string on the item and are parsed here; a null item
        // leaves every derived value nullable.
        val themeColorExt = JsonUtil.fromJson(item?.themeColorExt, ThemeColorExt::class.java)
        val iconUrl = item?.icon
        val isShowListEntrance = data.isShowListEntrance
        val rankingName = data.itemInfo.rankingName
        val rankingId = item?.rankingId
        val squareId = item?.squareId
        val groupId = data.itemInfo.commonRankingDto?.groupId
        val isUserCreate = data.itemInfo.commonRankingDto?.createType == Util.d("")

        this.uiController = uiController
        this.pageId = uiController.dataProvider().pageId()

        binding.tvTitle.paint.isFakeBoldText = true
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.run {
                setText(title)
                visibility = VISIBLE
            }
        } else {
            binding.tvTitle.visibility = GONE
        }

        if (!TextUtils.isEmpty(subTitle)) {
            binding.tvSubTitle.run {
                setText(subTitle)
                (this.layoutParams as? MarginLayoutParams)?.let {
                    // The title's visibility is decided just above, so the 4dp gap is added only
                    // when a title actually sits over the subtitle.
                    it.topMargin = if (binding.tvTitle.isVisible) {
                        DisplayUtil.dip2px(context, 4f)
                    } else 0
                }
                visibility = VISIBLE
            }
        } else {
            binding.tvSubTitle.visibility = GONE
        }

        // A missing or malformed theme colour falls back to safeParseColor's default.
        val barColor = safeParseColor(themeColorExt?.ratingBarColor)
        val bgColor = ContextCompat.getColor(context, R.color.color_3C3C43_alpha_8)
        val radius = DisplayUtil.dip2px(context, 1f).toFloat()
        layoutProgressBars.forEach { pb ->
            pb.progressDrawable = PbDrawable(barColor, bgColor, radius)
            // Dropping to 0 and restoring the value makes the bar push its current progress to the
            // drawable just installed, since setting an unchanged value does nothing.
            if (pb.progress > 0) {
                val valueCache = pb.progress
                pb.progress = 0
                pb.progress = valueCache
            }
        }

        previewUrl = iconUrl
        // Without an icon the title block loses its 12dp left margin so it starts at the edge.
        if (TextUtils.isEmpty(iconUrl)) {
            binding.ivIcon.visibility = GONE
            (binding.layoutTitle.layoutParams as? MarginLayoutParams)?.let {
                it.leftMargin = 0
            }
        } else {
            (binding.layoutTitle.layoutParams as? MarginLayoutParams)?.let {
                it.leftMargin = DisplayUtil.dip2px(context, 12f)
            }
            GLImageLoader.build(binding.ivIcon)
                .displayRoundImage(iconUrl, 12)
                .into(binding.ivIcon)
            binding.ivIcon.visibility = VISIBLE
        }

        // The entrance's top gap depends on what sits above it: 8dp after a visible subtitle, 4dp
        // after a title alone, 0 when neither shows.
        if (isShowListEntrance == true) {
            binding.tvRankingEntrance.text = (rankingName ?: "")
            if (binding.tvSubTitle.isVisible) {
                (binding.layoutListEntrance.layoutParams as? MarginLayoutParams)?.let {
                    it.topMargin = DisplayUtil.dip2px(context, 8f)
                }
            } else if (binding.tvTitle.isVisible) {
                (binding.layoutListEntrance.layoutParams as? MarginLayoutParams)?.let {
                    it.topMargin = DisplayUtil.dip2px(context, 4f)
                }
            } else {
                (binding.layoutListEntrance.layoutParams as? MarginLayoutParams)?.let {
                    it.topMargin = 0
                }
            }
            // The listener captures this call's values; a later initData replaces it.
            binding.layoutListEntrance.setOnClickListener {

                if (isOpenFromRankH5 == true) {
                    // 如果是从排榜h5详情页打开的，则直接finish返回上一个页面
                    uiController.finishActivityBackH5()
                } else {
                    // 按页面来源在打开排榜详情h5之前先给js_storage写个标记
                    if (uiController.dataProvider()
                            .getPageSource() == Util.d("")
                    ) {
                        saveJsStorageForSquare()
                    }

                    openRankingList(isUserCreate, squareId, rankingId, groupId)
                }

                // Logged in both branches, after the navigation step.
                SquareScoreLogHelper.clk_ranking_item_function(
                    pageId,
                    Util.d("")
                )
            }
            binding.layoutListEntrance.visibility = VISIBLE
        } else {
            binding.layoutListEntrance.visibility = GONE
        }
    }

    /**
     * Refreshes the average-score area, then the user's own row. A missing record or a score of 0
     * means not rated yet: black text whose tap asks for the comment panel. A rated user gets grey
     * text, no tap action and a font change.
     */
    fun renderUserStars(
        themeColorExt: ThemeColorExt?,
        record: RatingStatisticInfo?
    ) {
        binding.tvScoreState.paint.isFakeBoldText = true
        updateRankingInfoByUser(record)

        val userScore = record?.userRatingRecord?.score ?: 0
        if (userScore == 0) {
            binding.tvScoreState.setText(Util.d(""))
            binding.tvScoreState.setTextColor(
                ContextCompat.getColor(context,R.color.black)
            )
            binding.tvScoreState.setOnClickListener { EventbusUtil.post(ScoreCommentPanelEvent(true)) }
        } else {
            binding.tvScoreState.setText(Util.d(""))
            binding.tvScoreState.setTextColor(
                ContextCompat.getColor(context,R.color.color_3C3C43_alpha_60)
            )
            binding.tvScoreState.setOnClickListener(null)
            Sdks.serviceAssetsSdk.font().setGaiaFont(
                binding.tvScoreState,
                Util.d("")
            )
        }
        // Integer halving turns the 0–10 score into whole stars: 7 gives 3, 0 gives none.
        val score = userScore / 2
        val starList = arrayOf(
            binding.ivScore1, binding.ivScore2, binding.ivScore3, binding.ivScore4, binding.ivScore5
        ).asList()
        val activeColor = safeParseColor(themeColorExt?.ratingStarColor)
        // Every star uses the same image and differs only in tint: for score 3, indices 0–2 take
        // the theme colour and 3–4 the fixed grey.
        starList.forEachIndexed { index, view ->
            if (score > index) {
                view.setImageResource(R.drawable.ic_score_rating_dialog_star)
                ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(activeColor))
            } else {
                view.setImageResource(R.drawable.ic_score_rating_dialog_star)
                ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(0xFFD3D3D5.toInt()))
            }
        }
    }

    /**
     * Refreshes only the average and distribution, leaving the user's star row untouched.
     */
    fun setUserScoreInfo(record: RatingStatisticInfo?) {
        updateRankingInfoByUser(record)
    }

    /**
     * One listener is shared by all five stars; the tapped star's place in this list gives its
     * value 1–5.
     */
    private fun initStarClickListener() {
        val starList = listOf(
            binding.ivScore1,
            binding.ivScore2,
            binding.ivScore3,
            binding.ivScore4,
            binding.ivScore5
        )
        val onStarClickListener = View.OnClickListener { ivStar: View ->
            if (!Utils.isFastClick()) {
                // A logged-out user is sent to login and no score is posted.
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui()
                        .startLogin(LoginIntentBuilder.with(context))
                } else {
                    val position = starList.indexOf(ivStar) + 1
                    val preScore = uiController?.dataProvider()?.myScore() ?: 0
                    // Compares in star units. With a stored 8, a tap on the fourth star gives 8 /
                    // 2 == 4, so nothing is posted or logged.
                    if (preScore / 2 != position) {
                        // An existing rating posts an update with the last flag false. A first
                        // rating posts it with true, shows a toast and later opens the comment
                        // panel.
                        if (preScore > 0) {
                            EventbusUtil.post(
                                ScoreRatePostEvent(
                                    uiController?.dataProvider()?.itemId(),
                                    position * 2,
                                    false
                                )
                            )
                        } else {
                            EventbusUtil.post(
                                ScoreRatePostEvent(
                                    uiController?.dataProvider()?.itemId(),
                                    position * 2,
                                    true
                                )
                            )
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )

                            // The panel request goes out 400 ms later and carries the tapped
                            // position.
                            postDelayed({
                                EventbusUtil.post(
                                    ScoreCommentPanelEvent(
                                        true,
                                        position
                                    )
                                )
                            }, 400)
                        }
                        // Logged for first ratings and changes alike, but not for a tap on the
                        // current score.
                        SquareScoreLogHelper.clk_score_button(pageId)
                    }

                }
            }
        }
        starList.forEach { ivStar ->
            ivStar.setOnClickListener(onStarClickListener)
        }
    }

    /**
     * Opens only for a non-empty URL. Any Exception thrown while building or starting the preview
     * is caught and ignored.
     */
    private fun openImagePreview(context: Context?, previewUrl: String?) {
        if (context != null && previewUrl != null && previewUrl.isNotEmpty()) {
            try {
                val imageViewerParam = ImageViewerParamSetter.getInstance().apply {
                    // The param setter is a shared instance, so it is reset before this URL is
                    // set, clearing state from earlier previews.
                    reset()
                    setImageUrl(previewUrl)
                }
                SimpleRemoteImagePreviewActivity.start(context, imageViewerParam, null, null)
            } catch (ex: Exception) {
            }
        }
    }

    internal fun openRankingList(
        isUserCreate: Boolean,
        squareId: String?,
        rankingId: String?,
        groupId: String?
    ) {
        // A null squareId is passed as an empty string; the URL is opened through the H5 service's
        // launcher.
        val url = ScoreJumpH5Utils.getRankListUrl(
            squareId ?: "",
            rankingId,
            groupId,
            null,
            Util.d("")
        )
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    /**
     *
     * 安全解析颜色值
     *
     */
    private fun safeParseColor(colorStr: String?): Int {
        // Null, blank or unparseable input all yield the same fallback colour, because
        // Color.parseColor throws on unknown formats.
        return if (!colorStr.isNullOrBlank()) {
            try {
                Color.parseColor(colorStr)
            } catch (ex: Exception) {
                0xFF79510A.toInt()
            }
        } else {
            0xFF79510A.toInt()
        }
    }


    /**
     *
     * 写入js_storage标记
     *
     */
    internal fun saveJsStorageForSquare() {
        // When getHomeRepo returns null, nothing is written.
        RepoHelper.getHomeRepo()?.saveJsStorageSync(
            JsStorageEntity(
                Util.d(""),
                Util.d("")
            )
        )
    }


    @SuppressLint("")
    private fun setScoreProgress(score: Int, scorer: Int, totalScorer: Int) {
        // Share of scorers times 1000: 3 of 8 scorers gives 37.5 × 10 = 375. A total of 0 or less
        // gives 0 instead of dividing.
        val progress =
            ((if (totalScorer <= 0) 0f else (scorer * 100f / totalScorer)) * 10f).toInt()
        // Only the even scores 2–10 have bars; any other score is ignored.
        when (score) {
            2 -> binding.progress1.setProgress(progress)
            4 -> binding.progress2.setProgress(progress)
            6 -> binding.progress3.setProgress(progress)
            8 -> binding.progress4.setProgress(progress)
            10 -> binding.progress5.setProgress(progress)
        }
    }

    private fun formatScorerCount(totalScorer: Int): String {
        // Counts below 10000 are shown as-is plus a suffix. Larger counts are divided by 10000 and
        // capped at 999.9, so 123456 becomes 12.3456 before formatting.
        return if (totalScorer < 10000) {
            totalScorer.toString() + Util.d("")
        } else {
            val wan = minOf(totalScorer / 10000f, 999.9f)
            var format = String.format(Locale.ROOT, Util.d(""), wan)
            // When the formatted text contains the given marker, its last two characters are
            // removed before the suffix is added.
            if (format.contains(Util.d("")))
                format = format.dropLast(2)

            format + Util.d("")
        }
    }

    private fun updateRankingInfoByUser(ratingStatisticInfo: RatingStatisticInfo?) {
        val statics = ratingStatisticInfo?.statisticInfo
        val totalScore = statics?.totalScore?.toFloat() ?: 0f
        val totalScorer = statics?.totalScorer ?: 0
        val totalScoreThreshold = statics?.statisticThreshold ?: 0
        val rangeDetails = statics?.rangeDetails?.toList()
        // Missing statistics default scorer count and threshold to 0; since 0 < 0 is false, they
        // take the normal branch and show a score of 0.
        if (totalScorer < totalScoreThreshold) {
            binding.tvScore.setTextColor(
                ContextCompat.getColor(context, R.color.color_3C3C43_alpha_60)
            )
            // Below the threshold the score shows as smaller grey text with top padding, and the
            // star indicators keep their previous state.
            binding.tvScore.setPadding(0, DisplayUtil.dip2px(context, 15f), 0, 0)
            binding.tvScore.setTextSize(16f)
            binding.tvScore.setText(Util.d(""))
            binding.tvScoreCount.setText(Util.d(""))
        } else {
            binding.tvScore.setTextColor(
                ContextCompat.getColor(context, R.color.black)
            )
            binding.tvScore.setTextSize(50f)
            binding.tvScore.setPadding(0, 0, 0, 0)

            // Average per scorer: a total of 43 from 5 scorers gives 8.6.
            val score = if (totalScorer > 0) totalScore / totalScorer else 0f
            // An average of 10 or more shows a fixed text instead of a formatted number.
            val scoreText = if (score < 10f) {
                val text = String.format(
                    Locale.ROOT,
                    Util.d(""),
                    score
                )
                if (text == Util.d("")) {
                    Util.d("")
                } else {
                    text
                }
            } else {
                Util.d("")
            }

            Sdks.serviceAssetsSdk.font().setGaiaFont(
                binding.tvScore,
                Util.d("")
            )
            binding.tvScore.setText(scoreText)
            // Rounds the average up and caps it at 10. For 8.6, fillEdge is 9, so the stars worth
            // 2, 4, 6 and 8 are selected but not 10; an average of 0 selects none.
            val fillEdge = ceil(min(score, 10f)).toLong()
            layoutStars.forEachIndexed { index, view ->
                val star = (index + 1) * 2
                val isSelected = star <= fillEdge
                view.isSelected = isSelected
            }

            binding.tvScoreCount.setText(formatScorerCount(totalScorer))
        }

        // Bars update in both branches, even below the threshold; a bar whose score is absent from
        // rangeDetails keeps its previous progress.
        rangeDetails?.forEach {
            val pScore = it.score ?: 0
            val pScorer = it.scorer ?: 0
            setScoreProgress(pScore, pScorer, totalScorer)
        }

    }

    /**
     * Ignores GradientDrawable's own shape and paints two rounded rectangles: the background over
     * the full bounds, then the fill sized by the level that ProgressBar sets (0–10000).
     */
    class PbDrawable(@ColorInt val pbColor: Int, @ColorInt val bgColor: Int, val radius: Float) :
        GradientDrawable() {

        private val MAX_LEVEL = 10000f
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        private val paint = Paint().apply {
            isAntiAlias = true
        }
        private val rectF = RectF()

        override fun draw(canvas: Canvas) {
            paint.color = bgColor
            rectF.set(bounds)
            canvas.drawRoundRect(rectF, radius, radius, paint)

            val width = bounds.width().toFloat()
            // Level as a fraction: 5000 on a 200px-wide bar gives a fill 100px wide.
            val progress = level / MAX_LEVEL
            paint.color = pbColor
            rectF.set(0f, 0f, width * progress, bounds.height().toFloat())
            canvas.drawRoundRect(rectF, radius, radius, paint)
        }
    }
}
