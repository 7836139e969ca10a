package com.netease.gl.selfv2.theme

/**
 * A view of the self page that repaints itself with the theme MySelfThemeManager hands out.
 */
interface SelfThemeable {
  fun applyTheme(themeConfig: ThemeConfig)
}
