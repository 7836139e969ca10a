/*
 * A deferred update of a single tab position on the fragment.
 */
package com.netease.gl.compfeed.circle2025.fragment

/**
 * 视图就绪时更新指定位置的 tab。
 */
internal class DelayedTabUpdateRunnable(private val fragment: CircleTabFragmentV3, private val position: Int) : Runnable {
    override fun run() {
        // Readiness is checked when the task runs, not when it is posted, so a task that runs late
        // becomes a no-op.
        if (fragment.isViewReady()) {
            fragment.updateTabAt(position)
        }
    }
}
