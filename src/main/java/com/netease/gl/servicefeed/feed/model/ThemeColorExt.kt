/*
 * Holds the theme strings of a feed response: colors, background image URLs, and svg/svga effect
 * resources, each nullable. The helpers turn the color strings into forms Android can use. A
 * private converter moves the trailing alpha of 9-character values to the front. Two list getters
 * split a multi-color field and convert each entry. The other getters parse a single color and
 * fall back to a default or null when the value is missing or fails to parse.
 */
package com.netease.gl.servicefeed.feed.model

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.netease.xcrash.Util

/**
 * Every field is a raw string and none is checked at construction, so callers should read colors
 * through the getters below rather than parsing fields directly.
 */
data class ThemeColorExt(
    // 卡片分数颜色
    val cardScoreColor: String?,
    // 卡片背景色
    val cardBgColor: String?,
    // 卡片文字颜色
    val cardTextColor: String?,
    // 方案描边颜色
    val schemeStrokeColor: String?,
    // 方案卡片背景图 url
    val schemeCardBgUrl: String?,
    // 方案详情背景图 url
    val schemeDetailBgUrl: String?,

    //--------- hot rank -----------

    // 热榜模块文字颜色
    val hotModuleTextColor: String?,
    // 热榜模块卡片背景色
    val hotModuleCardBgColor: String?,
    // 热榜模块详情顶部颜色
    val hotModuleDetailTopColor: String?,
    // 热榜模块详情顶部 svg
    val hotModuleDetailTopSvg: String?,
    // 热榜模块卡片蒙层颜色
    val hotModuleCardOverlayColor: String?,
    // 评分进度条颜色
    val ratingBarColor: String?,
    // 评分星星颜色
    val ratingStarColor: String?,
    // 主题图片
    val themeImage: String?,
    // 热榜卡片背景色
    val hotRankCardBgColor: String?,
    // 热榜卡片渐变色
    val hotRankCardLinearColor: String?,
    // 热榜评分颜色
    val hotRatingColor: String?,
    // 热榜评分卡片背景图
    val hotRatingCardBgImg: String?,
    // 热榜评分背景色
    val hotRatingBgColor: String?,

    //---------- comment ---------

    // 双列卡片优秀评论图标
    val dualColumnExcellentCommentIcon: String?,
    // 优秀评论背景图
    val excellentCommentBgImage: String?,
    // 官方评论背景图
    val officialCommentBgImage: String?,
    // 海报优秀评论背景图
    val posterExcellentCommentBgImage: String?,
    // 优秀评论颜色
    val excellentCommentColor: String?,
    // 双列主题背景图
    val dualColumnThemeBgImage: String?,
    // 弹窗入场特效 svga
    val popupEnterEffectSvga: String?,

    //--------- 优秀评论弹窗 --------------
    // 优秀评论弹窗背景图
    val popupExcellentBgImage: String?,
    // 优秀评论弹窗顶部蒙层遮罩
    val popupExcellentMaskTopImage: String?,
    // 优秀评论弹窗底部蒙层遮罩
    val popupExcellentMaskBottomImage: String?,
    // 优秀评论弹窗图标
    val popupExcellentIcon: String?,
    // 优秀评论弹窗中的评论的颜色
    val popupExcellentContentColor: String?,
    // 优秀评论弹窗中的用户名的颜色
    val popupExcellentUserColor: String?,
    // 优秀评论弹窗中分享按钮背景图url
    val popupExcellentShareBtnImage: String?,

    // 优秀评论背景 svga
    val excellentCommentBgSvga: String?
) {
    /**
     * The defaults are Long literals because values with a high alpha byte exceed Int.MAX_VALUE;
     * toInt() keeps the low 32 bits, which is the ARGB int that Color APIs expect.
     */
    companion object {

        // 默认的评论颜色
        const val DEFAULT_POPUP_EXCELLENT_CONTENT_COLOR: Long = 0xCCFFE4B2L

        // 默认的用户昵称颜色
        const val DEFAULT_POPUP_EXCELLENT_USER_COLOR: Long = 0xFFE5CA83L
    }

    /**
     * rgba 色值与 Android 使用的 argb 色值的通道顺序不同，对接口返回的色值统一转换
     */
    private fun rgbaToArgb(from: String): String {
        val argb = from.trim()
        // A 7-character value carries no alpha, so it needs no reordering.
        if (argb.startsWith(Util.d("")) && argb.length == 7) {
            return argb
        }
        // For a 9-character value P RRGGBB AA, where P is the prefix character, the result is
        // AARRGGBB; the prefix character is not carried over.
        if (argb.startsWith(Util.d("")) && argb.length == 9) {
            val rgb = argb.substring(1, 7)
            val alpha = argb.substring(7, 9)
            return "$alpha$rgb"
        }
        // Any other length or prefix is returned trimmed but otherwise unchanged.
        return argb
    }

    // 热榜模块卡片蒙层颜色列表
    fun getHotModuleCardOverlayColor(): List<String>? {
        val color = hotModuleCardOverlayColor
        // A null or blank field yields null rather than an empty list.
        if (color.isNullOrBlank()) {
            return null
        }
        // Entries are trimmed and empty pieces dropped before conversion; any exception is printed
        // and turns the whole result into null.
        try {
            return color.split(Util.d(""))
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { rgbaToArgb(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 热榜卡片渐变色列表
    fun getHotRankCardLinearColor(): List<String>? {
        // Same splitting and conversion as getHotModuleCardOverlayColor, applied to the gradient
        // field.
        val color = hotRankCardLinearColor
        if (color.isNullOrBlank()) {
            return null
        }
        try {
            return color.split(Util.d(""))
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { rgbaToArgb(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Null when the field is null, empty or unparseable; the raw string is parsed without
     * rgbaToArgb, and the alpha is then forced to 230 of 255.
     */
    val identityTagColor: Int?
        get() = excellentCommentColor
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // 约 90% 不透明度
                kotlin.runCatching { Color.parseColor(it) }
                    .getOrNull()
                    ?.let { color -> ColorUtils.setAlphaComponent(color, 230) }
            }

    // 优秀评论弹窗中评论内容的颜色
    val popupExcellentContentColorCompat: Int
        get() = try {
            // A null field becomes an empty string here.
            val color = rgbaToArgb(popupExcellentContentColor.orEmpty())
            // Color.parseColor can throw on malformed input; the catch below maps that to the same
            // default.
            if (color.isBlank()) DEFAULT_POPUP_EXCELLENT_CONTENT_COLOR.toInt() else Color.parseColor(color)
        } catch (e: Exception) {
            DEFAULT_POPUP_EXCELLENT_CONTENT_COLOR.toInt()
        }

    // 优秀评论弹窗中用户名的颜色
    val popupExcellentUserColorCompat: Int
        get() = try {
            // Mirrors popupExcellentContentColorCompat, but falls back to the user-name default.
            val color = rgbaToArgb(popupExcellentUserColor.orEmpty())
            if (color.isBlank()) DEFAULT_POPUP_EXCELLENT_USER_COLOR.toInt() else Color.parseColor(color)
        } catch (e: Exception) {
            DEFAULT_POPUP_EXCELLENT_USER_COLOR.toInt()
        }
}
