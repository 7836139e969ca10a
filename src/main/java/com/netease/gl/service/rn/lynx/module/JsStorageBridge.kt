/*
 * Bridges storage get and set requests to a StorageDataSource and ensures each caller callback
 * fires at most once. runSafely wraps the callback in a one-shot guard and runs the data-source
 * call. On a runtime exception it reports the error and answers with AutoplayDismissRecord, unless
 * a result was already delivered. A put that comes back as Written is announced through
 * JsStorageWriteNotifier before the reply.
 */
package com.netease.gl.service.rn.lynx.module

import com.netease.gl.service.base.repo.storage.JsStorageWriteNotifier
import java.util.concurrent.atomic.AtomicBoolean

class JsStorageBridge(
    private val dataSource: StorageDataSource,
    private val errorReporter: ErrorReporter,
) {

    private fun runSafely(
        operation: String,
        callback: (VideoStreamActLogger) -> Unit,
        execute: ((VideoStreamActLogger) -> Unit) -> Unit,
    ) {
        // A fresh flag for each call, so a data source that answers twice, or answers and then
        // throws, still reaches the caller only once.
        val delivered = AtomicBoolean(false)
        val oneShot: (VideoStreamActLogger) -> Unit = { result ->
            deliverOnce(delivered, callback, result)
        }
        try {
            execute(oneShot)
        } catch (error: RuntimeException) {
            errorReporter.report(operation, error)
            // If the data source already replied before throwing, deliverOnce drops this fallback,
            // but the error is still reported.
            oneShot.invoke(VideoStreamActLogger.AutoplayDismissRecord)
        }
    }

    fun getItem(key: String, callback: (VideoStreamActLogger) -> Unit) =
        runSafely("getGodLikeStorage", callback) { oneShot ->
            getStored(key, oneShot)
        }

    fun setItem(key: String, value: String, callback: (VideoStreamActLogger) -> Unit) =
        runSafely("setGodLikeStorage", callback) { oneShot ->
            putStored(key, value, oneShot)
        }

    private fun deliverOnce(
        delivered: AtomicBoolean,
        callback: (VideoStreamActLogger) -> Unit,
        result: VideoStreamActLogger,
    ) {
        // compareAndSet lets only the first result through, even when results arrive on several
        // threads.
        if (delivered.compareAndSet(false, true)) {
            callback.invoke(result)
        }
    }

    private fun getStored(
        key: String,
        oneShot: (VideoStreamActLogger) -> Unit,
    ) =
        dataSource.get(key, oneShot)

    private fun putStored(
        key: String,
        value: String,
        oneShot: (VideoStreamActLogger) -> Unit,
    ) =
        dataSource.put(key, value) { result ->
            replyAndNotify(key, value, oneShot, result)
        }

    /** Notifies listeners of a successful write, then replies. */
    private fun replyAndNotify(
        key: String,
        value: String,
        oneShot: (VideoStreamActLogger) -> Unit,
        result: VideoStreamActLogger,
    ) {
        // Notification depends only on the result, so it still runs when the one-shot reply has
        // already been used.
        if (result is VideoStreamActLogger.Written) {
            JsStorageWriteNotifier.notifyWritten(key, value)
        }
        oneShot.invoke(result)
    }
}
