/*
 * Session callback that leaves the notification builder untouched and returns false for any count.
 */
package com.netease.gl.badger.callback

import android.app.Notification
import android.content.Context

internal class EmptyBadgeSessionCallback : BadgeSessionCallback {
    override fun onNotificationBuilder(appContext: Context, builder: Notification.Builder, count: Int): Boolean {
        return false
    }
}
