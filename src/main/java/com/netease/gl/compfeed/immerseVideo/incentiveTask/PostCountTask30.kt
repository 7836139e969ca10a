/*
 * Submits a count task through the executor on the caller's dispatcher and, if a result comes
 * back, passes it with the currency info to postCountTask30Update on the main thread.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postCountTask30(
    executor: Incentive30TaskExecutor,
    squareId: String,
    task: IncentiveTask,
    feedList: List<String>,
    currencyInfo: CurrencyInfo
) {
    val proto = executor.applyIncentiveTask(squareId, task, feedList)
    // A null result ends the call with no update.
    if (proto != null) {
        withContext(Dispatchers.Main) {
            postCountTask30Update(task, proto, currencyInfo, executor)
        }
    }
}
