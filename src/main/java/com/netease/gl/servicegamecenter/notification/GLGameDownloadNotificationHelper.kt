/*
 * Picks a download-notification helper implementation from an A/B test flag and deduplicates
 * status reports for each notification id. getInstance asks getVersion, which turns the isPushV1
 * flag into one of two version strings, then matches that string to the V1 or V2 helper.
 * checkAndReportNotificationStatus and clearNotificationStatus share lastReportedStatusMap. A
 * report fires only when a status differs from the last one recorded for that id, and clearing an
 * id lets its next status be reported again.
 */
package com.netease.gl.servicegamecenter.notification

import android.content.Context
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.log.GLGameDownloadNotificationLogger
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

object GLGameDownloadNotificationHelper {
    private const val TAG = "GLGameDownloadNotificationHelper"

    const val EXTRA_KEY_FROM_NOTIFICATION_VERSION = "extra_key_from_notification"
    const val EXTRA_IS_RESUME_DOWNLOAD = "is_resume_download"
    const val EXTRA_CURRENT_DOWNLOAD_APP_KEY = "current_download_app_key"

    // Last reported status per notification id, used to avoid duplicate reports
    private val lastReportedStatusMap = ConcurrentHashMap<Int, Int>()

    /**
     * The version is worked out again on every call, so a change in the A/B flag takes effect on
     * the next lookup; a version string that matches neither branch falls back to the V1 helper.
     */
    @JvmStatic
    fun getInstance(context: Context): IGLGameDownloadNotificationHelper {
        val version = getVersion()
        LogUtil.d(Util.d(""), Util.d("") + version)
        return when (version) {
            Util.d("") -> GLGameDownloadNotificationHelperV1.getInstance(context)
            Util.d("") -> GLGameDownloadNotificationHelperV2.getInstance(context)
            else -> GLGameDownloadNotificationHelperV1.getInstance(context)
        }
    }

    private fun getVersion(): String {
        val isPushV1 = Sdks.serviceConfigSdk.abtestHelper().isPushV1()
        return if (isPushV1) Util.d("") else Util.d("")
    }

    /**
     * Statuses 1, 1, 2 for notification id 5 produce two reports, on the first and the third call.
     * The map is written before the logger runs, so if the logger throws, the same status is still
     * treated as already reported.
     */
    internal fun checkAndReportNotificationStatus(
        gameInfoEntity: GameInfoEntity,
        notificationId: Int,
        currentStatus: Int,
        fromPushVersion: Int
    ) {
        val lastStatus = lastReportedStatusMap[notificationId]
        val separator = Util.d("")
        val logTag = Util.d("")
        if (lastStatus == null || lastStatus != currentStatus) {
            LogUtil.d(
                logTag,
                Util.d("") + notificationId + separator + lastStatus +
                        Util.d("") + currentStatus
            )
            lastReportedStatusMap[notificationId] = currentStatus
            GLGameDownloadNotificationLogger.exp_desktop_download_progress_notification(
                gameInfoEntity,
                fromPushVersion
            )
        } else {
            LogUtil.d(
                logTag,
                Util.d("") + notificationId + separator +
                        currentStatus + Util.d("")
            )
        }
    }

    /**
     * After removal, the next status for this id is reported even if it equals the one reported
     * before.
     */
    internal fun clearNotificationStatus(notificationId: Int) {
        lastReportedStatusMap.remove(notificationId)
        LogUtil.d(
            Util.d(""),
            Util.d("") + notificationId
        )
    }
}
