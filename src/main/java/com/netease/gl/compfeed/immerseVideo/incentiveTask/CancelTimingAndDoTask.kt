package com.netease.gl.compfeed.immerseVideo.incentiveTask

fun Incentive30TaskExecutor.cancelTimingAndDoTask() {
    timingTimer?.cancel()
    timingTimer = null
    doTimingTask()
}
