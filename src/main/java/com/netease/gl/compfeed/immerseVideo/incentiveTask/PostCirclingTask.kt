/*
 * Applies a circling task for the square and feed ids, and on a non-null result raises the local
 * circling count and balance and shows the reward notice. If circling can continue, progress
 * updates at once; otherwise it waits before updating progress and refreshing the circling state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

//文章转圈任务
suspend fun IncentiveTaskExecutor.postCirclingTask(
    squareId: String,
    task: IncentiveTask,
    feedList: List<String>,
    taskData: IncentiveTaskData,
    currencyInfo: CurrencyInfo
) {
    // A null result skips every update below.
    applyIncentiveTask(
        storageId = squareId,
        task = task,
        feedIdList = feedList
    )?.let {
        // All changes to taskData, currencyInfo and task, including the waiting branch, run on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            taskData.localCirclingCount = taskData.localCirclingCount + 1
            currencyInfo.balance += it.grantAmount
            taskData.notifyApplyRewards(it.grantAmount, showNextTip = false, isCirclingReward = true)
            // The check runs after the count increment, so it already counts this circling.
            if (taskData.canDoCirclingTask(isCircleOnly = isCircleOnly)) {
                task.userStatuses?.updateProgress(it.progress, todayFinish = it.todayFinish)
            } else {
                // Every tenth circling waits longer before the state is updated
                delay(
                    if (taskData.localCirclingCount > 0 && taskData.localCirclingCount % 10 == 0) {
                        // Count 10 or 20 waits 5000 ms; count 7 waits 2000 ms.
                        5000
                    } else 2000
                )
                task.userStatuses?.updateProgress(
                    it.progress,
                    todayFinish = it.todayFinish
                )
                updateCirclingState()
            }
        }
    }
}
