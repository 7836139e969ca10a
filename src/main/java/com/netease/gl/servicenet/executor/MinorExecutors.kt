package com.netease.gl.servicenet.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object MinorExecutors {
    @JvmField
    val computation: ThreadPoolExecutor
    @JvmField
    val io: ThreadPoolExecutor
    init {
        val cpuCount = Math.max(2, Runtime.getRuntime().availableProcessors())
        // RxJava's single scheduler runs on this pool (GLApplication) and does the delays of every Schedulers.from
        // scheduler, its own included: it has to schedule them itself. Two threads, as the unbounded queue kept it.
        computation = ScheduledThreadPoolExecutor(2)
        io = ThreadPoolExecutor(2, cpuCount, 10L, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>())
    }

    @JvmStatic
    fun getComputation(): ThreadPoolExecutor = computation

    @JvmStatic
    fun getIo(): ThreadPoolExecutor = io
}
