/*
 * Stops and clears any running timing countdown, then runs the timing task at once.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

fun IncentiveTaskExecutor.cancelTimingAndDoTask() {
    timingTimer?.cancel()
    timingTimer = null
    doTimingTask()
}
