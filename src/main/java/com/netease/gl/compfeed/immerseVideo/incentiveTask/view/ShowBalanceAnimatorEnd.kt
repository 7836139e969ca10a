/*
 * Shows the balance for three seconds and then hides it. Cancelling the coroutine during the wait
 * skips the hide.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import kotlinx.coroutines.delay

suspend fun IncentiveTaskEntryViewV3.showBalanceAnimatorEnd(task: IncentiveTaskData) {
    delay(3000)
    hideBalanceAnimator(task)
}
