/*
 * A Runnable that, when run, calls refreshTabAfterDelay for one tab position on the held fragment.
 */
package com.netease.gl.compfeed.circle2025.fragment

/**
 * 延迟刷新指定位置的 tab，其余参数取默认值。
 */
internal class DelayedTabRefreshRunnable(private val fragment: CircleTabFragmentV3, private val position: Int) : Runnable {
    override fun run() = fragment.refreshTabAfterDelay(position)
}
