/*
 * Handles a failed incentive-task request by logging it, calling notifyAllEnd on the executor,
 * removing the task from IncentiveTaskCenter and posting a refresh event for that square.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto
import com.netease.xcrash.Util

private suspend fun failIncentiveTask(
    executor: Incentive30TaskExecutor,
    task: IncentiveTask,
    proto: DoIncentiveTaskProto,
    squareId: String
) {
    // The failure is logged before any state is torn down.
    executor.logDoTaskFailed(task, Util.d(""), proto)
    executor.notifyAllEnd()
    // The same squareId serves as the removal key and as the event payload.
    IncentiveTaskCenter.removeTask(squareId)
    // The event carries only squareId, so receivers get no task details from it.
    EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
}
