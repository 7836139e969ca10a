/*
 * Sets the task's needSync flag; clearTaskNeedSync resets it.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask

suspend fun IncentiveTask.setTaskNeedSync() {
    needSync = true
}
