/*
 * Renders one card for a game activity from a HeavyActivityCardData. bind fills in the theme
 * colour, background art, texts, game icon, action button and click handlers, and then stores the
 * data in the view tag. performExpose reads that tag back to log an exposure, so it logs only once
 * bind has stored a HeavyActivityCardData. The parsed theme colour is cached in lastThemeColor, so
 * the border, gradient and label drawables are repainted only when it changes. One
 * GameActionViewCommon is created and kept across binds, while its action listener is replaced on
 * every bind.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewHeavyActivityCardBinding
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
import com.netease.gl.servicefeed.feed.model.HeavyActivityCardData
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that layout inflation and
 * code need.
 */
class HeavyActivityCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fallback colours are used when the theme string cannot be parsed or the background image
     * fails to load.
     */
    private companion object {
        //主色调默认颜色
        val FALLBACK_THEME_COLOR = Color.parseColor(StringDecrept.de(""))

        //背景填充默认颜色
        val FALLBACK_BG_COLOR = Color.parseColor(StringDecrept.de(""))

        //游戏图标的圆角
        @Deprecated("微下载动态取值")
        const val GAME_ICON_CORNER_RADIUS_DP = 10
    }

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout as soon as
     * the view is constructed.
     */
    private val binding: ViewHeavyActivityCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_heavy_activity_card, this, true)

    /**
     * Set on every bind. It picks the image loader scope and gives performExpose its default page
     * id.
     */
    private var fragment: GLFragment? = null

    /**
     * Starts at 0 and is compared in bindThemeColor to skip repainting drawables when the colour
     * has not changed.
     */
    private var lastThemeColor: Int = 0

    /**
     * Created on the first bind that has both a fragment and gameInfo, then reused by later binds.
     */
    private var mGameActionViewCommon: GameActionViewCommon? = null

    /**
     * The default pageId is worked out at call time from the fragment of the latest bind, which is
     * null if bind has not run yet.
     */
    fun performExpose(pageId: String? = PageUtils.findPageId(fragment)) {
        (tag as? HeavyActivityCardData)?.let { data ->
            logExposure(data, pageId)
        }
    }

    fun bind(
        data: HeavyActivityCardData?, fragment: GLFragment?, pageId: String? = null
    ) {
        this.fragment = fragment
        // Null data only hides the card and returns, so the previous views, listeners and tag are
        // left as they were.
        if (data == null) {
            isVisible = false
            return
        }
        isVisible = true
        bindThemeColor(data.themeColor)
        bindBackgroundImage(data.backgroundImageUrl)
        binding.tvActivityType.text = data.activityType
        binding.tvTitle.text = data.title
        bindGameInfo(data)
        bindActionButton(data, fragment, pageId)
        bindClickListeners(data, pageId)
        // The tag is set last, after every view is filled, so performExpose sees data only for a
        // completed bind.
        tag = data
    }

    private fun bindThemeColor(themeColor: String) {
        // toColorInt throws on a malformed string, for example "#12" or an empty string.
        // runCatching turns that into the fallback colour.
        val color = runCatching { themeColor.toColorInt() }.getOrDefault(FALLBACK_THEME_COLOR)

        // The existing border and label drawables are changed in place. Rebuilding them for an
        // unchanged colour would be wasted work, for example when a recycled card is bound again
        // with the same theme.
        if (color != lastThemeColor) {
            lastThemeColor = color
            // 更新边框颜色
            (binding.root.background as? GradientDrawable)
                ?.setStroke(dp(3), color)

            // 更新渐变背景
            updateGradientColor(color)

            // 更新活动标签背景色
            (binding.tvActivityType.background as? GradientDrawable)
                ?.setColor(color)
        }
    }

    private fun updateGradientColor(color: Int) {
        val radius: Float = dp(20).toFloat()   // 圆角半径

        // 1. 渐变背景（透明 到 color）
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, color)
        )

        // 2. 实心背景 + 圆角
        val solid = GradientDrawable().apply {
            setColor(color) // 背景色
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the two bottom corners are rounded, by 20dp.
            cornerRadii = floatArrayOf(
                // 上半部分圆角为0
                0f, 0f,
                0f, 0f,
                // 下半部分圆角为 radius
                radius, radius,
                radius, radius
            )
        }

        // 渐变层与实心层叠加
        binding.viewGradient.background = LayerDrawable(arrayOf(gradient, solid)).apply {
            // With a view 200dp tall, the gradient layer covers 0–126dp and the solid layer covers
            // 91–200dp. The solid layer is drawn on top, so the fade shows from 0 to 91dp, and the
            // colour is solid and rounded below that.
            setLayerInset(
                0,                 // 第 0 层：渐变
                0,                // left
                0,                // top
                0,               // right
                dp(74)          // bottom: 底部留出 74dp
            )

            setLayerInset(
                1,                 // 第 1 层：实心
                0,                // left
                dp(91),                // top
                0,                // right
                0                 // bottom
            )
        }
    }

    private fun bindBackgroundImage(imageUrl: String) {
        // A fragment-scoped loader ties the request to the fragment lifecycle. Without a fragment,
        // the loader is scoped to the ImageView itself.
        val imageLoader = fragment?.let { GLImageLoader.build(it) }
            ?: GLImageLoader.build(binding.ivBackground)
        imageLoader
            .displayImage(imageUrl)
            .setLoadingPlaceHolder(R.drawable.bg_transparent)
            .setRequestListener(object : RequestListener<Any> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Any>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The fallback fills the ImageView background so the card is not left blank.
                    // Returning false still lets the loader run its normal failure handling.
                    binding.ivBackground.setBackgroundColor(FALLBACK_BG_COLOR)
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any?,
                    target: Target<Any>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets the loader put the resource into the ImageView as
                    // usual.
                    return false
                }
            })
            .into(binding.ivBackground)
    }

    private fun bindGameInfo(data: HeavyActivityCardData) {
        val imageLoader = fragment?.let { GLImageLoader.build(it) }
            ?: GLImageLoader.build(binding.ivGameIcon)
        imageLoader
            .displayRoundImage(
                data.gameIconUrl,
                GAME_ICON_CORNER_RADIUS_DP
            )
            .setLoadingPlaceHolder(R.drawable.bg_transparent)
            .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
            .into(binding.ivGameIcon)
        binding.tvGameName.text = data.gameName
        // The description view is removed from layout when the description is null or empty, and
        // is shown again when a later bind has text.
        if (data.activityDesc.isNullOrEmpty()) {
            binding.tvActivityDesc.isGone = true
        } else {
            binding.tvActivityDesc.isVisible = true
            binding.tvActivityDesc.text = data.activityDesc
        }
    }

    private fun bindActionButton(data: HeavyActivityCardData, fragment: GLFragment?, pageId: String? = null) {
        val gameInfo = data.gameInfo

        // The button is hidden and its click listener cleared if either the fragment or gameInfo
        // is missing, so a recycled card keeps no stale action.
        if (fragment == null || gameInfo == null) {
            binding.gameAction.isVisible = false
            binding.gameAction.setOnClickListener(null)
            return
        }
        binding.gameAction.isVisible = true
        // The fallback launch button is hidden whenever the game action button is shown.
        binding.btnLaunchFallback.isVisible = false

        // 初始化 GameActionView
        if (mGameActionViewCommon == null) {
            // Every state (book, download, install, update, launch) uses the same background and
            // white text, and the pause and start icons are turned off.
            val style = GameActionViewStyle.Builder()
                .width(dp(85))
                .height(dp(36))
                .bookBgRes(R.drawable.bg_heavy_activity_launch_btn)
                .unBookTextColor(Color.WHITE)
                .bookedTextColor(Color.WHITE)
                // 下载
                .downloadBgRes(R.drawable.bg_heavy_activity_launch_btn).downloadTextColor(Color.WHITE)
                // 进度
                .progressRes(R.drawable.bg_game_progress_bar_recommend_tab)
                .progressTextColor(Color.WHITE)
                .progressPauseTextColor(Color.WHITE)
                .mergeProgressRes(R.drawable.ic_loading_white_small)
                // 启动
                .launchBgRes(R.drawable.bg_heavy_activity_launch_btn).launchTextColor(Color.WHITE)
                // 安装
                .installBgRes(R.drawable.bg_heavy_activity_launch_btn).installTextColor(Color.WHITE)
                // 更新
                .updateBgRes(R.drawable.bg_heavy_activity_launch_btn).updateTextColor(Color.WHITE)
                .showPauseIcon(false)
                .showStartIcon(false)
                .build()

            mGameActionViewCommon = GameActionViewCommon(context).apply {
                setFrom(29)
                setDescEnable(false)
                setCustomStyle(style)
            }
        }

        // 初始化按钮
        binding.gameAction.init(fragment, gameInfo, mGameActionViewCommon!!)

        // The closure captures this bind's data and pageId, and it logs the same click event as
        // the card tap.
        val logClick = {
            val gameAppKey = data.gameAppKey
            RecommendTabLogger.clickBlockbuster(
                pageId,
                gameAppKey ?: "",
                data.rawJsonString,
                Util.d(""),
                data.experiment,
            )
        }
        // 设置按钮点击监听器
        mGameActionViewCommon?.setActionListener(object : ActionClickListenerWrapper() {
            // Click, pause and resume each log one click. The listener is set again on every bind
            // because mGameActionViewCommon is shared across binds.
            override fun onClickAction(buttonText: String) {
                logClick()
            }

            override fun onClickPause() {
                logClick()
            }

            override fun onClickResume() {
                logClick()
            }
        })
    }

    private fun bindClickListeners(data: HeavyActivityCardData, pageId: String? = null) {
        // 整个卡片点击
        setOnClickListener {
            // isFastClick filters out repeated taps, so each accepted tap logs once and opens
            // jumpTarget once.
            if (!Utils.isFastClick()) {
                data.gameAppKey.let {
                    RecommendTabLogger.clickBlockbuster(
                        pageId,
                        it ?: "",
                        data.rawJsonString,
                        Util.d(""),
                        data.experiment,
                    )
                }
                // The click is logged before the jump target is launched through the H5 launcher.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.jumpTarget)
            }
        }

        // 背景遮罩点击（进入游戏详情）
        binding.viewBlackOverlay.setOnClickListener {
            if (!Utils.isFastClick()) {
                // If squareId is null or empty, the tap on the overlay neither logs nor navigates.
                val square = data.gameInfo?.squareId
                if (!square.isNullOrEmpty()) {
                    data.gameAppKey.let {
                        RecommendTabLogger.clickBlockbuster(
                            pageId,
                            it ?: "",
                            data.rawJsonString,
                            Util.d(""),
                            data.experiment,
                        )
                    }
                    FeedRouter.router.startGameDetailsActivity(context, square)
                }
            }
        }
    }

    private fun logExposure(data: HeavyActivityCardData, pageId: String?) {
        // A missing gameAppKey is logged as an empty string, the same as on the click paths.
        data.gameAppKey.let {
            RecommendTabLogger.exposureBlockbuster(
                pageId,
                it ?: "",
                data.rawJsonString,
                data.experiment,
            )
        }
    }

    /**
     * Converts a dp value to pixels for this view's context. It is used for the stroke width,
     * corner radius, layer insets and button size.
     */
    private fun dp(value: Int): Int = DisplayUtil.dip2px(context, value.toFloat())
}
