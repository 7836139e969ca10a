package com.netease.gl.compfeed.aiassistant.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The red dot of the assistant's entry: shown while the entry is visible and the assistant has
 * unread replies. Logging in again starts the count afresh; the entry hides on logout.
 */
object AiAssistantEntryRedDotManager {

    private val redDot = MutableLiveData(false)
    @Volatile
    private var started = false
    @Volatile
    private var entryVisible = false
    @Volatile
    private var foreground = true
    @Volatile
    private var unreadCount = 0

    fun start() {
        if (started) return
        started = true
        entryVisible = true
        refresh()
    }

    fun onLogin(enabled: Boolean) {
        unreadCount = 0
        entryVisible = enabled
        refresh()
    }

    fun setEntryVisible(visible: Boolean) {
        entryVisible = visible
        refresh()
    }

    fun setForeground(isForeground: Boolean) {
        foreground = isForeground
        refresh()
    }

    fun hasRedDot(): Boolean = entryVisible && unreadCount > 0

    fun getUnreadCount(): Int = if (entryVisible) unreadCount else 0

    fun getRedDotLiveData(): LiveData<Boolean> = redDot

    private fun refresh() {
        // Changes made in the background are shown when the app comes back.
        if (foreground) redDot.postValue(hasRedDot())
    }
}
