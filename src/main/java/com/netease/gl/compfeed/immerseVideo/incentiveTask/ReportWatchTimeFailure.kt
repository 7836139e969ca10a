/*
 * Handles a failed watch-time report for a task by logging the failure with the report, calling
 * notifyAllEnd, dropping the task kept under squareId and posting a RefreshIncentiveTaskEvent.
 * Both functions run the same steps and differ only in parameter order.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ReportIncentiveWatchTimeProto
import com.netease.xcrash.Util

internal fun IncentiveTaskExecutor.reportWatchTimeFailure(
    task: IncentiveTask,
    reportProto: ReportIncentiveWatchTimeProto,
    squareId: String
) {
    logDoTaskFailed(task, Util.d(""), reportProto)
    notifyAllEnd()
    // The task is removed before the event is posted, so the event goes out after
    // IncentiveTaskCenter no longer holds it.
    IncentiveTaskCenter.removeTask(squareId)
    EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
}

internal fun IncentiveTaskExecutor.reportWatchTimeFailed(
    task: IncentiveTask,
    squareId: String,
    reportProto: ReportIncentiveWatchTimeProto,
) {
    logDoTaskFailed(task, Util.d(""), reportProto)
    notifyAllEnd()
    IncentiveTaskCenter.removeTask(squareId)
    EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
}
