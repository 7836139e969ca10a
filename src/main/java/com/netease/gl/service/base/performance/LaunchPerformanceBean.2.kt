package com.netease.gl.service.base.performance

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

fun LaunchPerformanceBean.toMap(): Map<String, String> {
    return IEventTracker.MapBuilder().apply {
        put(Util.d(""), app_time.toString())
        put(Util.d(""), cold_start_time_avg.toString())
        put(Util.d(""), crash_count.toString())
        put(Util.d(""), hot_start_time_avg.toString())
        put(Util.d(""), launch_times.toString())
        put(Util.d(""), JsonUtil.toJsonString(crash_ext))
    }.build()
}
