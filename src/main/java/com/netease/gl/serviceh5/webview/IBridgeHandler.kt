/*
 * Contract for reporting the tab bar height and applying top navigation bar colours.
 */
package com.netease.gl.serviceh5.webview

interface IBridgeHandler {

    /**
     * 获取导航条高度
     */
    fun getTabBarHeight(): Int

    /**
     * 设置顶部导航条样式
     */
    fun setTopTabBarStyle(
        statusColor: String,
        iconColor: String,
        textColor: String,
        highlightTextColor: String
    )
}
