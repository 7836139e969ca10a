/*
 * Describes a tab-bar colour scheme. isDarkMode supplies the defaults for the other flags and
 * chooses between the two colours in each getter. LIGHT and DARK are prebuilt instances whose
 * flags are all set explicitly.
 */
package com.netease.gl.compfeed.comic.model

import android.graphics.Color
import com.netease.xcrash.Util

/**
 * Tab 主题，定义不同模式下的颜色方案
 */
data class TabTheme(
    /**
     * 是否为暗黑模式
     */
    val isDarkMode: Boolean,

    /**
     * 顶部栏是否使用暗黑
     * 与 isDarkMode 一致时无需单独指定
     */
    val topBarDark: Boolean = isDarkMode,

    /**
     * 首页 Tab 是否暗黑
     * 与 isDarkMode 一致时无需单独指定
     */
    val homeTabDark: Boolean = isDarkMode,

    /**
     * 是否使用子页面主题
     * 默认 false
     */
    val useChildTheme: Boolean = false,

    /**
     * 是否用浅色状态栏图标
     * 默认 !isDarkMode
     */
    val statusBarLight: Boolean = !isDarkMode
) {

    /**
     * 指示器颜色
     */
    fun getIndicatorColor(): Int {
        // The indicator and the selected text share one contrast colour, white in dark mode and
        // black in light mode.
        return if (isDarkMode) Color.WHITE else Color.BLACK
    }

    /**
     * 选中 Tab 文字颜色
     */
    fun getSelectedTextColor(): Int {
        return if (isDarkMode) Color.WHITE else Color.BLACK
    }

    /**
     * 未选中 Tab 文字颜色
     */
    fun getUnselectedTextColor(): Int {
        // parseColor runs on every call and throws IllegalArgumentException if the string is not a
        // colour it recognises.
        return if (isDarkMode) Color.parseColor(Util.d("")) else Color.parseColor(Util.d(""))
    }

    /**
     * LIGHT and DARK have the same field values as TabTheme(false) and TabTheme(true) built from
     * the defaults. Because data class equality compares all five fields, those instances are
     * equal.
     */
    companion object {

        /** 浅色模式 */
        val LIGHT = TabTheme(
            isDarkMode = false,
            topBarDark = false,
            homeTabDark = false,
            useChildTheme = false,
            statusBarLight = true
        )

        /** 暗黑模式 */
        val DARK = TabTheme(
            isDarkMode = true,
            topBarDark = true,
            homeTabDark = true,
            useChildTheme = false,
            statusBarLight = false
        )

    }
}
