/*
 * Pushes the progress of a newly received user status into this task's existing statuses, and does
 * nothing when the task has none.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus

suspend fun IncentiveTask.applyNewTaskProgress(newTaskUserStatuses: UserStatus) {
    userStatuses?.updateProgressAndStepStatus(newTaskUserStatuses.progress)
}
