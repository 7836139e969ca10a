/*
 * Does the same two steps as applyIncentiveTask5: sets the risk-user flag, then refreshes the task
 * state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import kotlinx.coroutines.coroutineScope

internal suspend fun Incentive30TaskExecutor.applyIncentiveTask9() {
    coroutineScope {
        taskData.riskUser = true
        // The refresh runs after the flag is set, so it sees the change.
        updateTaskState()
    }
}
