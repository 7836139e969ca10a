package com.netease.gl.badger.impl

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.util.Log
import com.netease.gl.badger.Badge

/**
 * Badge extension for Xiaomi devices: MIUI's launcher shows the count that the app's notification
 * carries in its extra part.
 */
internal class XiaomiBadge : Badge("xiaomi") {

    override fun executeBadge(context: Context, count: Int, componentName: ComponentName?) {
        // The count goes with the notification (setNotificationNum).
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    fun setNotificationNum(notification: Notification, num: Int) {
        try {
            val extra = notification.javaClass.getDeclaredField("extraNotification").get(notification) ?: return
            extra.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType).invoke(extra, num)
        } catch (e: Exception) {
            debug("setNotificationNum: " + Log.getStackTraceString(e))
        }
    }
}
