package com.netease.gl.common.ui.widget

/**
 * A notification bar of the chat screen that the events container can stack: when several show,
 * the first tells how many more there are, and a tap on that count opens the rest.
 */
interface INotificationCountDisplay {

    fun shouldShow(): Boolean

    fun showNotificationCount(count: Int)

    fun hideNotificationCount()

    fun setNotificationCountClickListener(onClick: () -> Unit)
}
