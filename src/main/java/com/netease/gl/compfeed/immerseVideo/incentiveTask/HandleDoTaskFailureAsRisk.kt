/*
 * Logs a failed task attempt, then marks the user as a risk user before calling updateTaskState,
 * so the updated state reflects that flag.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto
import com.netease.xcrash.Util

suspend fun IncentiveTaskExecutor.handleDoTaskFailureAsRisk(task: IncentiveTask, errProto: DoIncentiveTaskProto) {
    logDoTaskFailed(task, Util.decodeString(""), errProto)
    taskData.isRiskUser = true
    updateTaskState()
}
