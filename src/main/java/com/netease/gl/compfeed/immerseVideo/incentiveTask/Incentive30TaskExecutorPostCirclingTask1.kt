/*
 * Applies a circling task through the executor and, when that call returns a reply, passes the
 * reply on the main dispatcher to the follow-up step that records the reward and continues the
 * loop.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Incentive30TaskExecutorPostCirclingTask1(
    private val executor: Incentive30TaskExecutor,
    private val squareId: String,
    private val task: IncentiveTask,
    private val feedList: List<String>,
    private val currencyInfo: CurrencyInfo) {
    suspend fun run() {
        // A null reply ends the step with no state change.
        executor.applyIncentiveTask(squareId, task, feedList)?.let {
            withContext(Dispatchers.Main) {
                Incentive30TaskExecutorPostCirclingTask11(executor, it, currencyInfo, task).run()
            }
        }
    }
}
