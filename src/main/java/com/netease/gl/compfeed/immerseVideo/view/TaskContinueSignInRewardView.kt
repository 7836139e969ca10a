/*
 * A FrameLayout card that shows one day of a continuous sign-in reward: a day label, the prize
 * text and unit, an optional corner icon and an acquired badge. The size is set by one of
 * asCommon, asSmall or asLong, which write pixel sizes, text sizes and the badge drawable through
 * updateUIStyle. initData fills in the text and icon from a DateConfig, then updateWithDataState
 * picks the colours, backgrounds, alpha and badge visibility for its state. The size presets and
 * initData touch different properties, so they can be called in either order, and the presets
 * return this for chaining.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemTaskContinueSignInRewardBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.signin.DateConfig
import com.netease.gl.serviceact.bean.act.signin.DateState
import com.netease.xcrash.Util

/**
 * 连续签到
 */
class TaskContinueSignInRewardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defAttr) {

    /**
     * Colour and background set for one DateState; alpha goes on clReward, and visible shows or
     * hides the acquired badge.
     */
    data class DataStateUIStyle(
        @ColorRes val dayTextColor: Int,
        @ColorRes val prizeTextColor: Int,
        @ColorRes val prizeUnitTextColor: Int,
        @DrawableRes val dayBackground: Int,
        @DrawableRes val background: Int,
        val alpha: Float,
        val visible: Boolean
    )

    /**
     * Size preset: width and height are pixels for both the reward area and the badge,
     * topAreaHeight is the day label's height, the three text sizes are in sp, and requiredRes is
     * the badge drawable.
     */
    data class UIStyle(
        val width: Int,
        val height: Int,
        val topAreaHeight: Int,
        val prizeTextSize: Float,
        val prizeUnitSize: Float,
        val dayTextSize: Float,
        val requiredRes: Int
    )

    /**
     * Lazy, but initView reads it in init, so the font is loaded while the view is being built.
     */
    private val typeface: Typeface by lazy {
        val apiService = Sdks.serviceAssetsSdk
        apiService.font().loadAssetFont(Util.d(""))
    }
    /**
     * Each dp size is converted to pixels once per view, on first use by a size preset.
     */
    private val dp84: Int by lazy { DisplayUtil.dip2px(context, 84f) }
    private val dp66: Int by lazy { DisplayUtil.dip2px(context, 66f) }
    private val dp26: Int by lazy { DisplayUtil.dip2px(context, 26f) }
    private val dp21: Int by lazy { DisplayUtil.dip2px(context, 21f) }
    private val dp136: Int by lazy { DisplayUtil.dip2px(context, 136f) }

    /**
     * Resolves the colour against the current theme, so themed colour resources pick their themed
     * value.
     */
    private fun getColor(@ColorRes resId: Int): Int {
        return ResourcesCompat.getColor(resources, resId, context.theme)
    }

    /**
     * Inflated and attached to this view as the view is built; it is declared before the init
     * block, so it already exists when initView runs.
     */
    private var mBinding: ItemTaskContinueSignInRewardBinding =
        ItemTaskContinueSignInRewardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last config passed to initData.
     */
    private var mData: DateConfig? = null

    init {
        initView()
    }

    private fun initView() {
        mBinding.apply {
            tvPrize.typeface = typeface
            tvPrizeUnit.typeface = typeface
        }
    }

    private fun setupWithDataState(style: DataStateUIStyle) {
        mBinding.apply {
            tvDay.setTextColor(getColor(style.dayTextColor))
            tvPrize.setTextColor(getColor(style.prizeTextColor))
            tvPrizeUnit.setTextColor(getColor(style.prizeUnitTextColor))
            // Drawables are fetched fresh on each call, so each card gets its own drawable
            // instance.
            clReward.background = ResourcesCompat.getDrawable(resources, style.background, context.theme)
            tvDay.background = ResourcesCompat.getDrawable(resources, style.dayBackground, context.theme)
            clReward.alpha = style.alpha
            ivAcquired.visibility = if (style.visible) View.VISIBLE else View.GONE
        }
    }

    private fun updateUIStyle(style: UIStyle) {
        mBinding.apply {
            tvPrize.textSize = style.prizeTextSize
            tvPrizeUnit.textSize = style.prizeUnitSize
            // Sizes are written into the existing layout params; if a child has no params yet, its
            // size is left unchanged.
            clReward.layoutParams?.apply {
                width = style.width
                height = style.height
            }
            ivAcquired.layoutParams?.apply {
                width = style.width
                height = style.height
            }
            tvDay.layoutParams?.apply {
                // The day label always spans the full width; only its height follows the preset.
                width = LayoutParams.MATCH_PARENT
                height = style.topAreaHeight
            }
            tvDay.textSize = style.dayTextSize
            ivAcquired.setImageDrawable(ContextCompat.getDrawable(context, style.requiredRes))
        }
    }

    private fun updateWithDataState(stage: DateState) {
        // This is a when statement, so a state not listed here leaves the previous style in place.
        when (stage) {
            // Today and tomorrow share the red highlight at full opacity, with no badge.
            DateState.ToDayAvailable, DateState.TomorrowAvailable -> {
                setupWithDataState(
                    DataStateUIStyle(
                        R.color.white,
                        R.color.color_FA4A4A,
                        R.color.color_FA4A4A,
                        R.drawable.bg_round_fa4a4a_top_left_and_right_4dp,
                        R.drawable.bg_round_ffffff_4dp_stroke_fa4a4a_1dp,
                        1f,
                        false
                    )
                )
            }
            DateState.UnAcquired -> {
                setupWithDataState(
                    DataStateUIStyle(
                        R.color.color_534726,
                        R.color.color_BF7850,
                        R.color.color_BF7850,
                        R.drawable.bg_round_4dffd366_4dp_stroke_ffe398_1dp,
                        R.drawable.bg_round_ffffff_4dp_stroke_ffe398_1dp,
                        1f,
                        false
                    )
                )
            }
            // Acquired uses the same colours as UnAcquired, but the reward area is at half alpha
            // and the badge is shown.
            DateState.Acquired -> {
                setupWithDataState(
                    DataStateUIStyle(
                        R.color.color_534726,
                        R.color.color_BF7850,
                        R.color.color_BF7850,
                        R.drawable.bg_round_4dffd366_4dp_stroke_ffe398_1dp,
                        R.drawable.bg_round_ffffff_4dp_stroke_ffe398_1dp,
                        0.5f,
                        true
                    )
                )
            }
        }
    }

    /**
     * Square preset: an 84dp reward area and badge, a 26dp day label, a 24sp prize, and 16sp for
     * the unit and the day.
     */
    fun asCommon(): TaskContinueSignInRewardView {
        updateUIStyle(
            UIStyle(
                dp84,
                dp84,
                dp26,
                24f,
                16f,
                16f,
                R.drawable.ic_video_continue_sign_in_acquired
            )
        )
        return this
    }

    /**
     * Compact square preset: 66dp, with a 21dp label, an 18sp prize, a 12sp unit and a 13sp day.
     */
    fun asSmall(): TaskContinueSignInRewardView {
        updateUIStyle(
            UIStyle(
                dp66,
                dp66,
                dp21,
                18f,
                12f,
                13f,
                R.drawable.ic_video_continue_sign_in_acquired
            )
        )
        return this
    }

    /**
     * Wide preset: 136dp by 66dp with a 30sp prize, using the long badge drawable to fit the wider
     * area.
     */
    fun asLong(): TaskContinueSignInRewardView {
        updateUIStyle(
            UIStyle(
                dp136,
                dp66,
                dp21,
                30f,
                16f,
                13f,
                R.drawable.ic_video_continue_sign_in_acquired_long
            )
        )
        return this
    }

    /**
     * Binds one day's config; the styling for its state is applied last, after the text and icon
     * are set.
     */
    fun initData(data: DateConfig) {
        mData = data
        mBinding.apply {
            // Today and tomorrow get fixed labels from Util.d; any other state shows the number,
            // so a dateIdx of 3 shows "3".
            tvDay.text = when (data.state) {
                DateState.ToDayAvailable -> Util.d("")
                DateState.TomorrowAvailable -> Util.d("")
                else -> {
                    "${data.dateIdx}"
                }
            }
            // A null name shows empty text.
            tvPrize.text = data.name ?: ""

            val icon = data.icon
            // A null or empty icon hides the corner icon; otherwise the icon is shown and loaded
            // with no placeholder.
            if (icon.isNullOrEmpty()) {
                ivSuperscript.visibility = View.GONE
            } else {
                ivSuperscript.visibility = View.VISIBLE
                GLImageLoader.build(ivSuperscript).displayImage(data.icon ?: "").setPlaceHolder(null).into(ivSuperscript)
            }
            updateWithDataState(data.state)
        }
    }
}
