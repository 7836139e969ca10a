package com.netease.gl.servicefeed.aiassist.entity

import android.graphics.Color

/**
 * 卡片主题：AI 助手回复卡片与入口使用的主题色。
 */
data class CardTheme(
    val isEnabled: Boolean = false,
    val lightColor: String? = null,
    val darkColor: String? = null,
) {
    /** 浅色主题色，如 "#FF7A45" */
    fun lightThemeColor(): String? = lightColor

    /** 深色主题色 */
    fun darkThemeColor(): String? = darkColor

    /** 开启且浅色主题色可解析时有效 */
    fun isValid(): Boolean {
        if (!isEnabled) return false
        val color = lightColor?.trim()
        if (color.isNullOrEmpty()) return false
        return try {
            Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
