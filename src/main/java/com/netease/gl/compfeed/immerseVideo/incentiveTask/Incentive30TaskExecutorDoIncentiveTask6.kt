/*
 * Sets needSync to true on the task, the counterpart of clearTaskNeedSync.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask

private suspend fun setTaskNeedSync(task: IncentiveTask) {
    task.needSync = true
}
