/*
 * Forwards to the executor's updateTaskState with no other work.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

fun postNewUserGuideTaskUpdate(executor: Incentive30TaskExecutor) {
    executor.updateTaskState()
}
