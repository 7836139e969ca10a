package com.netease.gl.session.base.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会话页返回按钮上显示的未读总数：有变化时通知登记的监听者
 */
object OnValueChange {

    interface UnreadChangeListener {
        fun onUnreadCountChanged(newValue: Int)
    }

    interface Listener {
        fun onValueChange(count: Int)
    }

    private val unreadListeners = CopyOnWriteArrayList<UnreadChangeListener>()

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: UnreadChangeListener?) {
        if (listener != null && !unreadListeners.contains(listener)) {
            unreadListeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: UnreadChangeListener?) {
        unreadListeners.remove(listener)
    }

    @JvmStatic
    fun register(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * 未读总数变成了 count
     */
    @JvmStatic
    fun notifyValueChange(count: Int) {
        unreadListeners.forEach { it.onUnreadCountChanged(count) }
        listeners.forEach { it.onValueChange(count) }
    }
}
