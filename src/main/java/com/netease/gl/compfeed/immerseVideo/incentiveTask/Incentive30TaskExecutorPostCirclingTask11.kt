/*
 * Records one granted circling reward, waits, then either starts the next circling round or
 * refreshes the executor's state. The shared local count and amount and the balance are updated,
 * and the reward is reported through notify30ApplyRewards, all before the pause. The reply's
 * progress is written into the task only after the delay.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import kotlinx.coroutines.delay

internal class Incentive30TaskExecutorPostCirclingTask11(
    private val executor: Incentive30TaskExecutor,
    private val proto: ApplyIncentiveTaskProto,
    private val currencyInfo: CurrencyInfo,
    private val task: IncentiveTask) {
    suspend fun run() {
        executor.taskData.localCirclingCount++
        executor.taskData.localCirclingAmount += proto.grantAmount
        currencyInfo.balance += proto.grantAmount
        executor.taskData.notify30ApplyRewards(proto.grantAmount, Incentive30TaskType.Circling)
        // In expanded mode every tenth circle waits longer before the next one
        val delayTime = if (IncentiveTaskExpandHelper.isExpand()) {
            // The count was already incremented above, so a count of 20 after this reward gives
            // 6800 ms and 21 gives 1000 ms.
            val nextCirclingCount = executor.taskData.localCirclingCount
            if (nextCirclingCount > 0 && nextCirclingCount % 10 == 0) 6800L else 1000L
        } else {
            1200L
        }
        delay(delayTime)
        task.userStatuses?.updateProgress(proto.progress, proto.todayFinish)
        if (!executor.taskData.canDoCirclingTask(executor.isCircleOnly)) {
            executor.updateIncentive30State()
        } else {
            executor.circlingTimer = null
            executor.doCirclingTask()
        }
    }
}
