/*
 * Holds the two fields Gson reads for the test action; content is the toast text that
 * ClientNotificationActionHelper shows in test builds.
 */
package com.netease.gl.servicepush.notification

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class NotificationTestAction(
    @SerializedName("action")
    val action: String?,
    @SerializedName("content")
    val content: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
