package com.netease.gl.servicefeed.aiassist.entity

/**
 * AI 助手入口资源：图标、背景、星光图与卡片主题。
 */
data class AiAssistResources(
    private val icon: String? = null,
    private val background: String? = null,
    private val star: String? = null,
    private val theme: CardTheme? = null,
) {
    fun iconUrl(): String? = icon

    fun backgroundUrl(): String? = background

    fun starUrl(): String? = star

    fun cardTheme(): CardTheme? = theme
}
