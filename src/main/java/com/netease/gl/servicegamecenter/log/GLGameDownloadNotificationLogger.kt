/*
 * Describes a game's desktop download notification in two ways: as a tracked event and as a JSON
 * string. Both functions read the same task record and download info from GameInfoEntity, plus the
 * push version. When either of those is null, the event function sends nothing and buildNotiExt
 * returns an empty string. The two outputs hold the same seven fields in the same order, but the
 * event turns status and version into text.
 */
package com.netease.gl.servicegamecenter.log

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.game.GameDownloadInfo
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object GLGameDownloadNotificationLogger {
    fun exp_desktop_download_progress_notification(gameInfo: GameInfoEntity, fromPushVersion: Int) {
        val task: GameDownloadTaskRecordEntity? = gameInfo.downloadTaskRecordEntity
        val downloadInfo: GameDownloadInfo? = gameInfo.downloadInfo
        // The nullable properties are copied into locals first, so the null check smart-casts them
        // for the rest of the block.
        if (task != null && downloadInfo != null) {
            val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
            // Status is stored as text here, while buildNotiExt adds the value itself.
            builder.put(Util.d(""), downloadInfo.status.toString())
            builder.put(Util.d(""), task.taskTypeNotBlank)
            builder.put(Util.d(""), task.clkDownloadId)
            builder.put(Util.d(""), task.squareId)
            // This field is a fixed Util.d value, not taken from the task.
            builder.put(Util.d(""), Util.d(""))
            builder.put(Util.d(""), task.startDownloadMode)
            // A map builder value is a string, so the Int version is converted.
            builder.put(Util.d(""), fromPushVersion.toString())
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        }
    }

    /**
     * Returns JSON text that mirrors the fields of exp_desktop_download_progress_notification.
     */
    fun buildNotiExt(gameInfo: GameInfoEntity, fromPushVersion: Int): String {
        val task: GameDownloadTaskRecordEntity? = gameInfo.downloadTaskRecordEntity
        val downloadInfo: GameDownloadInfo? = gameInfo.downloadInfo

        if (task != null && downloadInfo != null) {
            val obj: JsonObject? = JsonObject().apply {
                addProperty(Util.d(""), downloadInfo.status)
                addProperty(Util.d(""), task.taskTypeNotBlank)
                addProperty(Util.d(""), task.clkDownloadId)
                addProperty(Util.d(""), task.squareId)
                addProperty(Util.d(""), Util.d(""))
                addProperty(Util.d(""), task.startDownloadMode)
                // Added as an Int, so the version stays a JSON number rather than a string.
                addProperty(Util.d(""), fromPushVersion)
            }
            return JsonUtil.toJsonString(obj)
        }

        // Returns an empty string rather than null, so callers always get a String.
        return ""
    }

}
