/*
 * Copies the progress from a newer user status into the task's own status, if the task has one,
 * then refreshes the executor's new-user guide state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus

internal class Incentive30TaskExecutorDoIncentiveTask7(
    private val task: IncentiveTask,
    private val newTaskUserStatuses: UserStatus,
    private val executor: Incentive30TaskExecutor) {
    fun run() {
        task.userStatuses?.updateProgressAndStepStatus(newTaskUserStatuses.progress)
        // This runs even when the task has no status, so the guide state is refreshed either way.
        executor.updateNewUserGuideState()
    }
}
