/*
 * Holds aggregated launch metrics and flattens them into a string map for IEventTracker. Each
 * numeric field becomes its decimal text, and crash_ext is nested as a JSON string.
 */
package com.netease.gl.service.base.performance

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

data class LaunchPerformanceBean(
    var app_time: Long? = null, //使用时长**
    var cold_start_time_avg: Long = 0L, //冷启动平均时长**
    var crash_count: Int = 0, //总共crash次数**
    var crash_ext: AppUsageEntity.CrashExt? = null, //各crash次数**
    var hot_start_time_avg: Long = 0L, //热启动平均时长**
    var launch_times: Int = 0 //打开App数**
)

fun LaunchPerformanceBean.toMap(): Map<String, String> {
    return IEventTracker.MapBuilder().apply {
        // A null app_time becomes the text "null" here, because toString on a nullable Long does
        // not throw.
        put(Util.d(""), app_time.toString())
        put(Util.d(""), cold_start_time_avg.toString())
        put(Util.d(""), crash_count.toString())
        put(Util.d(""), hot_start_time_avg.toString())
        put(Util.d(""), launch_times.toString())
        put(Util.d(""), JsonUtil.toJsonString(crash_ext))
    }.build()
}
