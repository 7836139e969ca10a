/*
 * Base class for startup tasks. Subclasses put their work in desc(), and run executes it and logs
 * the task name, a thread label and the elapsed milliseconds under tag. With async true, the work
 * is wrapped in a Callable, turned into an Observable, composed with
 * Rx2Schedulers.observableIoToMain() and subscribed. Otherwise it runs inline on the caller's
 * thread.
 */
package com.netease.gl.global.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * 主要是计算任务的耗时统计
 */
abstract class Task(private val name: String) {
    private val tag = Util.d("")

    fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this,
                changeQuickRedirect, false, 77129, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The no-argument form always takes the synchronous path.
        run(false)
    }

    /**
     * @param async 是否异步
     */
    fun run(async: Boolean) {
        // PatchProxy receives the flag boxed as a byte, 1 for async and 0 for sync.
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (async) 1 else 0).toByte()), this, changeQuickRedirect, false, 77127,
                arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The clock starts before anything is scheduled, so the async log also counts any wait
        // before the callable begins.
        val startTime = System.currentTimeMillis()
        // The label only marks in the log line which of the two paths ran.
        val threadDes =
            if (async) Util.d("") else Util.d("")
        if (async) {
            // 异步执行 desc() 并记录耗时
            Rx2Creator.createObservable(object : Callable<Boolean?> {
                override fun call(): Boolean? {
                    // The log below is written only after desc() returns normally inside the
                    // callable.
                    desc()
                    LogUtil.d(
                        tag, name + "[" + threadDes +
                                Util.d("") + ((System.currentTimeMillis()) - startTime) +
                                Util.d("")
                    )
                    return true
                }
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe()
        } else {
            // The caller blocks until desc() returns. If desc() throws, the exception propagates
            // and no timing line is logged.
            desc()
            LogUtil.d(
                tag, name + "[" + threadDes +
                        Util.d("") + (System.currentTimeMillis() - startTime) +
                        Util.d("")
            )
        }
    }

    /**
     * 服务需要启动的具体任务
     */
    abstract fun desc()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val syncTask = ""
        private const val asyncDesc = ""
    }
}
