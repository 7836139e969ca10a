package com.netease.gl.service.rn.lynx.module

/** Receives runtime exceptions caught by [JsStorageBridge]. */
interface ErrorReporter {
    /**
     * operation is the label given to runSafely, such as "getGodLikeStorage".
     */
    fun report(operation: String, error: RuntimeException)
}
