/*
 * Hands out the current skin, letting any mock win over a volatile cache that updateSkin replaces
 * wholesale; reading mockSkinOrNull also overwrites that cache with the mock.
 */
package com.netease.gl.compfeed.search.helper

import com.netease.gl.servicefeed.aiassist.entity.AiAssistResources

/**
 * AI 搜索入口圈皮肤的提供者；模拟皮肤优先于缓存皮肤。
 */
object AiSearchCircleSkinProvider {

    /**
     * Starts as an all-null skin, so reads before any updateSkin give null URLs.
     */
    @Volatile
    private var cachedSkin: AiSearchCircleSkin = AiSearchCircleSkin()

    /** 当前皮肤：有模拟皮肤时用模拟皮肤，否则用缓存皮肤 */
    @JvmStatic
    val skin: AiSearchCircleSkin
        get() = AiSearchCircleSkinMock.mockSkin ?: cachedSkin

    /** 返回模拟皮肤并写入缓存；无模拟皮肤时返回 null */
    @JvmStatic
    val mockSkinOrNull: AiSearchCircleSkin?
        get() = AiSearchCircleSkinMock.mockSkin?.also { cachedSkin = it }

    /** 根据接口资源更新缓存皮肤 */
    @JvmStatic
    fun updateSkin(resources: AiAssistResources?) {
        cachedSkin = AiSearchCircleSkin.create(resources)
    }
    /** 当前皮肤的星光图 URL */
    @JvmStatic
    val starUrl: String?
        get() = skin.starUrl
}
