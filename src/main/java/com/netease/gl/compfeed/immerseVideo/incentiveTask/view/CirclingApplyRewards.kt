/*
 * Runs as a sequence of suspending delays: a two-second wait, an optional three-second currency
 * display, then the normal entry and a log update tagged with the page id.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util
import kotlinx.coroutines.delay

suspend fun IncentiveTaskEntryViewNormalV2.showCirclingApplyRewards(task: IncentiveTaskData) {
    delay(2000)
    // Every tenth circle shows the currency entry and balance bubble before returning to the normal entry
    if (task.localCirclingCount > 0 && task.localCirclingCount % 10 == 0) {
        showCurrencyEntry(task)
        val currencyInfo = task.currencyInfo
        val nameText = Util.d("") + currencyInfo.name
        showRollingBubble(task, nameText, task.balanceText)
        delay(3000)
    }
    showNormalEntry(task)
    // findPageId receives null when the lifecycle owner is not a Fragment.
    logUpdate(task, PageUtils.findPageId(lifecycleOwner as? Fragment))
}
