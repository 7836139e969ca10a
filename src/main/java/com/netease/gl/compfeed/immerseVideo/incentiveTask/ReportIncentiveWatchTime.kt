/*
 * Sends a square's incentive-task watch time to the act repository and applies the reply to the
 * shared executor on the main thread. On failure, code 60050 ends the task, removes it and posts a
 * refresh event. Code 60003 flags the user and cancels timing. Any other failure is ignored. On
 * success the task takes the server's watch time.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportIncentiveWatchTime(
    private val squareId: String,
    private val task: IncentiveTask?,
    private val watchTime: Int,
    private val executor: Incentive30TaskExecutor,
) {

    suspend fun run() {
        val actRepo = RepoHelper.getActRepo()
        // A null repository gives a null proto, which is treated as a failure with a null code, so
        // neither branch runs and nothing changes.
        val proto = actRepo?.reportIncentiveWatchTimeSync(
            squareId,
            task?.id ?: "",
            task?.type,
            watchTime,
            task?.userStatuses?.tag,
            3
        )

        val result = proto?.result
        if (proto == null || result == null || !result.isSuccess()) {
            when (proto?.result?.code) {
                // The task can no longer be done: end it and drop it from the task center
                60050 -> {
                    withContext(Dispatchers.Main) {
                        executor.logDoTaskFailed(task, Util.d(""), proto)
                        executor.notifyAllEnd()
                        IncentiveTaskCenter.removeTask(squareId)
                        EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
                    }
                }
                // The user is flagged as risky: stop timing
                60003 -> {
                    withContext(Dispatchers.Main) {
                        executor.logDoTaskFailed(task, Util.d(""), proto)
                        // The risk flag is set before updateTaskState so that the refreshed state
                        // sees it.
                        executor.taskData.isRiskUser = true
                        executor.timingTimer?.cancel()
                        executor.timingTimer = null
                        executor.updateTaskState()
                    }
                }
            }
        } else {
            // Example: with 30 reported and a server value of 45, the task stores 45 and the state
            // is updated. With a server value of 30, it is stored but no update runs.
            task?.userStatuses?.watchTime = proto.serverWatchTime
            if (proto.serverWatchTime > watchTime) {
                withContext(Dispatchers.Main) {
                    executor.updateTaskState()
                }
            }
        }
    }

}
