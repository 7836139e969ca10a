package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope

/**
 * 任务 apply 失败处理
 *
 * @param proto apply 任务 proto
 */
internal fun handleApplyFailure(
    executor: IncentiveTaskExecutor,
    task: IncentiveTask,
    proto: ApplyIncentiveTaskProto,
    squareId: String,
): suspend CoroutineScope.() -> Unit = {
    executor.logDoTaskFailed(task, Util.d(""), proto)

    // 任务失败结束
    executor.notifyAllEnd()
    // 从任务中心中移除此任务
    IncentiveTaskCenter.removeTask(squareId)

    EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
}
