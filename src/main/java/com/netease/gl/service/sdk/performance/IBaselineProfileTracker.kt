package com.netease.gl.service.sdk.performance

/** 启动耗时与 Baseline Profile 编译状态的上报 */
interface IBaselineProfileTracker {

    fun logCompilation()

    fun logAppTime()

    fun recordAppProcessStartTime(elapsedRealtime: Long)

    fun recordApplicationCreateEnd()

    fun recordWelcomeActivityCreateEnd()

    fun recordHomeFragmentFullyDisplayed()
}
