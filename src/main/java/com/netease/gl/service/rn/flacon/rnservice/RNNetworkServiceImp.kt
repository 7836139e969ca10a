/*
 * Implements the React Native network service by building an OkHttp Response in memory for any
 * call to requestSync, ignoring url, headers, params and body. The response has status 200 and
 * HTTP/1.0, and its request URL, message and body text all come from values returned by d.
 */
package com.netease.gl.service.rn.flacon.rnservice

import com.netease.cloudmusic.reactnative.service.RNNetworkService
import com.netease.xcrash.Util.d
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

class RNNetworkServiceImp : RNNetworkService {
    // Answers every request with a fixed local response; no network call is made.
    override fun requestSync(
        url: String,
        headers: MutableMap<String, String>?,
        params: MutableMap<String, String>?,
        body: String
    ): Response? {
        return Response.Builder()
            .code(200)
            .request(Request.Builder()
                .url(d(""))
                .build())
            .protocol(Protocol.HTTP_1_0)
            .message(d(""))
            .body(object : ResponseBody() {
                // Computed once per body object, so contentLength and source work from the same
                // text.
                private val responseStr = d("")
                override fun contentLength(): Long {
                    return responseStr.length.toLong()
                }

                override fun contentType(): MediaType? {
                    // toMediaTypeOrNull yields null when the string is not a valid media type, so
                    // callers may see no content type.
                    return d("").toMediaTypeOrNull()
                }

                // Each call builds a fresh Buffer, so the text can be read again through a new
                // source.
                override fun source(): BufferedSource {
                    // The fixed response text.
                    return Buffer().writeUtf8(responseStr)
                }
            })
            .build()
    }
}
