/*
 * Copies progress and today's finish state from a newly received user status onto the task's own
 * user statuses.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus
import kotlinx.coroutines.coroutineScope

internal suspend fun Incentive30TaskExecutor.applyIncentiveTask7(task: IncentiveTask, newTaskUserStatuses: UserStatus) {
    coroutineScope {
        // When userStatuses is null the update is skipped, and the task is left without progress.
        task.userStatuses?.updateProgress(newTaskUserStatuses.progress, newTaskUserStatuses.todayFinish)
    }
}
