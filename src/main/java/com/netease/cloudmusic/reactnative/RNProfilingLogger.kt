/*
 * Sends React Native profiling events to the statistics service as debug-only JSON logs, behind a
 * remote config switch. log() reads the "rnBundle#enableProfilingLog" flag on every call, and when
 * it is true, logAnalysis() packs the vararg name/value pairs into a JSONObject with the event
 * type and TAG added. getLogMarkers() returns a fixed list of ReactMarkerConstants, and
 * mapMarkerName() turns a marker's name into a shorter event name. isHit draws a random sample
 * against a configured rate that is read on each access.
 */
package com.netease.cloudmusic.reactnative

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.ReactMarkerConstants
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import kotlin.random.Random

object RNProfilingLogger {
    private const val TAG = "RNProfiling"

     const val NATIVE_MODULE_SETUP_THRESHOLD = 50

    private val logMarkers: List<ReactMarkerConstants> = listOf(
        ReactMarkerConstants.CONTENT_APPEARED,
        ReactMarkerConstants.CREATE_REACT_CONTEXT_START,
        ReactMarkerConstants.NATIVE_MODULE_INITIALIZE_START,
        ReactMarkerConstants.NATIVE_MODULE_INITIALIZE_END,
        ReactMarkerConstants.RUN_JS_BUNDLE_START,
        ReactMarkerConstants.RUN_JS_BUNDLE_END
    )

    private val sampleRate: Double
        /**
         * 采样率（<=0就一次都不记录, >=1一定记录）
         */
        get() {
         // Read on every access, so a changed config value is seen on the next read. 0.001 is used
         // both as the config default and when no RNCustomConfigService is registered.
         val sampleRate: Double = RNServiceCenter.get(RNCustomConfigService::class.java)
                ?.getCustomConfigByAlias(0.001,"rnBundle#sampleRate") ?: 0.001
            return sampleRate
        }

    private val isHit: Boolean
        get() {
            val rate = sampleRate
            // Random.nextDouble() returns a value in [0, 1). With the default 0.001, about one
            // access in a thousand returns true, and a rate of 0.5 hits about half the time.
            return when {
                rate <= 0 -> false
                rate >= 1 -> true  // 100%命中
                else -> Random.nextDouble() <= rate  // 0-1概率抽样
            }
        }

    /**
     * args must alternate a String name and its value. For example, log("x", "cost", 12) produces
     * the keys cost=12, type=x and mspm=RNProfiling.
     */
    private fun logAnalysis(type: String, vararg args: Any) {
        val jo = JSONObject()
        try {
            var index = 0
            while (index < args.size) {
                val name = args[index] as String
                val `val` = args[index + 1]
                jo.put(name, `val`)
                index += 2
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Written after the pairs, so a pair named "type" or "mspm" is overwritten by these
        // values.
        jo.put("type", type)
        jo.put("mspm", TAG)
        // Nothing is logged if no RNStatisticService is registered.
        RNServiceCenter.get(RNStatisticService::class.java)?.logDebugOnly(TAG, jo.toString())
    }

    fun getLogMarkers(): List<ReactMarkerConstants> {
        return logMarkers
    }

    fun log(type: String, vararg args: Any) {
        // Checked on every call. A missing service or config value falls back to false, so
        // profiling logs stay off unless they are switched on remotely.
        val enabled: Boolean = RNServiceCenter.get(RNCustomConfigService::class.java)?.
        getCustomConfigByAlias(false, "rnBundle#enableProfilingLog") ?: false
        if (enabled == true) {
            logAnalysis(type, *args)
        }
    }

    /**
     * Takes the marker's name as a string: "RUN_JS_BUNDLE_END" gives "ScriptExecutionStop", and
     * any name not listed gives an empty string. It also maps the two NATIVE_MODULE_SETUP names,
     * which logMarkers does not contain.
     */
    fun mapMarkerName(name: String): String {
        return when (name) {
            "CONTENT_APPEARED" -> "RootViewTTIStop"
            "CREATE_REACT_CONTEXT_START" -> "RootViewTTIStart"
            "NATIVE_MODULE_SETUP_START" -> "NativeModuleSetupStart"
            "NATIVE_MODULE_SETUP_END" -> "NativeModuleSetupStop"
            "NATIVE_MODULE_INITIALIZE_START" -> "NativeModuleInitStart"
            "NATIVE_MODULE_INITIALIZE_END" -> "NativeModuleInitStop"
            "RUN_JS_BUNDLE_START" -> "ScriptExecutionStart"
            "RUN_JS_BUNDLE_END" -> "ScriptExecutionStop"
            else -> ""
        }
    }
}
