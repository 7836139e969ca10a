/*
 * Applies a counting-task reward already held in proto by updating progress, balance and the
 * reward notice at once, then suspends the caller to pace the next step.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import kotlinx.coroutines.delay

//计数任务
suspend fun IncentiveTaskExecutor.postCountTaskReward(
    task: IncentiveTask,
    proto: ApplyIncentiveTaskProto,
    currencyInfo: CurrencyInfo
) {
    task.userStatuses?.updateProgress(proto.progress, todayFinish = proto.todayFinish)
    currencyInfo.balance += proto.grantAmount
    taskData.notifyApplyRewards(proto.grantAmount, showNextTip = false, isCirclingReward = false)
    // Pause before the next reward, longer for the v2 widget
    if (taskData.isWidgetV2) {
        delay(5000)
    } else {
        // Without the v2 widget, the wait is 4000 ms while counting can continue, else 2000 ms.
        if (taskData.canDoCountingTask()) {
            delay(4000)
        } else {
            delay(2000)
        }
    }
}
