/*
 * Holds app launch metrics (launch count, cold and hot start averages, crash count and crash
 * details) and converts them into a string map for an event tracker or into a readable string.
 * Both conversions first ask Robust's PatchProxy whether a loaded patch handles the call, and only
 * run their own body when it does not.
 */
package com.netease.gl.service.sdk.performance.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * All fields are mutable and have defaults; app_time alone defaults to null, and a null app_time
 * appears as the text null in both toMap and toString.
 */
data class LaunchPerformanceBean(
    var app_time: Long? = null,
    var cold_start_time_avg: Long = 0,
    var crash_count: Int = 0,
    var crash_ext: AppUsageEntity.CrashExt? = null,
    var hot_start_time_avg: Long = 0,
    var launch_times: Int = 0,
) {

    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, String> {
        // If a patch takes this call, its returned object is cast unchecked to the map type and
        // the builder below never runs.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 95226, arrayOf<Class<*>>(), Map::class.java)
        return if (result.isSupported) {
            result.result as Map<String, String>
        } else {
            IEventTracker.MapBuilder().apply {
             put(Util.d(""), app_time.toString())
             put(Util.d(""), cold_start_time_avg.toString())
             put(Util.d(""), crash_count.toString())
             put(Util.d(""), hot_start_time_avg.toString())
             put(Util.d(""), launch_times.toString())
                // Unlike the numeric fields, crash_ext is written as JSON text instead of through
                // toString.
                put(Util.d(""),JsonUtil.toJsonString(crash_ext))
         }.build()
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 95229, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            with(StringBuilder()) {
                append(Util.d(""))
                append(app_time)
                append(Util.d(""))
                append(cold_start_time_avg)
                append(Util.d(""))
                append(crash_count)
                append(Util.d(""))
                // Here crash_ext goes in through its own toString, not through JSON serialisation
                // as in toMap.
                append(crash_ext)
                append(Util.d(""))
                append(hot_start_time_avg)
                append(Util.d(""))
                append(launch_times)
                append("")
                toString()
            }
        }
    }

    companion object {
        /**
         * Robust sets this when a patch is loaded; while it is null, the original method bodies
         * run.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
