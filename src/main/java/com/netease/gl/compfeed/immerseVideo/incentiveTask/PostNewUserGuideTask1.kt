/*
 * Performs a new-user guide task for a feed list, updates progress and guide state on the main
 * dispatcher, then suspends before returning.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 1_0 * 1000L evaluates to 10,000 milliseconds, or ten seconds.
 */
private const val NEW_USER_GUIDE_TASK_WAITING_TIME = 1_0 * 1000L

internal suspend fun IncentiveTaskExecutor.postNewUserGuideTask1(
    squareId: String,
    task: IncentiveTask,
    feedList: List<String>
) {
    val doTaskProto = doIncentiveTask(storageId = squareId, task = task, feedIdList = feedList)
    // A null response returns before any state update or wait.
    doTaskProto ?: return

    withContext(Dispatchers.Main) {
        // Progress changes only when the task has userStatuses; the guide state update below runs
        // either way.
        task.userStatuses?.apply {
            // 先更新进度
            updateProgressAndStepStatus(doTaskProto.progress)
        }

        updateNewUserGuideState()
    }

    // The function returns to its caller no sooner than ten seconds after a successful update.
    delay(NEW_USER_GUIDE_TASK_WAITING_TIME)
}
