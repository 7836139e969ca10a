package com.netease.gl.compfeed.immerseVideo.incentiveTask

import kotlinx.coroutines.CoroutineScope

/**
 * 将用户标记为风险用户
 */
internal fun markRiskUser(executor: IncentiveTaskExecutor): suspend CoroutineScope.() -> Unit = {
    executor.taskData.isRiskUser = true
    executor.updateTaskState()
}
