/*
 * Runs one-shot expiry timers keyed by square id. start replaces any pending timer for that
 * square, waits at least MIN_REFRESH_INTERVAL, then calls expire and removes the map entry. cancel
 * and cancelAll stop pending timers, and hasActiveTimer reports whether one is still mapped. The
 * scope is created lazily on the main dispatcher with a SupervisorJob, so one failing timer does
 * not cancel the others. No code here cancels the scope itself.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IncentiveTaskRefreshHelper {
    /**
     * Dispatchers.Main means expire callbacks always run on the main thread.
     */
    private val scopeDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 61333,
            arrayOf<Class<*>?>(), CoroutineScope::class.java)
        if (result.isSupported) result.result as CoroutineScope else CoroutineScope(Dispatchers.Main + SupervisorJob())
    }
    private val scope: CoroutineScope
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61328,
                arrayOf<Class<*>?>(), CoroutineScope::class.java)
            return if (result.isSupported) result.result as CoroutineScope else scopeDelegate.value
        }
    /**
     * Maps square id to its pending Job. An entry leaves the map when its job finishes or when it
     * is cancelled.
     */
    private val timerMap = ConcurrentHashMap<String, Job>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val MIN_REFRESH_INTERVAL = 5000L
        private const val TAG = ""
    }

    fun start(squareId: String, validity: Long, expire: () -> Unit) {
        if (!PatchProxy.proxy(arrayOf<Any?>(squareId, validity, expire), this, changeQuickRedirect, false, 61329,
                arrayOf<Class<*>?>(String::class.java, Long::class.javaPrimitiveType, Function0::class.java),
                Void.TYPE).isSupported) {
            // Cancelling first makes a repeated start for the same square restart its countdown
            // instead of stacking two timers.
            cancel(squareId)
            // Values are in milliseconds. For example, 2000 or a negative value becomes 5000, and
            // 8000 stays 8000.
            val actualValidity = validity.coerceAtLeast(MIN_REFRESH_INTERVAL)
            timerMap[squareId] = scope.launch {
                delay(actualValidity)
                expire.invoke()
                timerMap.remove(squareId)
            }
        }
    }

    fun cancel(squareId: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 61330,
                arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            // An unknown id does nothing, and cancelling a job that has already finished is
            // harmless.
            timerMap[squareId]?.cancel()
            timerMap.remove(squareId)
        }
    }

    fun cancelAll() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61331,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            // Only the timers are stopped. The scope stays usable, so start still works
            // afterwards.
            timerMap.values.forEach {
                it.cancel()
            }
            timerMap.clear()
        }
    }

    fun hasActiveTimer(squareId: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 61332,
            arrayOf<Class<*>?>(String::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // True from start until the job removes its entry after expire returns, or until
            // cancel runs.
            timerMap.containsKey(squareId)
        }
    }
}
