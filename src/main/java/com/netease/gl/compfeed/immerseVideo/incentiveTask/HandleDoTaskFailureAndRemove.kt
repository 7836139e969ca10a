/*
 * Handles a failed task attempt that ends the task: it logs the failure, runs notifyAllEnd,
 * removes the square's task from IncentiveTaskCenter and then posts a refresh event.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto
import com.netease.xcrash.Util

suspend fun IncentiveTaskExecutor.handleDoTaskFailureAndRemove(task: IncentiveTask, errProto: DoIncentiveTaskProto, squareId: String) {
    logDoTaskFailed(task, Util.decodeString(""), errProto)
    notifyAllEnd()
    IncentiveTaskCenter.removeTask(squareId)
    // Posted only after the removal, so handlers refreshing this square find the task already
    // gone.
    EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
}
