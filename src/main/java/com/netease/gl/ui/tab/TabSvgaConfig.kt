/*
 * Turns a loosely typed parameter map into a tab SVGA configuration, or null when the map or a
 * required entry is absent.
 */
package com.netease.gl.ui.tab

import com.netease.xcrash.Util

/**
 * Tab SVGA配置实体
 */
data class TabSvgaConfig(
    val tabType: String,
    val svgaUrl: String,
    val type: String? = null
) {
    companion object {
        private const val KEY_TAB_TYPE = "tabType"
        private const val KEY_SVGA_URL = ""
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun fromParamMap(paramMap: Map<String, Any?>?): TabSvgaConfig? {
            if (paramMap == null) return null
            
            // Tab type and SVGA URL are required, so a missing or null entry returns null; other
            // values are stringified.
            val tabType = paramMap[Util.d("")]?.toString() ?: return null
            val svgaUrl = paramMap[Util.d("")]?.toString() ?: return null
            // Type is optional and stays null when absent.
            val type = paramMap[Util.d("")]?.toString()
            
            return TabSvgaConfig(tabType, svgaUrl, type)
        }
    }
}
