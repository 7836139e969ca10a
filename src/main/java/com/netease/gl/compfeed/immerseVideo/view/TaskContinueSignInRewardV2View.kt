/*
 * Renders one day's card in a sign-in reward strip. initData works out the day's state from the
 * sign-in progress and the prize's index, fills the day label, prize title, prize icon and
 * optional corner badge, then calls updateWithDataState to restyle text colors and backgrounds for
 * that state. asCommon and asLong resize the card and its acquired overlay to 66x100 dp or 136x100
 * dp and pick the matching overlay drawable; they do not depend on initData. Colors come from the
 * optional ext object, each parsed with a fallback when absent.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemTaskContinueSignInRewardV2Binding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfoExt
import com.netease.gl.serviceact.bean.act.signin.DateState
import com.netease.gl.serviceact.bean.act.signin.DayPrize
import com.netease.xcrash.Util

class TaskContinueSignInRewardV2View @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    private val mBinding: ItemTaskContinueSignInRewardV2Binding =
        ItemTaskContinueSignInRewardV2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pixel sizes are converted once, on first use, and reused by both size presets.
     */
    private val dp100: Int by lazy {
        DisplayUtil.dip2px(context, 100F)
    }

    private val dp66: Int by lazy {
        DisplayUtil.dip2px(context, 66F)
    }

    private val dp136: Int by lazy {
        DisplayUtil.dip2px(context, 136F)
    }

    /**
     * Example: with cycleDateIdx 3, prize index 2 or 3 gives Acquired, index 4 gives
     * TomorrowAvailable if the user already signed in today and ToDayAvailable otherwise, and
     * index 6 gives UnAcquired; null data always yields UnAcquired.
     */
    private fun getPrizeState(data: ActSignInInfo?, prize: DayPrize): DateState {
        return when {
            data == null -> DateState.UnAcquired
            data.cycleDateIdx >= prize.dateIdx -> DateState.Acquired
            data.cycleDateIdx + 1 == prize.dateIdx -> {
                if (data.signInToday)
                    DateState.TomorrowAvailable
                else DateState.ToDayAvailable
            }
            else -> DateState.UnAcquired
        }
    }

    /**
     * Writes the size into the existing layout params of the card and the overlay; if either has
     * none, that view keeps its size.
     */
    private fun updateUIStyle(style: UIStyle) {
        mBinding.clReward.layoutParams?.apply {
            width = style.width
            height = style.height
        }
        mBinding.ivAcquired.layoutParams?.apply {
            width = style.width
            height = style.height
        }
        mBinding.ivAcquired.setImageDrawable(ContextCompat.getDrawable(context, style.requiredRes))
    }

    data class UIStyle(val width: Int, val height: Int, val requiredRes: Int)

    /**
     * Both colors fall back through parseToColor when ext or its field is null, so styling still
     * runs without ext.
     */
    private fun updateWithDataState(stage: DateState, ext: ActSignInInfoExt?) {
        val alertColor = ext?.alertSubtitleColor.parseToColor(Util.d(""))
        val btnColor = ext?.buttonTitleColor.parseToColor(Util.d(""))
        val cR = DisplayUtil.dip2px(context, 4f).toFloat()
        when (stage) {
            // Both available states share one highlighted look: a white card with a 1 dp border
            // and a solid header in the alert color.
            DateState.ToDayAvailable,DateState.TomorrowAvailable -> {
                mBinding.tvDay.setTextColor(btnColor)
                mBinding.tvPrize.setTextColor(alertColor)
                val bg = GradientDrawable().apply {
                    cornerRadius = cR
                    setColor(Color.WHITE)
                    setStroke(DisplayUtil.dip2px(context, 1f), alertColor)
                }
                mBinding.clReward.background = bg
                val header = GradientDrawable().apply {
                    // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners, so only the header's top corners are rounded to match
                    // the card.
                    cornerRadii = floatArrayOf(cR, cR, cR, cR, 0f, 0f, 0f, 0f)
                    setColor(alertColor)
                }
                mBinding.tvDay.background = header
            }
            else -> {
                mBinding.tvDay.setTextColor(alertColor)
                mBinding.tvPrize.setTextColor(alertColor)
                mBinding.clReward.setBackgroundResource(R.drawable.bg_round_white_4)
                // Keeps the alert color's red, green and blue but replaces its alpha with 38 (255
                // × 0.15 truncated), giving a faint tint of the same hue.
                val alertColorLight = Color.argb(
                    (255 * 0.15F).toInt(), alertColor.shr(16).and(0xFF), alertColor.shr(8).and(0xFF), alertColor.and(0xFF)
                )
                val header = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(cR, cR, cR, cR, 0f, 0f, 0f, 0f)
                    setColor(alertColorLight)
                }
                mBinding.tvDay.background = header
            }
        }

    }

    fun asCommon() {
        updateUIStyle(
            UIStyle(
                width = dp66,
                height = dp100,
                requiredRes = R.drawable.ic_video_continue_sign_in_acquired_v2
            )
        )
    }

    fun asLong() {
        updateUIStyle(
            UIStyle(
                width = dp136,
                height = dp100,
                requiredRes = R.drawable.ic_video_continue_sign_in_acquired_long
            )
        )
    }

    @SuppressLint("")
    fun initData(signInInfo: ActSignInInfo?, dayPrize: DayPrize, ext: ActSignInInfoExt?) {
        // The state is computed once and used both here for the label and overlay and afterwards
        // for colors, so the two always agree.
        val stage = getPrizeState(signInInfo, dayPrize)
        when (stage) {
            DateState.Acquired -> {
                mBinding.tvDay.text = "${dayPrize.dateIdx}"
                mBinding.ivAcquired.isVisible = true
            }
            DateState.ToDayAvailable -> {
                mBinding.tvDay.text = Util.d("")
                mBinding.ivAcquired.isVisible = false
            }
            DateState.TomorrowAvailable -> {
                mBinding.tvDay.text = Util.d("")
                mBinding.ivAcquired.isVisible = false
            }
            else -> {
                mBinding.tvDay.text = "${dayPrize.dateIdx}"
                mBinding.ivAcquired.isVisible = false
            }
        }
        mBinding.tvPrize.text = dayPrize.title
        GLImageLoader.build(mBinding.ivPrizeIcon).displayImage(dayPrize.icon)
            .into(mBinding.ivPrizeIcon)

        // A null or empty badge URL hides the badge; hiding it explicitly clears a badge shown for
        // earlier data.
        val hasIconDeg = !dayPrize.iconAngle.isNullOrEmpty()
        if (!hasIconDeg) {
            mBinding.ivSuperscript.isVisible = false
        } else {
            mBinding.ivSuperscript.isVisible = true
            GLImageLoader.build(context).displayImage(dayPrize.iconAngle)
                .into(mBinding.ivSuperscript)
        }

        // Runs last so the state's text colors and backgrounds apply to the label just set.
        updateWithDataState(stage, ext)

    }
}
