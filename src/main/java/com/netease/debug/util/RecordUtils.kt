package com.netease.debug.util

import android.os.SystemClock
import com.netease.gl.glbase.util.log.LogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Times named spans for the debug tools: endRecord logs how long ago startRecord was called with
 * the same name.
 */
object RecordUtils {
    private const val TAG = "RecordUtils"

    private val startTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun startRecord(name: String) {
        startTimes[name] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun endRecord(name: String) {
        val start = startTimes.remove(name) ?: return
        LogUtil.d(TAG, "$name: ${SystemClock.elapsedRealtime() - start}ms")
    }
}
