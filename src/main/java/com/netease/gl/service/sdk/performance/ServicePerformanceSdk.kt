package com.netease.gl.service.sdk.performance

/**
 * 性能追踪服务：页面渲染、启动耗时、沙盒启动、App 与页面状态
 */
interface ServicePerformanceSdk {

    fun getPageRenderTracker(): IPageRenderTracker

    fun getBaselineProfileTracker(): IBaselineProfileTracker

    fun getSandBoxTracker(): ISandBoxTracker

    fun getAppStateTracker(): IAppStateTracker

    fun getActivityStateTracker(): IActivityStateTracker

    fun sendLogIfNeed()
}
