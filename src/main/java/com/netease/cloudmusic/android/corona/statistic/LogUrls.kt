/*
 * Holds the endpoint that real-time error logs are posted to.
 */
package com.netease.cloudmusic.android.corona.statistic

internal object LogUrls {
    /**
     * real time upload
     */
    const val UPLOAD_URL: String = "https://collector.example/g/corona-log-receiver/api/errorlog/upload"
}
