/*
 * Clears the task's needSync flag in place; nothing suspends or runs on the scope.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.setTaskNeedSyncFalse(
    task: IncentiveTask
) {
    task.needSync = false
}
