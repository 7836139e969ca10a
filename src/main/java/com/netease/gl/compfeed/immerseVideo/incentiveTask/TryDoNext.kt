/*
 * Coroutine step that only makes the executor update its task state.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

class TryDoNext(private val executor: Incentive30TaskExecutor) {
    suspend fun run() {
        executor.updateTaskState()
    }
}
