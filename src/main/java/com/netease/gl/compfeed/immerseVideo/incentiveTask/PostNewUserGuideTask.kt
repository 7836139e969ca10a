/*
 * Runs the new-user guide task through the executor and, if a result comes back, updates the
 * task's step progress and the guide state on the main thread, then suspends the caller.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun postNewUserGuideTask(
    executor: Incentive30TaskExecutor,
    squareId: String,
    task: IncentiveTask,
    feedList: List<String>
) {
    val proto = executor.doIncentiveTask(squareId, task, feedList)
    if (proto != null) {
        withContext(Dispatchers.Main) {
            // If userStatuses is null the progress update is skipped, but the guide state is still
            // updated.
            task.userStatuses?.updateProgressAndStepStatus(proto.progress)

            executor.updateNewUserGuideState()
        }
        // Wait ten seconds after the guide state has been updated
        delay(10 * 1000L)
    }
}
