/*
 * A deferred handoff after a tab is selected. It passes both the new and the previous positions to
 * the fragment's bridgeToH9.
 */
package com.netease.gl.compfeed.circle2025.fragment

// ====================================================================
// Runnable 类
// ====================================================================

/**
 * 标签页选中后的桥接任务
 */
internal class TabSelectionRunnable(
    private val fragment: CircleTabFragmentV3,
    private val position: Int,
    private val prevPosition: Int
) : Runnable {
    override fun run() {
        // The task is dropped silently if the view is not ready when it runs.
        if (!fragment.isViewReady()) return
        fragment.bridgeToH9(position, prevPosition)
    }
}
