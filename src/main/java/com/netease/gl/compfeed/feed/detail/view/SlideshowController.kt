/*
 * Drives automatic advance with a main-thread Handler: each run of slideRunnable calls onSlideNext
 * and then reposts itself after intervalMs, so the loop continues until stop removes the pending
 * post. start clears any pending post and schedules the first advance after one full interval.
 * stopByUser stops the loop and sets a flag, and tryResume restarts only while that flag is false;
 * only start clears it. release does the same as stop.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.os.Handler
import android.os.Looper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 浏览模式自动播放控制器
 *
 * 默认3s自动播放下一张，用户操作停止后，可尝试恢复自动播放；
 */
class SlideshowController(private val intervalMs: Long = 3000L, private val callback: OnSlideNextCallback) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 是否用户操作停止的
     */
    private var stopByUser = false
    /**
     * Bound to the main looper, so onSlideNext always runs on the UI thread, whichever thread
     * calls start.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val slideRunnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39361, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            callback.onSlideNext()
            // Reposting after the callback keeps the loop going. A stop called from inside
            // onSlideNext therefore does not end it, because this repost follows.
            scheduleNext()
        }
    }

    private fun scheduleNext() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39359, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        handler.postDelayed(slideRunnable, intervalMs)
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39358, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        stop()
    }

    /**
     * 开始自动滑动
     */
    fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39354, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Calling stop first means repeated start calls leave a single pending post. The first
        // advance comes intervalMs later, not immediately.
        stop()
        scheduleNext()
        // Clearing the flag here lets later tryResume calls restart after a user stop.
        stopByUser = false
    }

    /**
     * 停止自动滑动
     */
    fun stop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39355, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Removes only pending posts of slideRunnable; other messages on the main Handler are
        // untouched.
        handler.removeCallbacks(slideRunnable)
    }

    /**
     * 用户停止滑动
     */
    fun stopByUser() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39356, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        stop()
        stopByUser = true
    }

    /**
     * 尝试恢复
     */
    fun tryResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39357, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Stays blocked after stopByUser until start is called directly.
        if (stopByUser) {
            return
        }
        start()
    }

    interface OnSlideNextCallback {
        fun onSlideNext()
    }
}
