/*
 * Measures app startup time and reports it together with the baseline profile compilation status.
 * The record* methods each capture an elapsedRealtime timestamp once, measured against the process
 * start time. logCompilation reads the profile status on a background coroutine and stores its
 * result code in statusCode. logAppTime then sends a single timing event, but only once that code
 * and the home fragment timestamp are both set. Any later call to logAppTime does nothing.
 */
package com.netease.gl.service.performance.tracker

import android.os.SystemClock
import android.util.Log
import androidx.profileinstaller.ProfileVerifier
import com.netease.gl.service.performance.component.Sdks
import com.netease.gl.service.sdk.performance.IBaselineProfileTracker
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BaselineProfileTracker: IBaselineProfileTracker {

    private const val TAG = "BaselineProfileLogHelpe"

    /**
     * Timestamps are SystemClock.elapsedRealtime milliseconds, and 0 means the point has not been
     * reached yet.
     */
    private var applicationCreateEndTime = 0L
    /**
     * This defaults to when the object is first initialised, until recordAppProcessStartTime
     * replaces it.
     */
    private var appProcessStartTime = SystemClock.elapsedRealtime()
    private var welcomeActivityCreateEndTime = 0L
    private var homeFragmentFullyDisplayedTime = 0L
    // -9999 means the compilation status has not been read yet
    private var statusCode = -9999
    /**
     * Set by the first logAppTime call, even one that returns early, so at most one timing event
     * is ever sent.
     */
    private var isLogged = false

    override fun logCompilation() {
        // Runs on Dispatchers.Default because get() blocks until ProfileVerifier has a result.
        GlobalScope.launch(Dispatchers.Default) {
            val compilationStatusAsync = ProfileVerifier.getCompilationStatusAsync().get()
            // Stored so that logAppTime can read it later, and it replaces the -9999 sentinel.
            statusCode = compilationStatusAsync.profileInstallResultCode
            // Each known result code picks its own reason string, and any other code falls to the
            // else branch.
            val reason = when (compilationStatusAsync.profileInstallResultCode) {
                0 -> Util.d("")
                1 -> Util.d("")
                2 -> Util.d("")
                3 -> Util.d("")
                65536 -> Util.d("")
                131072 -> Util.d("")
                196608 -> Util.d("")
                262144 -> Util.d("")
                else -> Util.d("")
            }
            Log.d(Util.d(""), reason)
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                mapOf(
                    Util.d("") to compilationStatusAsync.profileInstallResultCode.toString(),
                    Util.d("") to reason
                )
            )
        }
    }

    override fun logAppTime() {
        fun runTask() {
            // Example: if this is called before logCompilation finishes, statusCode is still
            // -9999, so the call is marked as logged and returns without sending anything.
            if (isLogged || statusCode == -9999 || homeFragmentFullyDisplayedTime == 0L) {
                isLogged = true
                return
            }

            isLogged = true

            // Durations are measured from process start. For example, a start of 1000 and a
            // display at 2500 give 1500.
            val homeFragmentLoadTime = homeFragmentFullyDisplayedTime - appProcessStartTime
            // If a point was never recorded, its timestamp is 0, so the duration comes out
            // negative.
            val applicationLoadTime = applicationCreateEndTime - appProcessStartTime
            val welcomeActivityLoadTime = welcomeActivityCreateEndTime - appProcessStartTime
            val firstFrameLoadTime = homeFragmentFullyDisplayedTime - appProcessStartTime

            // Codes 1 and 3 go to the first trackEvent call, and every other code goes to the else
            // call.
            when (statusCode) {
                1,
                3 -> {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(
                        Util.d(""),
                        mapOf(
                            Util.d("") to homeFragmentLoadTime.toString(),
                            Util.d("") to applicationLoadTime.toString(),
                            Util.d("") to welcomeActivityLoadTime.toString(),
                            Util.d("") to firstFrameLoadTime.toString(),
                            Util.d("") to statusCode.toString()
                        )
                    )
                }
                else -> {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(
                        Util.d(""),
                        mapOf(
                            Util.d("") to homeFragmentLoadTime.toString(),
                            Util.d("") to applicationLoadTime.toString(),
                            Util.d("") to welcomeActivityLoadTime.toString(),
                            Util.d("") to firstFrameLoadTime.toString(),
                            Util.d("") to statusCode.toString()
                        )
                    )
                }
            }
        }
        runTask()
    }

    override fun recordAppProcessStartTime(elapsedRealtime: Long) {
        appProcessStartTime = elapsedRealtime
    }

    /**
     * Only the first call takes effect, because once the value is non-zero later calls skip the
     * block.
     */
    override fun recordApplicationCreateEnd() {
        if (applicationCreateEndTime == 0L) {
            applicationCreateEndTime = SystemClock.elapsedRealtime()
            Log.d(Util.d(""), "${Util.d("")}${applicationCreateEndTime}${Util.d("")}${applicationCreateEndTime - appProcessStartTime}${Util.d("")}")
        }
    }

    /**
     * Like recordApplicationCreateEnd, only the first call records the time and writes the log
     * line.
     */
    override fun recordWelcomeActivityCreateEnd() {
        if (welcomeActivityCreateEndTime == 0L) {
            welcomeActivityCreateEndTime = SystemClock.elapsedRealtime()
            Log.d(Util.d(""), "${Util.d("")}${welcomeActivityCreateEndTime}${Util.d("")}${welcomeActivityCreateEndTime - appProcessStartTime}${Util.d("")}")
        }
    }

    /**
     * A non-zero value here is one of the conditions logAppTime needs before it sends anything.
     */
    override fun recordHomeFragmentFullyDisplayed() {
        if (homeFragmentFullyDisplayedTime == 0L) {
            homeFragmentFullyDisplayedTime = SystemClock.elapsedRealtime()
            Log.d(Util.d(""), "${Util.d("")}${homeFragmentFullyDisplayedTime}${Util.d("")}${homeFragmentFullyDisplayedTime - appProcessStartTime}${Util.d("")}")
        }
    }
}
