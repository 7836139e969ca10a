/*
 * Suspending entry point that only forwards to updateTaskState on the executor.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

internal suspend fun IncentiveTaskExecutor.postNewUserGuideTaskState() {
    updateTaskState()
}
