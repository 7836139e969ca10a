/*
 * Copies the progress value from a newly received UserStatus onto the existing incentive task's
 * user statuses.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus

private suspend fun applyUserStatusProgress(
    task: IncentiveTask,
    newTaskUserStatuses: UserStatus
) {
    // When task.userStatuses is null the call is skipped, so the new progress is dropped.
    task.userStatuses?.updateProgressAndStepStatus(newTaskUserStatuses.progress)
}
