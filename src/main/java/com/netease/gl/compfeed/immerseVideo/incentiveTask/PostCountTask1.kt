/*
 * Applies a count task for a single feed through the executor and, when the apply call returns a
 * result, updates the count-task reward on the main dispatcher.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IncentiveTaskExecutor.postCountTask1(
    squareId: String,
    task: IncentiveTask,
    feedId: String,
    currencyInfo: CurrencyInfo?
) {
    // A null result from applyIncentiveTask ends the call here, so no reward update runs.
    val applyIncentiveTaskProto: ApplyIncentiveTaskProto =
        applyIncentiveTask(squareId = squareId, task = task, feedIds = listOf(feedId)) ?: return

    withContext(Dispatchers.Main) {
        // The executor is passed as this@postCountTask1 because a bare this inside withContext
        // refers to the coroutine scope.
        updateCountTaskReward(
            task,
            applyIncentiveTaskProto,
            currencyInfo,
            this@postCountTask1,
        )
    }
}
