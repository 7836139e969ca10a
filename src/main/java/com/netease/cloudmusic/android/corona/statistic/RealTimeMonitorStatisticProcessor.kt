/*
 * Wraps the caller's props in a flat JSON record and posts it to the real-time upload URL on the
 * IO dispatcher. The outcome is reported through the callback, and otherAppendLogInfo is ignored.
 */
package com.netease.cloudmusic.android.corona.statistic

import com.netease.cloudmusic.android.corona.NetworkClient
import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.util.CoronaDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class RealTimeMonitorStatisticProcessor constructor(private val networkClient: NetworkClient) : StatisticProcessor {

    override fun buildLog(
        action: String,
        json: JSONObject,
        appInfo: AppInfo,
        otherAppendLogInfo: Map<*, *>
    ) = JSONObject().apply {
        // A blank device id is left out instead of being sent.
        if (appInfo.deviceId.isNotBlank()) {
            put("deviceId", appInfo.deviceId)
        }
        put("userId", appInfo.userId)
        put("appVer", appInfo.appVersion)
        put("os", "android")
        put("osver", CoronaDebug.osVersion())
        // Seconds as a number, unlike ActiveReporter's string: 12345 ms gives 12.
        put("logtime", System.currentTimeMillis() / 1000)
        put("action", action)
        put("props", json)
    }.toString()

    override fun uploadLog(action: String, logBody: String?, callback: UploadCallback) {
        // A null body fails at once on the caller's thread, without a network call.
        logBody ?: return callback.onFailure(action, logBody, "logBody null")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                CoronaDebug.i("Corona", "url ${LogUrls.UPLOAD_URL}, logBody $logBody")
                val response = networkClient.post(LogUrls.UPLOAD_URL, logBody)
                // Success needs a non-blank JSON reply whose code is 200. A reply that is not JSON
                // or has no code throws and is handled by the catch below.
                if (response.isNullOrBlank() || JSONObject(response).getInt("code") != 200) {
                    callback.onFailure(action, logBody, "message upload failed")
                } else {
                    callback.success(action, logBody)
                }
            } catch (e: Exception) {
                // An exception without a message reports an empty error string.
                callback.onFailure(action, logBody, e.message ?: "")
                e.printStackTrace()
            }
        }
    }
}
