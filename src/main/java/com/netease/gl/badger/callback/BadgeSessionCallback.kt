package com.netease.gl.badger.callback

import android.app.Notification
import android.content.Context

/**
 * Fills the notification that carries a session's count, for launchers that count notifications.
 */
interface BadgeSessionCallback {
    /**
     * @return true to post the notification that [builder] now describes, false to post none
     */
    fun onNotificationBuilder(appContext: Context, builder: Notification.Builder, count: Int): Boolean
}
