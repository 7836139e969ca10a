/*
 * Mirrors each HTTP exchange that has a request body to the remote debug session of
 * Sdks.serviceDebugSdk. processRequest sends URL, method, headers and body bytes. processResponse
 * runs the call, reads and replaces the response body, then sends the status, headers and body
 * reparsed as JSON. Both skip when no session is connected, NosUtil.containsHost matches the URL,
 * or the request has no body.
 */
package com.netease.gl.servicenet.http

import com.alibaba.fastjson.JSON
import com.netease.gl.libmediabase.util.NosUtil
import com.netease.gl.servicenet.Sdks
import com.netease.xcrash.Util
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import okio.buffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID

class RemoteInterceptor: Interceptor {
    /**
     * Keys are sorted case-insensitively, so the output order does not depend on HashMap order:
     * keys "b" and "A" put the "A" entry first. A null value is appended as the text null.
     */
    private fun buildHeaders(headers: Map<String, String?>): String {
        val keys: ArrayList<String> = ArrayList(headers.keys)
        Collections.sort(keys, String.CASE_INSENSITIVE_ORDER)
        val sb: StringBuilder = StringBuilder()
        for (key in keys) {
            var k = key
            // The prefix test is case-sensitive, and a match drops only the first character of the
            // key.
            if (key.startsWith(Util.d(""), false)) k = key.substring(1)
            sb.append(k).append(Util.d("")).append(headers[key]).append(Util.d(""))
        }

        return sb.toString()
    }

    /**
     * OkHttp lists each header name once and Headers.get returns the last value, so a repeated
     * header keeps only its last value here.
     */
    private fun headerMap(requestHeaders: Headers): MutableMap<String, String?> {
        val headers = HashMap<String, String?>()
        for (s in requestHeaders.names()) {
            headers[s] = requestHeaders[s]
        }
        return headers
    }

    /**
     * Always returns the request it was given, unchanged; any exception while checking or sending
     * is swallowed, so reporting cannot stop the call.
     */
    private fun processRequest(traceId: String, chain: Interceptor.Chain): Request{
        val request = chain.request()
        try {
            val sdks = Sdks
            if (!sdks.serviceDebugSdk.isConnectedRemote()) return request
            if (NosUtil.containsHost(request.url.toString())) return request
            val requestBody = request.body ?: return request

            val headers = headerMap(request.headers)
            headers[Util.d("")] = request.url.toString()
            headers[Util.d("")] = request.method
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            sdks.serviceDebugSdk.sendRequestRemote(traceId, buildHeaders(headers), buffer.readByteArray())
        }catch (e: Exception) {
        }
        return request
    }

    /**
     * chain.proceed runs before the try, so network failures reach the caller instead of the error
     * report.
     */
    private fun processResponse(traceId: String, chain: Interceptor.Chain, request: Request): Response {
        var response = chain.proceed(request)
        val sdks = Sdks
        if (!sdks.serviceDebugSdk.isConnectedRemote()) return response
        if (NosUtil.containsHost(request.url.toString())) return response
        request.body ?: return response
        try {
            val body = response.body
            val contentType = body?.contentType()
            val headerKey = Util.d("")
            val gzip = Util.d("")
            var source = if (body != null) body.source() else null
            var contentString = ""

            // The body is consumed here, so the response gets a fresh copy of it
            if (gzip.equals(response.header(headerKey), true) && source != null) {
                // The gzip body is inflated, and the encoding header is removed from the rebuilt
                // response because its new body is plain text.
                contentString = GzipSource(source).buffer().readUtf8() ?: ""
                val newBody = ResponseBody.create(contentType, contentString)
                val newResp = response.newBuilder()
                        .removeHeader(headerKey)
                        .body(newBody).build()
                response = newResp
            }else {
                contentString = body?.string() ?: ""
                val newBody = ResponseBody.create(contentType, contentString)
                val newResponse = response.newBuilder().body(newBody).build()
                response = newResponse
            }
            // Non-JSON text throws here; response already holds the rebuilt copy, so the caller
            // still gets a readable body while the catch branch reports the error.
            val contentObject = JSON.parse(contentString)
            val text = contentObject?.toString() ?: ""
            val decompress = gzip.equals(response.header(headerKey), true)
            val headers = headerMap(response.headers)
            headers[Util.d("")] = response.code.toString()
            sdks.serviceDebugSdk.sendResponseRemote(traceId, buildHeaders(headers), text.toByteArray(), decompress)
        }catch (e: Exception) {
            // The error report has one fixed entry and the exception message as its body, or empty
            // bytes when the message is null.
            val headers = HashMap<String, String>()
            headers[Util.d("")] = Util.d("")
            sdks.serviceDebugSdk.sendResponseRemote(traceId, buildHeaders(headers), e.localizedMessage?.toByteArray() ?: "".toByteArray(), false)
        }

        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The same id tags both reports of this call so they can be paired.
        val traceId: String = UUID.randomUUID().toString()
        val request = processRequest(traceId, chain)
        return processResponse(traceId, chain, request)
    }
}
