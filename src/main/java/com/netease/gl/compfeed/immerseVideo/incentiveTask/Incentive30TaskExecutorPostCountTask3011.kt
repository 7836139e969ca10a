/*
 * Handles a granted counting reward by writing the reply's progress into the task's status,
 * crediting the balance and reporting the reward. It then pauses before starting the next counting
 * round or refreshing the executor's state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import kotlinx.coroutines.delay

internal class Incentive30TaskExecutorPostCountTask3011(
    private val task: IncentiveTask,
    private val proto: ApplyIncentiveTaskProto,
    private val currencyInfo: CurrencyInfo,
    private val executor: Incentive30TaskExecutor) {
    suspend fun run() {
        task.userStatuses?.updateProgress(proto.progress, proto.todayFinish)
        currencyInfo.balance += proto.grantAmount
        executor.taskData.notify30ApplyRewards(proto.grantAmount, Incentive30TaskType.Counting)
        executor.countingTimer = null
        // This is read once, so the pause and the branch below agree. In expanded mode it waits
        // 1300 ms before continuing and 4500 ms before stopping.
        val canDoCountingTask = executor.taskData.canDoCountingTask()
        delay(if (IncentiveTaskExpandHelper.isExpand()) {
            if (canDoCountingTask) 1300L else 4500L
        } else 1200L)
        if (canDoCountingTask) {
            executor.doCountingTask30()
        } else {
            executor.updateIncentive30State()
        }
    }
}
