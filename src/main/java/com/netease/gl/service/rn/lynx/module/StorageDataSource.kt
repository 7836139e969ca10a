package com.netease.gl.service.rn.lynx.module

/**
 * Persistence layer behind [JsStorageBridge]. Runtime exceptions thrown here are
 * reported and answered with [VideoStreamActLogger.AutoplayDismissRecord].
 */
interface StorageDataSource {
    /**
     * The callback is wrapped so only its first invocation reaches the caller.
     */
    fun get(key: String, callback: (VideoStreamActLogger) -> Unit)

    fun put(key: String, value: String, callback: (VideoStreamActLogger) -> Unit)
}
