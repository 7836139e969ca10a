package com.netease.cloudmusic.module.reactnative.debug

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the latest result of the check and hands each new one to every observer; an observer
 * added later gets the latest result at once.
 */
open class DefaultBundleDebugInfoUpdater : IRNDebugInfoUpdater {
    private val observers = CopyOnWriteArrayList<IRNDebugInfoObserver>()

    @Volatile
    private var info: RNDebugInfo? = null

    override fun addObserver(observer: IRNDebugInfoObserver) {
        observers.add(observer)
        info?.let { observer.onInfoUpdate(it) }
    }

    fun updateDebugInfo(code: DebugInfoCode, message: String) {
        val newInfo = RNDebugInfo(message, code)
        info = newInfo
        observers.forEach { it.onInfoUpdate(newInfo) }
    }
}
