/*
 * Tells whether a remote image url is gone. It sends one blocking GET through a shared OkHttp
 * client with 5 s connect and read timeouts and checks for a 404 status.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.glbase.util.log.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

internal object AiImageUrlProbe {
    private const val TAG = "AiImageUrlProbe"

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /** Returns true only when the response status is 404; blank urls and failures give false. */
    fun probe(url: String): Boolean {
        if (url.isBlank()) return false

        val request = Request.Builder()
            .url(url)
            .get()
            .header("Range", "bytes=0-0")
            .build()

        return try {
            client.newCall(request).execute().use { response ->
                response.code == 404
            }
        } catch (e: IOException) {
            Logger.warn(TAG, "probe failed: $url, ${e.message}")
            false
        } catch (e: IllegalArgumentException) {
            Logger.warn(TAG, "probe invalid url: $url")
            false
        }
    }
}
