/*
 * Wraps a tab width recalculation of one CustomTabLayout in a Runnable so it can be scheduled as a
 * task.
 */
package com.netease.gl.compfeed.game.game.fragment

import com.netease.gl.glbase.ui.widget.CustomTabLayout

/**
 * @ClassName TabWidthRecalcTask
 * @Description 重新计算tab宽度的任务
 */
class TabWidthRecalcTask(private val tabLayout: CustomTabLayout) : Runnable {
    override fun run() {
        tabLayout.reCalcTabWidth()
    }
}
