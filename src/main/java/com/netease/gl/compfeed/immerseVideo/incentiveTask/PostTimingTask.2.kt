/*
 * Applies a timing task, applies any non-null reply on the main thread, then refreshes the timing
 * state on the main thread even when the reply is null.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun IncentiveTaskExecutor.postTimingTask(
    squareId: String,
    task: IncentiveTask,
    feedList: List<String>,
    currencyInfo: CurrencyInfo
) {
    // 执行时间点任务
    val applyIncentiveTaskProto = applyIncentiveTask(squareId, task, feedList)
    applyIncentiveTaskProto?.run {
        withContext(Dispatchers.Main) {
            updateAfterTimingTask(task, this@run, currencyInfo)
        }
        // Pauses 2000 ms before the refresh unless isWidgetV2() is true.
        delay(if (taskData.isWidgetV2()) 0L else 2000L)
    }

    withContext(Dispatchers.Main) {
        refreshTimingState()
    }
}
