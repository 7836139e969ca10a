package com.netease.gl.compfeed.comic.model

/**
 * Webview主题改变事件
 */
data class ComicH5ThemeEvent(
    val tabId: String,
    val statusColor: String?,
    val iconColor: String?,
    val textColor: String?,
    val highlightTextColor: String?,
)
