package com.netease.gl.service.sdk.performance

/**
 * 应用级状态跟踪接口
 * 负责监听 APP 启动、前后台切换、崩溃等关键事件
 */
interface IAppStateTracker {

    /**
     * APP 前后台回调
     */
    fun onAppForeground()

    fun onBackground(e: Throwable? = null)

    fun onAppCreate(time: Long)

    fun onAppCreateComplete(fromResume: Boolean)

}
