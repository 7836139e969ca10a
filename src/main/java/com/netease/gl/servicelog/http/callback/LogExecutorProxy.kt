/*
 * Declares hooks that run a Runnable on the main thread when needed, or hand it to separate io,
 * consume and produce pools.
 */
package com.netease.gl.servicelog.http.callback

interface LogExecutorProxy {
    /**
     * 线程切换到主线程去执行
     */
    fun mainThreadIfNeed(runnable: Runnable?)

    /**
     * io线程池
     */
    fun io(runnable: Runnable?)

    /**
     * 消费线程池
     */
    fun consumeIo(runnable: Runnable?)

    /**
     * 生产线程池
     */
    fun productIo(runnable: Runnable?)
}
