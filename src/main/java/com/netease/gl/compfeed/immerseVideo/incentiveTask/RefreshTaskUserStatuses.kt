/*
 * Copies the progress and today-finished values from a newly received status into the status
 * object the task already holds, updating it in place.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus
import kotlinx.coroutines.CoroutineScope

/**
 * 根据新的UserStatus 刷新Task中UserStatus的进度和今日完成状态
 */
suspend fun CoroutineScope.refreshTaskUserStatuses(
    task: IncentiveTask,
    newTaskUserStatuses: UserStatus,
) {
    val userStatus = task.userStatuses
    // If the task holds no status object, nothing is updated and the new values are dropped.
    userStatus?.updateProgress(
        newTaskUserStatuses.progress,
        newTaskUserStatuses.todayFinish
    )
}
