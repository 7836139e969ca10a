/*
 * Applies a timing-task reply by updating the task's progress, adding the granted amount to the
 * balance, then announcing the reward.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto

internal fun IncentiveTaskExecutor.updateAfterTimingTask(
    task: IncentiveTask,
    proto: ApplyIncentiveTaskProto,
    currencyInfo: CurrencyInfo
) {
    // The progress update is skipped when userStatuses is null.
    task.userStatuses?.updateProgress(proto.progress, proto.todayFinish)
    // Changes the caller's CurrencyInfo in place, with grantAmount converted to Double.
    currencyInfo.balance += proto.grantAmount.toDouble()
    taskData.run {
        notifyApplyRewards(
            proto.grantAmount,
            canDoTimingTask(),
            false
        )
    }
}
