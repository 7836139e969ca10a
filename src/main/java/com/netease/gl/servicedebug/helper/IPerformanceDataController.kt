package com.netease.gl.servicedebug.helper


interface IPerformanceDataController {
    fun start()

    fun destroy()
}
