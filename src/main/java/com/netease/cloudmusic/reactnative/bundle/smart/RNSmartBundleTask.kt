/*
 * Runs smart-bundle work either on one dedicated handler thread in posting order or on the shared
 * thread pool. Failures are reported to statistics with their stack trace instead of propagating.
 */
package com.netease.cloudmusic.reactnative.bundle.smart

import android.os.Handler
import android.os.HandlerThread
import com.netease.cloudmusic.reactnative.RNStatisticUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import java.io.PrintWriter
import java.io.StringWriter

class RNSmartBundleTask {
    companion object {
        /**
         * Catches Exception only, whereas the handler paths below also catch Errors through
         * Throwable.
         */
        fun submitThread(run: Runnable) {
            ReactNativeThreadPool.executeTask {
                try {
                    run.run()
                } catch (e: Exception) {
                    logError(e)
                }
            }
        }

        private fun logError(e: Throwable) {
            // Guarded separately so a failure while reporting cannot escape from the catch blocks
            // above.
            try {
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                e.printStackTrace(pw)
                RNStatisticUtils.logSmartBundleError(
                        "message", e.message ?: "",
                        "stackTrace", sw.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Started at construction and never quit; each instance owns its own thread.
     */
    private val smartBundleThread = HandlerThread("smart_bundle_thread").also { it.start() }
    private val handler = Handler(smartBundleThread.looper)

    fun enqueue(run: Runnable) {
        handler.post {
            try {
                run.run()
            } catch (t: Throwable) {
                logError(t)
            }
        }
    }

    /**
     * duration is in milliseconds, as Handler.postDelayed expects.
     */
    fun postDelay(run: Runnable, duration: Long) {
        handler.postDelayed({
            try {
                run.run()
            } catch (t: Throwable) {
                logError(t)
            }
        }, duration)
    }
}
