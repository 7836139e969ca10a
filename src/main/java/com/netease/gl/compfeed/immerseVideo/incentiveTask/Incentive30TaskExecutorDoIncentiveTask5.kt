/*
 * Handles a risk-flagged task response by logging the failure, setting riskUser on the executor's
 * shared taskData, then refreshing the executor's state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto
import com.netease.xcrash.Util

private suspend fun markUserRisky(
    executor: Incentive30TaskExecutor,
    task: IncentiveTask,
    proto: DoIncentiveTaskProto
) {
    executor.logDoTaskFailed(task, Util.d(""), proto)
    // Unlike failIncentiveTask, the task stays in IncentiveTaskCenter and no refresh event is
    // posted.
    executor.taskData.riskUser = true
    // Called after riskUser is set, so the state update sees the flag.
    executor.updateTaskState()
}
