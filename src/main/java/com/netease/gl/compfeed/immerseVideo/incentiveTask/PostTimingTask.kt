/*
 * Submits a finished timing round and, on a reply, applies the progress, reward and balance
 * changes on the main thread, then pauses. It then clears the timer and starts another timing
 * round if allowed, or else refreshes the state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun Incentive30TaskExecutor.postTimingTask(
    squareId: String,
    task: IncentiveTask,
    feedList: List<String>,
    currencyInfo: CurrencyInfo
) {
    val applyReceive =
        applyIncentiveTask(squareId, task, feedList)
    // A null reply skips the updates and the pause, but the restart step below still runs.
    applyReceive?.let {
        withContext(Dispatchers.Main) {
            task.userStatuses?.updateProgressAndStepStatus(it.progress)
            task.userStatuses?.updateProgress(it.progress, it.todayFinish)
            currencyInfo.balance += it.grantAmount.toDouble()
            taskData.notify30ApplyRewards(it.grantAmount, Incentive30TaskType.Timing)
        }

        // Pause before starting the next timing round; longer while expanded
        val waitTime =
            if (IncentiveTaskExpandHelper.isExpand()) 5800L else 1200L
        delay(waitTime)
    }
    withContext(Dispatchers.Main) {
        // Reset whichever branch follows, so no finished timer stays referenced.
        timingTimer = null
        if (taskData.canDoTimingTask()) {
            doTimingTask()
        } else {
            updateIncentive30State()
        }
    }
}
