/*
 * Carries out Lynx HTTP requests on the app's shared OkHttp client. request converts the Lynx
 * HttpRequest into an OkHttp Request and enqueues it. It then fills one HttpResponse that is
 * delivered exactly once through the callback on OkHttp's callback thread. Streaming requests are
 * accepted and do nothing.
 */
package com.netease.gl.service.rn.lynx.service

import com.lynx.jsbridge.network.HttpRequest
import com.lynx.jsbridge.network.HttpResponse
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.tasm.service.ILynxHttpService
import com.netease.gl.servicenet.GLClient
import com.netease.xcrash.Util
import java.io.IOException
import lynxservice.LynxHttpCallback
import lynxstreaming.LynxStreamingCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object GlLynxHttpService : ILynxHttpService {

    private const val TAG = "GlLynxHttpService"

    private val client: OkHttpClient = GLClient.core()

    /**
     * Set on the response before the call is enqueued. onFailure leaves it in place, so a
     * transport error reaches Lynx with 499 plus the exception text.
     */
    private const val CODE_FAILED_INTERNALLY = 499

    override fun request(request: HttpRequest, callback: LynxHttpCallback) {
        // When request.c() equals the decoded name, ignoring case, no body is built. Otherwise the
        // bytes from request.a() become the body.
        val body = if (Util.d("").equals(request.c(), true)) {
            null
        } else {
            request.a().toRequestBody()
        }
        val requestBuilder: Request = Request.Builder()
            .url(request.d())
            .method(request.c(), body)
            .headers(request.b().asHashMap().mapValues {
                it.value.toString()
            }.toHeaders()).build()

        val response = HttpResponse()
        response.e(request.d())
        response.c(CODE_FAILED_INTERNALLY)
        client.newCall(requestBuilder)
            .enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    response.d(e.toString())
                    callback.onResponse(response)
                }

                override fun onResponse(call: Call, okResponse: Response) {
                    okResponse.use {
                        val responseHeaders = JavaOnlyMap()
                        // Collapses each multi-valued header into one entry per name by joining
                        // its values.
                        okResponse.headers.toMultimap().forEach { (key, values) ->
                            responseHeaders.put(key, values.joinToString(Util.d("")))
                        }
                        response.c(okResponse.code)
                        response.d(okResponse.message)
                        response.b(responseHeaders)
                        // A missing body is delivered as an empty array, and use closes the OkHttp
                        // response once the callback returns.
                        response.a(okResponse.body?.bytes() ?: ByteArray(0))
                        callback.onResponse(response)
                    }
                }

            })
    }

    override fun requestStreaming(
        request: HttpRequest,
        callback: LynxHttpCallback,
        streamingCallback: LynxStreamingCallback
    ) {

    }
}
