/*
 * Debug settings for the AI search circle skin, held in volatile fields so a write on one thread
 * is seen by readers on another; AiSearchCircleSkinProvider consults mockSkin before its own
 * cached skin.
 */
package com.netease.gl.compfeed.search.helper

/**
 * AI 搜索入口圈皮肤的调试模拟配置；此实现不生效，[mockSkin] 始终为 null。
 */
object AiSearchCircleSkinMock {

    private const val TAG = "AiSearchCircleSkinMock"
    private const val ACTION = "com.netease.gl.debug.MOCK_AI_SEARCH_CIRCLE_SKIN"

    /** 模拟开关 */
    @JvmStatic @Volatile var enabled: Boolean = false
    /** 模拟的图标 URL */
    @JvmStatic @Volatile var iconUrl: String? = null
    /** 模拟的背景 URL */
    @JvmStatic @Volatile var backgroundUrl: String? = null
    /** 模拟的星光图 URL */
    @JvmStatic @Volatile var starUrl: String? = null
    @Volatile private var receiverRegistered = false

    /** 重置模拟配置（空实现） */
    @JvmStatic
    fun reset() {
    }

    /** 模拟皮肤，始终为 null */
    @JvmStatic
    val mockSkin: AiSearchCircleSkin?
        get() = null
}
