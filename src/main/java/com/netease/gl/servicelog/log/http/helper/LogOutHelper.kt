/*
 * Measures how long a session has lasted since start() and reports that duration through
 * EventTracker. It reports every ten seconds while running, and once more when release() ends the
 * session. start() records the start time, cancels any earlier periodic job, and schedules
 * sendLogOut on an RxJava scheduler built over the IO executor. release() cancels that job and
 * sends the final report. All three methods synchronize on the instance, so a periodic report
 * cannot interleave with release(), and the isStart flag turns reports after release() into
 * no-ops. One process-wide instance is reached through the companion's instance property.
 */
package com.netease.gl.servicelog.log.http.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicelog.log.EventTracker
import com.netease.gl.servicenet.executor.MinorExecutors
import com.netease.xcrash.Util
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LogOutHelper {
    private var mSendTimer: Scheduler? = null

    private var mDisposable: Disposable? = null

    @Volatile
    private var isStart = false

    @Volatile
    private var startTime: Long = 0

    /**
     * Runs on the IO executor every uploadTimeInterval ms. It reports the elapsed milliseconds,
     * and the same value in whole seconds by integer division, so 25,400 ms gives 25 s.
     */
    private fun sendLogOut() {
        synchronized(this) {
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115406, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                return
            }
            // A tick that was already queued when release() cleared isStart finds it false here
            // and sends nothing.
            if (isStart) {
                val logOutTime = System.currentTimeMillis() - startTime
                EventTracker.getInstance().trackEventForHttpLogOut(Util.d(""), Util.d(""), logOutTime, Util.d(""), logOutTime / 1000)
            }
        }
    }

    /**
     * Acts only once per start(). A second call finds isStart false and returns without reporting
     * or disposing anything.
     */
    fun release() {
        synchronized(this) {
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115405, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                return
            }
            if (isStart) {
                isStart = false
                val logOutTime = System.currentTimeMillis() - startTime
                if (mDisposable != null) {
                    mDisposable!!.dispose()
                }
                mSendTimer = null
                EventTracker.getInstance().trackEventForHttpLogOut(Util.d(""), Util.d(""), logOutTime, Util.d(""), logOutTime / 1000)
            }

        }
    }

    /**
     * Calling this while already running restarts the clock. The old periodic job is disposed, and
     * elapsed time counts from the new call.
     */
    fun start() {
        synchronized(this) {
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115404, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                return
            }
            startTime = System.currentTimeMillis()
            if (mDisposable != null) {
                mDisposable!!.dispose()
            }
            val task = object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115410, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                        return
                    }
                    sendLogOut()
                }
            }
            mSendTimer = Schedulers.from(MinorExecutors.getIo())
            // Reports the elapsed time periodically until release() is called
            mDisposable = mSendTimer?.schedulePeriodicallyDirect(task, uploadTimeInterval, uploadTimeInterval, TimeUnit.MILLISECONDS)
            // Set after scheduling, while the lock is still held, so no sendLogOut can observe the
            // new task before the flag is true.
            isStart = true

        }
    }

    companion object {

        const val TAG = ""
        const val DURATION_KEY = ""
        const val DURATION_SERVER_KEY = ""

        /**
         * Both the initial delay and the period of the report, in milliseconds, so the first
         * report fires 10 s after start().
         */
        const val uploadTimeInterval = 10000L

        // Hot-fix redirect consulted by PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Created on first access under a lock, so concurrent first callers all receive the same
         * instance.
         */
        private val instanceDelegate: Lazy<LogOutHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 115407, arrayOfNulls<Class<*>>(0), LogOutHelper::class.java)
            if (result.isSupported) {
                result.result as LogOutHelper
            } else LogOutHelper()

        }

        val instance: LogOutHelper
            get() {
                val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115409, arrayOfNulls<Class<*>>(0), LogOutHelper::class.java)
                return if (result.isSupported) result.result as LogOutHelper else instanceDelegate.value
            }

    }
}
