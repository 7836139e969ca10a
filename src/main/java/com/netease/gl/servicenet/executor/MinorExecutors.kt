package com.netease.gl.servicenet.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object MinorExecutors {
    @JvmField
    val computation: ThreadPoolExecutor
    @JvmField
    val io: ThreadPoolExecutor
    init {
        val cpuCount = Math.max(2, Runtime.getRuntime().availableProcessors())
        computation = ThreadPoolExecutor(2, cpuCount, 10L, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>())
        io = ThreadPoolExecutor(2, cpuCount, 10L, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>())
    }

    @JvmStatic
    fun getComputation(): ThreadPoolExecutor = computation

    @JvmStatic
    fun getIo(): ThreadPoolExecutor = io
}
