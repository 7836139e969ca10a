/*
 * Transport supplied by the host app: post sends content, JSON by default; readFile reads text.
 */
package com.netease.cloudmusic.android.corona

import java.io.IOException

interface NetworkClient {
    @Throws(IOException::class)
    fun post(url: String, content: String, contentType: String = "application/json"): String?

    fun readFile(path: String): String?
}
