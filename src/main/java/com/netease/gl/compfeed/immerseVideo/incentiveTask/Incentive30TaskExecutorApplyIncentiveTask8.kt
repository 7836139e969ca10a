/*
 * Handles a failed task application: it logs the failure, ends the run, drops the square's task
 * and posts a refresh event.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import com.netease.xcrash.Util
import kotlinx.coroutines.coroutineScope

internal suspend fun Incentive30TaskExecutor.applyIncentiveTask8(task: IncentiveTask, proto: ApplyIncentiveTaskProto, squareId: String) {
    coroutineScope {
        // The failure is logged together with the apply response proto.
        logDoTaskFailed(task, Util.d(""), proto)
        notifyAllEnd()
        IncentiveTaskCenter.removeTask(squareId)
        // The event is posted only after removal and carries the same squareId.
        EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
    }
}
