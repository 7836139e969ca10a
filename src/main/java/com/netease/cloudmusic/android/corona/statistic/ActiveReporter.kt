/*
 * Sends a one-off active-client record. report launches a coroutine in GlobalScope that, under a
 * lock on the reporter, stores the given AppInfo and posts a JSON payload. That payload is built
 * from the AppInfo plus device values from CoronaDebug. A failed post is caught and only printed,
 * so callers never learn the result.
 */
package com.netease.cloudmusic.android.corona.statistic

import com.netease.cloudmusic.android.corona.NetworkClient
import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.util.CoronaDebug
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ActiveReporter {

    private var appInfo: AppInfo? = null

    private fun buildPayload(appInfo: AppInfo): String {
        return JSONObject().apply {
            put("deviceId", appInfo.deviceId)
            put("userId", appInfo.userId)
            put("appver", appInfo.appVersion)
            put("os", "android")
            put("osver", CoronaDebug.osVersion())
            // Seconds since the epoch, sent as a string: 12345 ms becomes "12".
            put("logtime", (System.currentTimeMillis() / 1000).toString())
            put("action", "activeclient")
            put("props", JSONObject().apply {
                // Joins the version and the build, so "1.2" and "7" give "1.2.7".
                put("appVersion", appInfo.appVersion + "." + appInfo.builderVer)
                put("buildver", appInfo.builderVer)
                put("appname", appInfo.appName)
                put("_model", CoronaDebug.model())
                put("_osName", "android")
                put("_brand", CoronaDebug.brand())
                put("mspm", "NativeApplication")
                put("_appChannel", appInfo.channel)
                // CoronaDebug.isDebug is checked each time a payload is built.
                put("env", if (CoronaDebug.isDebug()) "debug" else "prod")
            })
        }.toString()
    }

    private fun upload(appInfo: AppInfo, networkClient: NetworkClient) {
        kotlin.runCatching {
            networkClient.post("https://collector.example/g/corona-log-receiver/api/activeclient/upload", buildPayload(appInfo))
        }.onFailure {
            it.printStackTrace()
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun report(info: AppInfo, networkClient: NetworkClient) {
        GlobalScope.launch {
            // The lock makes concurrent reports store appInfo and upload one at a time, though the
            // order between launches is not fixed.
            synchronized(this@ActiveReporter) {
                this@ActiveReporter.appInfo = info
                upload(info, networkClient)
            }
        }
    }
}
