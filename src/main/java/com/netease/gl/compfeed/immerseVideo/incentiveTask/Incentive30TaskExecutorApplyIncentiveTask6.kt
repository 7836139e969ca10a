/*
 * Marks the given incentive task as needing sync and changes nothing else.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.coroutineScope

internal suspend fun Incentive30TaskExecutor.applyIncentiveTask6(task: IncentiveTask) {
    coroutineScope {
        // Sets the flag on the passed task object itself, so any holder of that task sees it.
        task.needSync = true
    }
}
