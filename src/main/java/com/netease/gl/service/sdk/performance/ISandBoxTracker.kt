package com.netease.gl.service.sdk.performance

/** 沙盒启动耗时 */
interface ISandBoxTracker {

    fun startSandBox(name: String?)

    fun startSandBoxEnd()
}
