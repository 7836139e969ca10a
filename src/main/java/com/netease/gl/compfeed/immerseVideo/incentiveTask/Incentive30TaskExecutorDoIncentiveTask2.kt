/*
 * Resets the incentive task's needSync flag to false and changes nothing else.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask

private suspend fun clearTaskNeedSync(task: IncentiveTask) {
    task.needSync = false
}
