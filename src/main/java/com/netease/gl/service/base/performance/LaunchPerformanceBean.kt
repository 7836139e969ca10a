package com.netease.gl.service.base.performance

data class LaunchPerformanceBean(
    var app_time: Long? = null, //使用时长**
    var cold_start_time_avg: Long = 0L, //冷启动平均时长**
    var crash_count: Int = 0, //总共crash次数**
    var crash_ext: AppUsageEntity.CrashExt? = null, //各crash次数**
    var hot_start_time_avg: Long = 0L, //热启动平均时长**
    var launch_times: Int = 0 //打开App数**
)
