package com.netease.gl.compfeed.immerseVideo.incentiveTask

import kotlinx.coroutines.CoroutineScope

/**
 * 标记用户为风险用户并更新任务当前状态
 */
internal fun markRiskUserAfterFailure(executor: IncentiveTaskExecutor): suspend CoroutineScope.() -> Unit = {
    executor.taskData.isRiskUser = true
    executor.updateTaskState()
}
