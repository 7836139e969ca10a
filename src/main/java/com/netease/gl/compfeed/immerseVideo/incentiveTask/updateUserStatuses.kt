package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.UserStatus
import kotlinx.coroutines.CoroutineScope

/**
 * 更新任务用户状态
 */
internal fun updateUserStatuses(
    task: IncentiveTask,
    newTaskUserStatuses: UserStatus,
): suspend CoroutineScope.() -> Unit? = {
    task.userStatuses?.updateProgress(newTaskUserStatuses.progress, newTaskUserStatuses.todayFinish)
}
