/*
 * Adapts colors, image loads, image views and the status bar to the skin SDK's dark-mode state.
 * Color strings are parsed and passed to the Int version, which asks the dark-mode helper whether
 * the current activity (or the app context) is dark, and only then darkens background or text
 * colors. Image views get a color-matrix filter in dark mode and have it cleared otherwise. Image
 * requests gain whatever transformation the helper supplies.
 */
package com.netease.gl.service.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import kotlin.math.pow
import kotlin.math.sqrt

//region *** Extensions for BaseRequestOptions ***
fun BaseRequestOptions.addAdaptiveDarkModeTransformation(context: Context?): BaseRequestOptions {
    // A null transformation leaves the options unchanged, and this is returned either way so calls
    // can chain.
    Sdks.serviceSkinSdk.darkModeHelper().getAdaptiveDarkModeTransformation(context)?.let { this.addTransformations(it) }
    return this
}

fun BaseRequestOptions.addBrightnessTransformation(context: Context?): BaseRequestOptions {
    Sdks.serviceSkinSdk.darkModeHelper().getBrightnessTransformation(context)?.let { this.addTransformations(it) }
    return this
}
//endregion

//region *** Extensions for Color ***
fun String?.applyDarkMode(isBgColor: Boolean = false): Int? = try {
    // A null string, a parse failure or any thrown error gives null instead of a color.
    this?.parse2Color()?.applyDarkMode(isBgColor)
} catch (t: Throwable) {
    null
}

fun Int.applyDarkMode(isBgColor: Boolean = false): Int {
    return try {
        // Prefers the foreground activity, so the dark-mode check follows that screen's theme.
        val context = (BaseActivityManager.getInstance().currentActivity ?: AppProfile.getContext())
        // Outside dark mode the color is returned as given.
        if (!Sdks.serviceSkinSdk.darkModeHelper().isDarkMode(context))
            this
        else
            if (isBgColor) applyBgDarkMode() else applyTextDarkMode()
    } catch (e: Exception) {
        0
    }
}

/**
 * 用于确定背景色的黑暗模式颜色：已足够暗的颜色保持不变，其余按比例压暗
 */
private fun Int.applyBgDarkMode(): Int {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    // Perceived brightness from weighted channels, from 0 to 1; for example pure white gives 1.0.
    val brightness = (red * 0.299 + green * 0.587 + blue * 0.114) / 255
    if (brightness < 0.2) {
        return this
    }
    // Scales each channel to 60%, so white (255,255,255) becomes (153,153,153), while (30,30,30),
    // at about 0.12 brightness, was kept above.
    return Color.rgb((red * 0.6f).toInt(), (green * 0.6f).toInt(), (blue * 0.6f).toInt())

}

/**
 * 用于根据色值确定黑暗模式颜色
 */
private fun Int.applyTextDarkMode(): Int {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    val blackAKKA = listOf(
        Color.parseColor(Util.d("")),
        Color.parseColor(Util.d("")),
        Color.parseColor(Util.d("")),
        Color.parseColor(Util.d(""))
    )
    // The first entry of blackAKKA that lies near this color decides the result, and the
    // brightness rules below are skipped.
    blackAKKA.forEach {
        if (isColorSimilar(this, it)) {
            // Which replacement is returned depends on whether the input's brightness is below
            // 0.2.
            return if ((red * 0.299 + green * 0.587 + blue * 0.114) / 255 < 0.2) {
                Color.parseColor(Util.d(""))
            } else {
                Color.parseColor(Util.d(""))
            }
        }
    }
    val brightness = (red * 0.299 + green * 0.587 + blue * 0.114) / 255
    // Dark text is lifted toward white: each channel keeps 75% and gains 63.75, so black becomes
    // (63,63,63) and (100,100,100) becomes (138,138,138).
    if (brightness < 0.5) {
        val ffPart = 0xff * (1f - 0.75f)
        return Color.rgb(
            (ffPart + red * 0.75f).toInt(),
            (ffPart + green * 0.75f).toInt(),
            (ffPart + blue * 0.75f).toInt()
        )
    }
    // Bright text is dimmed to 60% per channel, the same as backgrounds.
    return Color.rgb((red * 0.6f).toInt(), (green * 0.6f).toInt(), (blue * 0.6f).toInt())
}

private fun Int.getRGB(): Triple<Float, Float, Float> =
    try {
        val red = Color.red(this)
        val green = Color.green(this)
        val blue = Color.blue(this)
        Triple(red.toFloat(), green.toFloat(), blue.toFloat())
    } catch (e: Exception) {
        Triple(0f, 0f, 0f)
    }

private fun isColorSimilar(color1: Int, color2: Int, threshold: Double = 20.0): Boolean {
    val red1 = Color.red(color1)
    val green1 = Color.green(color1)
    val blue1 = Color.blue(color1)

    val red2 = Color.red(color2)
    val green2 = Color.green(color2)
    val blue2 = Color.blue(color2)

    // Euclidean distance in RGB space; a difference of 10 in each channel gives about 17.3.
    val distance = sqrt((red1 - red2).toDouble().pow(2) + (green1 - green2).toDouble()
        .pow(2) + (blue1 - blue2).toDouble()
        .pow(2))

    // Only distances strictly below the threshold count as similar.
    return distance < threshold
}

private fun String?.parse2Color(): Int? = try {
    // The given prefix is removed before parsing.
    this?.let { Color.parseColor("" + this.removePrefix(Util.d(""))) }
} catch (t: Throwable) {
    null
}
//endregion

//region *** Extensions for ImageView ***
fun ImageView.applyDarkMode() = applyDarkMode(0.25f, null)

fun ImageView.applyDarkMode(color: Int?) = applyDarkMode(0f, color)

/**
 * Each channel is scaled by factor and then offset by transform2Color's channel, while alpha is
 * kept. With factor 0.25 and no color, pixels drop to a quarter of their brightness. With factor 0
 * and a color, every pixel takes that color.
 */
fun ImageView.applyDarkMode(factor: Float, transform2Color: Int?) {
    val context = this.context ?: (BaseActivityManager.getInstance().currentActivity ?: AppProfile.getContext())
    if (!Sdks.serviceSkinSdk.darkModeHelper().isDarkMode(context)) {
        clearColorFilter()
    } else {
        // A null color means no offset, so only the scaling applies.
        val (red, green, blue) = transform2Color?.getRGB()
            ?: Triple(0f, 0f, 0f)
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                factor, 0f, 0f, 0f, red,
                0f, factor, 0f, 0f, green,
                0f, 0f, factor, 0f, blue,
                0f, 0f, 0f, 1f, 0f
            )
        )
        colorFilter = ColorMatrixColorFilter(colorMatrix)
    }
}
//endregion

//region *** Status bar ***
fun setStatusBarLightMode(activity: Activity?) {
    // Dark mode uses the helper's dark status-bar setting, and every other case uses the light
    // one.
    if (Sdks.serviceSkinSdk.darkModeHelper().isDarkMode(activity)) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
    } else {
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }
}
//endregion
