/*
 * Sends RN monitor and debug output to Logcat, but only while the app is in debug mode. Outside
 * debug mode every method here logs nothing.
 */
package com.netease.cloudmusic.reactnative.dependency

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.utils.isAppDebug

class RNStatisticServiceDefault : RNStatisticService {
    override fun logMonitor(jsonObject: JSONObject) {
        if (isAppDebug()) {
            Log.i("RN_monitor", jsonObject.toString())
        }
    }

    override fun logDebugInfo(bizName: String, sampleRate: Double, level: MonitorLevel, vararg tags: Any) {
        if (isAppDebug()) {
            val lph = JSONObject()
            // Tags are read as key/value pairs: ("a", 1, "b", 2) gives {"a":1,"b":2}. An odd count
            // makes tags[i + 1] read past the end and throw.
            for (i in 0..tags.size - 1 step 2) {
                lph[tags[i].toString()] = tags[i + 1]
            }
            when (level) {
                MonitorLevel.INFO -> Log.i(bizName,lph.toString())
                MonitorLevel.WARN -> Log.w(bizName,lph.toString())
                MonitorLevel.ERROR -> Log.e(bizName,lph.toString())
                else -> {
                    Log.i(bizName,lph.toString())
                }
            }
        }
    }

    override fun logDebugOnly(tag: String, log: String) {
        if (isAppDebug()) {
            Log.d(tag, log)
        }
    }

    override fun initMonitor() {
        // Delegates to the interface's default initMonitor.
        super.initMonitor()
    }
}
