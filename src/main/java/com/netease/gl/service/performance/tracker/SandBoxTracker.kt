/*
 * Measures how long a sandbox start takes and reports it as a tracked event. startSandBox records
 * an uptime timestamp and the name. startSandBoxEnd computes the elapsed milliseconds, logs it,
 * sends name and duration through the service log event tracker, then resets both fields. The
 * fields are plain vars with no synchronization.
 */
package com.netease.gl.service.performance.tracker

import android.os.SystemClock
import android.util.Log

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.sdk.performance.ISandBoxTracker
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object SandBoxTracker : ISandBoxTracker {

    /**
     * Zero means no start is pending, and startSandBoxEnd skips reporting in that case.
     */
    private var sandboxStart: Long = 0
    private var sandboxApkName: String = ""
    override fun startSandBox(name: String?) {
        sandboxStart = SystemClock.uptimeMillis()
        sandboxApkName = name ?: ""
    }

    override fun startSandBoxEnd() {
        val end = SystemClock.uptimeMillis()
        // Computed before the zero check. For example, start 1000 and end 1350 give 350 ms.
        val dur = end - sandboxStart
        if (sandboxStart != 0L) {
            Log.d(Util.d(""), Util.d("") + dur + Util.d(""))
            val mapBilder = IEventTracker.MapBuilder()
            mapBilder.put(Util.d(""), sandboxApkName)
            mapBilder.put(Util.d(""), dur.toString())
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), mapBilder.build())
        }
        // Reset even when nothing was reported, so a second end call without a new start reports
        // nothing.
        sandboxApkName = ""
        sandboxStart = 0
    }
}
