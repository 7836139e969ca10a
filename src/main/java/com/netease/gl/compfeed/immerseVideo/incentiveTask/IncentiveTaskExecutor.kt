package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ReportIncentiveWatchTimeProto
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncentiveTaskExecutor {

    private suspend fun reportIncentiveWatchTimeInner(
        squareId: String,
        task: IncentiveTask?,
        watchTime: Int
    ) {
        val repo = RepoHelper.getActRepo()
        val result: ReportIncentiveWatchTimeProto? = repo?.reportIncentiveWatchTimeSync(
            squareId,
            task?.id.orEmpty(),
            task?.type,
            watchTime,
            task?.userStatuses?.tag,
            null
        )
        when {
            result != null && result.result?.isSuccess() == true -> {
                task?.userStatuses?.watchTime = result.serverWatchTime
                if (result.serverWatchTime > watchTime) {
                    timingTimer?.cancel()
                    timingTimer = null
                    doTimingTask()
                }
            }
            result != null && result.result?.code == 60050 -> {
                withContext(Dispatchers.Main) {
                    handleServerRetry(task, result, squareId)
                }
            }
            // The server flags the user as risky: stop timing for good
            result != null && result.result?.code == 60003 -> {
                withContext(Dispatchers.Main) {
                    logDoTaskFailed(task, Util.d(""), result)
                    taskData.riskUser = true
                    timingTimer?.cancel()
                    timingTimer = null
                    updateTaskState()
                }
            }

        }
    }

    private suspend fun tryDoNextInner() {
        updateTaskState()
    }
}
