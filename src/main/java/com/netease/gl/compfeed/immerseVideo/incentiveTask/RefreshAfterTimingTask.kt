/*
 * Starts the timing task when taskData allows it, otherwise updates the counting state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

internal fun IncentiveTaskExecutor.refreshTimingState() {
    if (taskData.canDoTimingTask()) {
        doTimingTask()
    } else {
        updateCountingTimingState()
    }
}
