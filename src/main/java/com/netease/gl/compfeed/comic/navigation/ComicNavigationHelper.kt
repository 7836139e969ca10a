package com.netease.gl.compfeed.comic.navigation

/**
 * 综合漫画页开关。本版本首页的 "discovery" Tab 固定由 ComicFragment 承载，综合漫画页总是开启。
 */
object ComicNavigationHelper {

    const val COMIC_TAB_ID = "discovery"

    fun isEnabled(): Boolean = true
}
