@file:JvmName("FeedDetailScoreRankBannerKt")

package com.netease.gl.compfeed.feed.detail.view

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.annotation.ColorInt
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

/**
 * Feed评价banner相关扩展函数
 */

/**
 * 通过 渐变色 设置字体颜色
 * @receiver TextView
 * @param startColor Int
 * @param endColor Int
 */
internal fun TextView.applyTextGradient(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    // 1. 设置渐变色
    val gradient = LinearGradient(
        0f, 0f,                    // 起点坐标 (x, y)
        width.toFloat(), 0f,        // 终点坐标 (x, y) - 水平渐变
        startColor,                // 起始颜色
        endColor,                  // 结束颜色
        Shader.TileMode.CLAMP      // 渐变平铺模式
    )

    // 2. 应用渐变到 TextView
    paint.shader = gradient

    // 3. 触发重绘
    invalidate()
}

/**
 * 创建一个渐变背景
 * @param startColor Int
 * @param endColor Int
 * @param orientation Orientation
 * @return GradientDrawable
 */
internal fun createLinearGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
): GradientDrawable {
    return GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        this.orientation = orientation
        this.colors = intArrayOf(startColor, endColor)
        // 可选：设置圆角
        cornerRadius = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 10f).toFloat()
    }
}

/**
 * 解析颜色字符串，并返回颜色对
 * @param colorString String?
 * @param defaultFirst Int
 * @param defaultSecond Int
 * @return Pair<Int, Int>
 */
internal fun parseColorPairSafe(
    colorString: String?,
    defaultFirst: Int = Color.TRANSPARENT,
    defaultSecond: Int = Color.TRANSPARENT
): Pair<Int, Int> {
    return if (colorString.isNullOrBlank()) {
        defaultFirst to defaultSecond
    } else {
        val colorStrings = colorString.split(Util.d("")).map { it.trim() }
        val colors = colorStrings.map { safeParseColor(it) }
        when (colors.size) {
            0 -> defaultFirst to defaultSecond
            1 -> colors[0] to defaultSecond
            else -> colors[0] to colors[1]
        }
    }
}

/**
 * 安全解析颜色字符串，支持 6 位/8 位 Hex 格式
 * @param color String?
 * @return Int
 */
internal fun safeParseColor(color: String?): Int {
    return if (color.isNullOrEmpty()) {
        Color.WHITE   // 输入为空，返回白色
    } else {
        try {
            // 1. 去除首尾空白及前缀
            val raw = color.trim().removePrefix(Util.d(""))

            // 2. 按长度整理为可解析的格式，其它长度不解析
            val colorValue = when {
                raw.length == 6 -> Util.d("") + raw
                raw.length == 8 -> {
                    val a = raw.substring(0, 2)
                    val r = raw.substring(2, 4)
                    val g = raw.substring(4, 6)
                    val b = raw.substring(6, 8)
                    "$b$a$r$g"
                }
                else -> null
            }

            if (colorValue == null) Color.WHITE else Color.parseColor(colorValue)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.WHITE   // 输入为随机字符串，返回白色
        }
    }
}
