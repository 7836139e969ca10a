/*
 * Builds the AI search circle skin from server resources: each of the three URLs is trimmed and
 * kept only if shaped like an http or https address, and the light color comes only from a card
 * theme reporting itself valid; null resources give all-null fields.
 */
package com.netease.gl.compfeed.search.helper

import com.netease.gl.servicefeed.aiassist.entity.AiAssistResources

/**
 * AI 搜索入口圈的皮肤数据：图标、背景、星光图地址及卡片浅色主题色。
 */
data class AiSearchCircleSkin(
    val cardIconUrl: String? = null,
    val cardBackgroundUrl: String? = null,
    val starUrl: String? = null,
    val cardThemeLightColor: String? = null
) {
    companion object {
        private val HTTP_URL_REGEX = Regex("^https?://[^\\s/?#]+([/?#].*)?$", RegexOption.IGNORE_CASE)

        /** 由接口资源创建皮肤；卡片主题无效时不取主题色 */
        @JvmStatic
        fun create(resources: AiAssistResources?): AiSearchCircleSkin = AiSearchCircleSkin(
            cardIconUrl = normalizeUrl(resources?.iconUrl()),
            cardBackgroundUrl = normalizeUrl(resources?.backgroundUrl()),
            starUrl = normalizeUrl(resources?.starUrl()),
            cardThemeLightColor = resources?.cardTheme()?.takeIf { it.isValid() }?.lightThemeColor()
        )

        /** 去除首尾空白后仅保留 http(s) 地址，否则返回 null */
        private fun normalizeUrl(url: String?): String? {
            val s = url?.trim().orEmpty()
            return s.takeIf { it.isNotEmpty() && HTTP_URL_REGEX.matches(it) }
        }
    }
}
