package com.netease.gl.servicefeed.aiassist.entity

import com.google.gson.JsonArray

/**
 * AI 助手首页配置：推荐卡片、Hero 动画、入口资源与扩展字段。
 */
data class ChatHomeConfig(
    val heroAnim: HeroAnimResources? = null,
    val cards: List<ChatHomeCard>? = null,
    val animResources: AiAssistResources? = null,
    val rawCards: JsonArray? = null,
    val extras: Extras? = null,
    val aiSearchSkin: AiAssistResources? = null,
) {
    /** 扩展字段：Hero 动画、卡片主题与思考动画 */
    data class Extras(
        val heroAnimResources: HeroAnimResources? = null,
        val cardTheme: CardTheme? = null,
        val thinkingAnimUrl: String? = null,
    )
}
