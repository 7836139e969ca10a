/*
 * Turns a VIP config model into a fixed set of colours, drawables, a header image URL and a text
 * size for a themed page. Code calls `create` with the model, then reads the fields or the derived
 * getters. `create` picks one of two hard-coded variants by the model's theme colour. The getters
 * work out the root background and web mask colours from whether the chosen variant uses white
 * text.
 */
package com.netease.gl.selfv2.theme

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.netease.gl.R
import com.netease.gl.selfv2.config.ThemeColor
import com.netease.gl.selfv2.config.V2VipConfigJModel

/**
 * Immutable value holder, so a theme change means building a new instance through `create`. The
 * getters depend only on `defaultTextColor`: the WHITE variant gives a black root when signed in
 * and a black mask start, while the other variant gives null and a white mask start.
 */
data class ThemeConfig(
    val cardBackgroundColor: Int,
    val defaultIconTintColor: Int,
    val defaultTextColor: Int,
    val growthValueTextColor: Int,
    val gdGeneralTitleColor: Int,
    val isStatusBarLight: Boolean,
    @DrawableRes val indicatorIconDefaultRes: Int,
    @DrawableRes val indicatorIconSelectedRes: Int,
    val mkeyBackgroundColor: Int,
    val mKeyProgressBarColor: Int,
    val mKeyProgressBarBackgroundColor: Int,
    val mKeyDigitArrowTintColor: Int,
    val headerBackgroundUrl: String,
    val entranceSingleItemBgColor: Int,
    val entranceSingleItemTextColor: Int,
    val headerSubtitleTextSizeSp: Float
) {
    /** Light text means a dark page: it gets a black root; a dark-text theme keeps the default background. */
    private val isDarkPage: Boolean
        get() = defaultTextColor == Color.WHITE

    /** The root's background colour when signed in, or null for the default resource. */
    fun getRootBackgroundColor(isAuth: Boolean): Int? =
        if (isAuth && isDarkPage) Color.BLACK else null

    /** The web pane's top mask fades from the page colour ... */
    fun getWebMaskStart(): Int = if (isDarkPage) Color.BLACK else Color.WHITE

    /** ... to transparent. */
    fun getWebMaskEnd(): Int = Color.TRANSPARENT

    /**
     * `create` is the only factory here, and it is the one place that links a theme colour to the
     * dark-page behaviour of the getters.
     */
    companion object {
        // A missing theme color falls back to the dark-text (BLACK) theme
        fun create(vipConfigJModel: V2VipConfigJModel): ThemeConfig {
            // A null theme colour is treated as BLACK, so a model without one gets the dark-text
            // variant.
            val themeColor: ThemeColor = vipConfigJModel.themeColor ?: ThemeColor.BLACK
            // Only WHITE selects the light-text variant. Any other value takes the else branch.
            // `isStatusBarLight` comes from `isBlack()` in both branches, so it does not follow
            // this choice.
            return if (themeColor == ThemeColor.WHITE) {
                // Hex literals above `Int.MAX_VALUE`, such as `0x99FFFFFF`, are `Long` in Kotlin,
                // so `toInt()` keeps their bits as an `Int`. Literals that fit in an `Int`, such
                // as `0x0AFFFFFF`, need no conversion. A null `topBackgroundImage` becomes an
                // empty URL.
                ThemeConfig(
                    cardBackgroundColor = Color.WHITE,
                    defaultIconTintColor = Color.WHITE,
                    defaultTextColor = Color.WHITE,
                    growthValueTextColor = 0x99FFFFFF.toInt(),
                    gdGeneralTitleColor = 0x993C3C43.toInt(),
                    isStatusBarLight = vipConfigJModel.isBlack(),
                    indicatorIconDefaultRes = R.drawable.ic_my_tab_indicator_rect_unselected_white,
                    indicatorIconSelectedRes = R.drawable.ic_my_tab_indicator_rect_selected_white,
                    mkeyBackgroundColor = 0x0AFFFFFF,
                    mKeyProgressBarColor = 0xFFFFFFFF.toInt(),
                    mKeyProgressBarBackgroundColor = 0x33FFFFFF,
                    mKeyDigitArrowTintColor = 0x80FFFFFF.toInt(),
                    headerBackgroundUrl = vipConfigJModel.topBackgroundImage ?: "",
                    entranceSingleItemBgColor = 0x1AFFFFFF,
                    entranceSingleItemTextColor = 0xFFFFFFFF.toInt(),
                    headerSubtitleTextSizeSp = 13f
                )
            } else {
                // Dark-text variant. Its transparent card background and black text give
                // `isDarkPage` false, so `getRootBackgroundColor` returns null and the web mask
                // starts at white.
                return ThemeConfig(
                    cardBackgroundColor = Color.TRANSPARENT,
                    defaultIconTintColor = Color.BLACK,
                    defaultTextColor = Color.BLACK,
                    growthValueTextColor = 0x993C3C43.toInt(),
                    gdGeneralTitleColor = 0x66FFFFFF,
                    isStatusBarLight = vipConfigJModel.isBlack(),
                    indicatorIconDefaultRes = R.drawable.ic_my_tab_indicator_rect_unselected_dark,
                    indicatorIconSelectedRes = R.drawable.ic_my_tab_indicator_rect_selected_dark,
                    mkeyBackgroundColor = 0xFFFBFBFD.toInt(),
                    mKeyProgressBarColor = Color.BLACK,
                    mKeyProgressBarBackgroundColor = 0xFFE0E2EA.toInt(),
                    mKeyDigitArrowTintColor = 0x80000000.toInt(),
                    headerBackgroundUrl = vipConfigJModel.topBackgroundImage ?: "",
                    entranceSingleItemBgColor = 0xFFFFFFFF.toInt(),
                    entranceSingleItemTextColor = Color.BLACK,
                    headerSubtitleTextSizeSp = 14f
                )
            }
        }
    }
}
