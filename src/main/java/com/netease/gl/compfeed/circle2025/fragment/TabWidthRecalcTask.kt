/*
 * A deferred task that makes the custom tab layout recompute its tab widths, then logs the
 * layout's current index, indicator left and scroll X along with the pager's current item.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.glbase.util.log.Logger
import kotlinx.coroutines.CoroutineScope

/**
 * 宽度重算任务：视图就绪时让 tab 布局重算 tab 宽度，并输出重算后的状态日志。
 */
internal class TabWidthRecalcTask(
    private val fragment: CircleTabFragmentV3,
    private val scope: CoroutineScope
) : Runnable {
    override fun run() {
        // When the view is not ready, both the recalculation and the log are skipped.
        if (!fragment.isViewReady()) return
        fragment.binding.customTabLayout.recalculateTabWidths()
        // runCatching means an exception while reading state or logging cannot escape run() and
        // reach the thread that posted the task.
        runCatching {
            Logger.log(
                "V2Anim",
                "ReCalcTabWidth.done: " +
                    "ctl.cur=${fragment.binding.customTabLayout.currentTabIndex} " +
                    "ctl.indicatorLeft=${fragment.binding.customTabLayout.indicatorLeft} " +
                    "ctl.scrollX=${fragment.binding.customTabLayout.scrollX} " +
                    "vp.cur=${fragment.binding.viewPager.currentItem}"
            )
        }
    }
}
