/*
 * Carries out client actions that arrive as notifications. handleNotification parses the entity
 * body as JSON, unwraps one nested JSON string if present, and routes the result by its action
 * field to a private handler. The test action shows a toast, but only in test builds. The disk-log
 * action requests a log update for each type and time pair, then records a tracking event with the
 * raw JSON. Any exception during parsing or dispatch is caught and printed only in test builds.
 */
package com.netease.gl.servicepush.notification

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity
import com.netease.gl.servicepush.Sdks
import com.netease.xcrash.Util

object ClientNotificationActionHelper {
    const val ACTION_TEST = "TEST"
    const val ACTION_DISK_LOG_UPLOAD = "DISK_LOG_UPLOAD"
    const val EVENT = "client_notification_action"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun handleActionTest(jsonObject: JsonObject) {
        var patch = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 117795, arrayOf(JsonObject::class.java), Void.TYPE)
        if (patch.isSupported) {
            return;
        }
        // Outside test builds the test action is ignored entirely.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            JsonUtil.fromJson(jsonObject, NotificationTestAction::class.java)?.apply {
                // A null or empty content shows no toast.
                if (content?.isNotEmpty() == true) {
                    ToastUtil.showToast(AppProfile.getContext(), content)
                }
            }
        }
    }

    private fun handleActionUploadDiskLog(jsonObject: JsonObject) {
        var patch = PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 117796, arrayOf(JsonObject::class.java), Void.TYPE)
        if (patch.isSupported) {
            return;
        }
        JsonUtil.fromJson(jsonObject, NotificationUploadDiskLogAction::class.java)?.apply {
            // Both lists must be non-empty. For example, two types and three times make six
            // updateDiskLog calls, each with the current uid and with force set to 0 when it is
            // absent.
            if (type?.isNotEmpty() == true && time?.isNotEmpty() == true) {
                type.forEach { type ->
                    time.forEach { time ->
                        Sdks.serviceDebugSdk.updateDiskLog(
                            type,
                            time,
                            RepoHelper.getUid(),
                            force ?: 0
                        )
                    }
                }
            }
        }
        // Tracking sits outside the apply block, so it runs even when fromJson returns null or the
        // lists are empty.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            jsonObject.toString()
        )
    }

    fun handleNotification(notification: GLNotificationEntity?) {
        var patch = PatchProxy.proxy(arrayOf<Any?>(notification), this, changeQuickRedirect, false, 117794, arrayOf(GLNotificationEntity::class.java), Void.TYPE)
        if (patch.isSupported) {
            return;
        }
        try {
            if (notification != null) {
                // the action may be wrapped as a JSON string inside the body
                val jsonObject = JsonParser().parse(notification.body).asJsonObject.let {
                    // When the outer object has the wrapping key, that key's string value is
                    // parsed again and replaces the outer object; only one level is unwrapped.
                    if (it.has(Util.d(""))) {
                        return@let JsonParser().parse(it[Util.d("")].asString).asJsonObject
                    } else {
                        return@let it
                    }
                }
                // A missing or non-string action field throws here and lands in the catch. An
                // action that matches neither branch does nothing.
                when (jsonObject[Util.d("")].asString ?: "") {
                    Util.d("") -> handleActionTest(jsonObject)
                    Util.d("") -> handleActionUploadDiskLog(jsonObject)
                }
            }
        } catch (e: Exception) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                e.printStackTrace()
            }
        }
    }
}
