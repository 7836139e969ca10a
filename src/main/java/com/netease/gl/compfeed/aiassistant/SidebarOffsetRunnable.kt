/*
 * When run, sets fragment.contentView's horizontal translation from the drawer width. A null
 * contentView is left as it is.
 */
package com.netease.gl.compfeed.aiassistant

import android.view.View

/**
 * 按侧边栏宽度（未测量出宽度时用兜底宽度）向左平移内容视图。
 */
private class SidebarOffsetRunnable(
    private val sidebarContainer: View,
    private val fallbackDrawerWidth: Int,
    private val fragment: AIAssistantFragment,
) : Runnable {
    override fun run() {
        // For example, width 0 with a fallback of 800 gives translationX -800, while a measured
        // width of 600 gives -600.
        val drawerWidth = sidebarContainer.width.takeIf { it > 0 } ?: fallbackDrawerWidth
        fragment.contentView?.translationX = -drawerWidth.toFloat()
    }
}
