package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import kotlinx.coroutines.CoroutineScope

/**
 * 标记任务需要同步
 */
internal fun markNeedSync(task: IncentiveTask): suspend CoroutineScope.() -> Unit = {
    task.needSync = true
}
