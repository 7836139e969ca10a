/*
 * Inflates one layout over and over on a single background thread, so views are ready before a
 * caller asks for them. startProduce sets the start flag and submits this Runnable; run then calls
 * createView in a loop, and each new view is put into a queue that holds two views. poll takes a
 * ready view without waiting. stopProduct clears the flag, interrupts the worker and shuts down
 * the executor. The volatile start flag is the state shared between the caller threads and the
 * worker.
 */
package com.netease.gl.service.base.util

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue

class AsyncViewProducer(private val container: View, private val layoutRes: Int) : Runnable {
    private var future: Future<*>? = null

    @Volatile
    private var start = false
    /**
     * put blocks once two views are waiting, so after two inflations with no poll, the third waits
     * until poll frees a slot.
     */
    private val blockingQueue = LinkedBlockingQueue<View>(2)

    private val executorService: ExecutorService
        private get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91825, arrayOf<Class<*>>(), ExecutorService::class.java)
            if (result.isSupported) {
                return result.result as ExecutorService
            }
            return executorServiceLazy.value
        }

    /**
     * The executor is built on first access and reused for every later submit.
     */
    private val executorServiceLazy: Lazy<ExecutorService> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 91832, arrayOf<Class<*>>(), ExecutorService::class.java)
        if (result.isSupported) {
            result.result as ExecutorService
        } else Executors.newSingleThreadExecutor()
    }
    private val layoutInflater: LayoutInflater
        private get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91826, arrayOf<Class<*>>(), LayoutInflater::class.java)
            if (result.isSupported) {
                return result.result as LayoutInflater
            }
            return layoutInflaterLazy.value
        }

    /**
     * The inflater uses the container's context and is built on first use.
     */
    private val layoutInflaterLazy: Lazy<LayoutInflater> = lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 91833, arrayOf<Class<*>>(AsyncViewProducer::class.java), LayoutInflater::class.java)
        if (result.isSupported) {
            result.result as LayoutInflater
        } else LayoutInflater.from(container.getContext())
    }

    private fun createView() {
        val TAG: String = Util.d("")
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91829, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            // The container is passed as the parent only for layout params. attachToRoot is false,
            // so the view is never added to it. If the container is not a ViewGroup, the parent is
            // null.
            layoutInflater.inflate(layoutRes, container as? ViewGroup, false).apply {
                blockingQueue.put(this)
                Log.d(TAG, Util.d(""))
            }
        } catch (e: Exception) {
            Log.d(TAG, Util.d("") + e.message)
            e.printStackTrace()
            // An inflation error stops production. So does the InterruptedException that put
            // throws when the task is cancelled.
            stopProduct()
        }
    }

    fun poll(): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91831, arrayOf<Class<*>>(), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        // Returns null at once when no view is ready.
        val take = blockingQueue.poll()
        val message = Util.d("")
        Log.d(Util.d(""), "$message$take")
        return take
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91830, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val TAG: String = Util.d("")
        Log.d(TAG, Util.d(""))
        // The flag is read before each inflation, so the loop ends after the current view once
        // stopProduct clears it.
        while (start) {
            createView()
        }
        Log.d(TAG, Util.d(""))
    }

    fun startProduce() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91827, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        start = true
        // Interrupts any earlier task before this one is submitted.
        future?.cancel(true)
        future = executorService.submit(this)
        Log.d(Util.d(""), Util.d(""))
    }

    fun stopProduct() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91828, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        start = false
        Log.d(Util.d(""), Util.d(""))
        // cancel(true) interrupts a worker blocked in put. shutdown then lets the thread end once
        // the task returns.
        future?.cancel(true)
        executorService.shutdown()
    }

    companion object {
        const val TAG: String = ""

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
