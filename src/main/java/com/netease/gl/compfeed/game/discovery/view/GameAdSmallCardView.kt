/*
 * Renders a small game ad card whose text sizes, text widths, margins and action-button size can
 * be scaled by one factor. A caller sets the factor with setScaleFactor, then calls bind, which
 * fills the text and image, sets up the game action button and click logging, and records the data
 * for performExpose. rebindContent refreshes only the text, image and click handler, leaving the
 * button and the recorded exposure data as they were. Click handling goes through onCardClick,
 * which is read at click time, so it can be set before or after binding.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewGameAdSmallCardBinding
import com.netease.gl.compfeed.game.recommend.log.RecommendTabLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.GameAdSmallCardData
import com.netease.xcrash.Util

/**
 * 游戏小广告卡片：展示标题、副标题、图片和游戏操作按钮，支持按比例缩放。
 */
class GameAdSmallCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the card's child views are added to this FrameLayout
     * during construction, and every later method reaches them through this binding.
     */
    private val binding: ViewGameAdSmallCardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_game_ad_small_card,
        this,
        true
    )
    /**
     * Starts equal to the default scaleFactor, so while the factor stays 1f, applyScaleFactor
     * changes nothing and the views keep their inflated sizes and margins.
     */
    private var lastAppliedScaleFactor = 1f

    /**
     * Written only by bind (set on data, cleared on null) and read only by performExpose, together
     * with lastPageId.
     */
    private var lastData: GameAdSmallCardData? = null
    private var lastPageId: String? = null
    private var fragment: GLFragment? = null

    /**
     * A new value set through setScaleFactor is not applied to the views until the next bind or
     * rebindContent.
     */
    private var scaleFactor: Float = 1f

    /**
     * Read inside the click listener when a click happens, so replacing it later still affects
     * listeners installed by an earlier bind.
     */
    internal var onCardClick: ((GameAdSmallCardData) -> Unit)? = null

    /**
     * Skips all work when the factor equals the last one applied. Otherwise every base constant is
     * multiplied by the factor; sp values go to setTextSize, and dp values are converted to pixels
     * by DisplayUtil.dip2px.
     */
    private fun applyScaleFactor() {
        if (lastAppliedScaleFactor == scaleFactor) return
        lastAppliedScaleFactor = scaleFactor
        // TextView sp / maxWidth
        binding.tvAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, BASE_TITLE_SP * scaleFactor)
        binding.tvAdTitle.maxWidth = DisplayUtil.dip2px(context, BASE_TITLE_MAX_WIDTH_DP * scaleFactor)
        binding.tvAdSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, BASE_SUBTITLE_SP * scaleFactor)
        binding.tvAdSubtitle.maxWidth = DisplayUtil.dip2px(context, BASE_SUBTITLE_MAX_WIDTH_DP * scaleFactor)
        // 布局参数
        val scaledMarginStart = DisplayUtil.dip2px(context, BASE_MARGIN_START_DP * scaleFactor)
        val scaledButtonMarginBottom = DisplayUtil.dip2px(context, BASE_BUTTON_MARGIN_BOTTOM_DP * scaleFactor)
        val scaledTitleMarginBottom = DisplayUtil.dip2px(context, BASE_TITLE_MARGIN_BOTTOM_DP * scaleFactor)
        val scaledSubtitleMarginBottom = DisplayUtil.dip2px(context, BASE_SUBTITLE_MARGIN_BOTTOM_DP * scaleFactor)
        (binding.tvAdTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = scaledMarginStart
            bottomMargin = scaledTitleMarginBottom
        }
        (binding.tvAdSubtitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = scaledMarginStart
            bottomMargin = scaledSubtitleMarginBottom
        }
        (binding.flGameAction.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = scaledMarginStart
            bottomMargin = scaledButtonMarginBottom
            // Uses the same size formula as the button style in bindActionButton, so the container
            // and the button keep the same size. For example, 72×28dp becomes 108×42dp at factor
            // 1.5.
            width = DisplayUtil.dip2px(context, BUTTON_WIDTH_DP * scaleFactor)
            height = DisplayUtil.dip2px(context, BUTTON_HEIGHT_DP * scaleFactor)
        }
    }

    private fun bindActionButton(
        fragment: GLFragment?,
        gameInfo: GameInfoEntity?,
        data: GameAdSmallCardData? = null,
        pageId: String? = null,
    ) {
        // INVISIBLE rather than GONE keeps the button's space, so the text layout does not shift
        // when fragment or game info is missing.
        if (fragment == null || gameInfo == null) {
            binding.gameAction.visibility = View.INVISIBLE
            return
        }
        val buttonTextColor = Color.parseColor(Util.d(""))
        val processColor = Color.parseColor(Util.d(""))
        val style = GameActionViewStyle.Builder()
            .width(DisplayUtil.dip2px(context, BUTTON_WIDTH_DP * scaleFactor))
            .height(DisplayUtil.dip2px(context, BUTTON_HEIGHT_DP * scaleFactor))
            .bookBgRes(R.drawable.bg_game_ad_btn_normal)
            .unBookTextColor(buttonTextColor)
            .bookedTextColor(buttonTextColor)
            .downloadBgRes(R.drawable.bg_game_ad_btn_normal)
            .downloadTextColor(buttonTextColor)
            .progressRes(R.drawable.bg_game_ad_btn_progress)
            .progressTextColor(processColor)
            .progressPauseTextColor(processColor)
            .mergeProgressRes(R.drawable.ic_loading_white_small)
            .launchBgRes(R.drawable.bg_game_ad_btn_normal)
            .launchTextColor(buttonTextColor)
            .installBgRes(R.drawable.bg_game_ad_btn_normal)
            .installTextColor(buttonTextColor)
            .updateBgRes(R.drawable.bg_game_ad_btn_normal)
            .updateTextColor(buttonTextColor)
            .showPauseIcon(false)
            .showStartIcon(false)
            .build()

        // The custom style is attached here, before init receives this object.
        val common = GameActionViewCommon(context).apply {
            setFrom(26) // 来源标识
            setDescEnable(false)
            setCustomStyle(style)
        }
        binding.gameAction.visibility = View.VISIBLE
        binding.gameAction.init(fragment, gameInfo, common)
        // With no data there is nothing to report, so no action listener is attached. Click, pause
        // and resume all send the same log call.
        if (data != null) {
            val logClick = {
                RecommendTabLogger.clickPlayingModule(
                    pageId, data.gameAppKey,
                    data.rawJsonString, Util.d(""),
                    data.experiment
                )
            }
            common.setActionListener(object : ActionClickListenerWrapper() {
                override fun onClickAction(buttonText: String) { logClick() }
                override fun onClickPause() { logClick() }
                override fun onClickResume() { logClick() }
            })
        }
    }

    /**
     * 从 data 绑定基础 UI
     */
    fun bind(data: GameAdSmallCardData?, fragment: GLFragment? = null) {
        // The page id is resolved before the null check, and the click listeners below capture it
        // for logging.
        val pageId = PageUtils.findPageId(fragment)
        // Clearing lastData makes a later performExpose do nothing.
        if (data == null) {
            visibility = View.GONE
            lastData = null
            lastPageId = null
            return
        }
        visibility = View.VISIBLE
        this@GameAdSmallCardView.fragment = fragment
        applyScaleFactor()

        binding.tvAdTitle.text = data.title

        if (data.subtitle.isNullOrEmpty()) {
            binding.tvAdSubtitle.visibility = View.GONE
        } else {
            binding.tvAdSubtitle.visibility = View.VISIBLE
            binding.tvAdSubtitle.text = data.subtitle
        }

        // Prefers a loader tied to the fragment when one is given; otherwise it builds one from
        // the image view itself.
        val loader = fragment?.let { GLImageLoader.build(it) } ?: GLImageLoader.build(binding.ivAdGameImage)
        loader.displayImage(data.imageUrl)
            .setLoadingPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivAdGameImage)

        bindActionButton(fragment, data.gameInfo, data, pageId)

        // Replaces any listener from an earlier bind. The isFastClick guard drops rapid repeat
        // taps, so both the log call and onCardClick run at most once for each accepted tap.
        setOnClickListener {
            if (!Utils.isFastClick()) {
                RecommendTabLogger.clickPlayingModule(pageId, data.gameAppKey, data.rawJsonString, Util.d("zg==\n"), data.experiment)
                onCardClick?.invoke(data)
            }
        }
        // Recorded only after a successful bind, so performExpose reports the most recent full
        // bind.
        lastData = data
        lastPageId = pageId
    }

    /**
     * Sends nothing until bind has run with non-null data. After rebindContent it still reports
     * the data from the last bind.
     */
    fun performExpose() {
        lastData?.let { data ->
            RecommendTabLogger.exposurePlayingModule(lastPageId, data.gameAppKey, data.rawJsonString, data.experiment)
        }
    }

    /**
     * 轻量重绑：只更新内容层、不重绑按钮，也不更新 lastData；
     * 点击上报使用最新 data 的 rawJsonString。
     */
    fun rebindContent(data: GameAdSmallCardData?, fragment: GLFragment? = null) {
        // Unlike bind, a null here hides the card but keeps lastData, so performExpose still
        // reports the previous data.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        this@GameAdSmallCardView.fragment = fragment
        val pageId = PageUtils.findPageId(fragment)

        applyScaleFactor()

        binding.tvAdTitle.text = data.title
        if (data.subtitle.isNullOrEmpty()) {
            binding.tvAdSubtitle.visibility = View.GONE
        } else {
            binding.tvAdSubtitle.visibility = View.VISIBLE
            binding.tvAdSubtitle.text = data.subtitle
        }
        val loader = fragment?.let { GLImageLoader.build(it) } ?: GLImageLoader.build(binding.ivAdGameImage)
        loader.displayImage(data.imageUrl)
            .setLoadingPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivAdGameImage)

        // The new listener captures this call's data and page id, so clicks report the refreshed
        // content while exposure does not.
        setOnClickListener {
            if (!Utils.isFastClick()) {
                RecommendTabLogger.clickPlayingModule(pageId, data.gameAppKey, data.rawJsonString, Util.d("zg==\n"), data.experiment)
                onCardClick?.invoke(data)
            }
        }
    }

    /**
     * Same effect as assigning onCardClick directly; it also applies to listeners that are already
     * installed.
     */
    fun setOnCardClickListener(onCardClick: (GameAdSmallCardData) -> Unit) {
        this.onCardClick = onCardClick
    }

    fun setScaleFactor(factor: Float) {
        scaleFactor = factor
    }

    /**
     * Base values are in sp for text sizes and dp for widths and margins; each is multiplied by
     * scaleFactor at use.
     */
    private companion object {
        // 缩放基准值与布局参数
        const val BASE_TITLE_SP = 16f
        const val BASE_TITLE_MAX_WIDTH_DP = 99f
        const val BASE_SUBTITLE_SP = 14f
        const val BASE_SUBTITLE_MAX_WIDTH_DP = 65f
        const val BASE_MARGIN_START_DP = 12f
        const val BASE_TITLE_MARGIN_BOTTOM_DP = 3f
        const val BASE_SUBTITLE_MARGIN_BOTTOM_DP = 11f
        const val BASE_BUTTON_MARGIN_BOTTOM_DP = 8f
        const val BUTTON_WIDTH_DP = 72f
        const val BUTTON_HEIGHT_DP = 28f
    }
}
