/*
 * Opens server-sent event streams as form POSTs over one lazily built OkHttp client with no read
 * timeout, so a stream stays open while the server is silent. connect needs a logged-in state, an
 * auth set earlier through setGlAuth, a spec and a listener; when any is missing it logs and
 * returns null. The spec signs the request with the auth's authed part and supplies the URL and
 * headers.
 */
package com.netease.gl.compfeed.search.helper

import android.util.Log
import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.proto.SseRequestSpec
import com.netease.gl.servicenet.sse.listener.SimpleEventSourceListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.FormBody
import com.netease.gl.compfeed.net.proto.ISseManager
import java.util.concurrent.TimeUnit

internal object SseManager : ISseManager {

    /**
     * Stays null until setGlAuth is called, and connect returns null until then.
     */
    private var glAuth: GLAuth? = null

    private val httpClient by lazy { createHttpClient() }

    private val eventSourceFactory by lazy { createEventSourceFactory() }

    override fun connect(
        proto: SseRequestSpec?,
        params: Map<String, String>?,
        simpleEventSourceListener: SimpleEventSourceListener?
    ): EventSource? {
        if (!RepoHelper.isLogined()) {
            Log.d(TAG, "connect失败，未登录")
            return null
        }

        val auth = glAuth
        if (auth == null) {
            Log.d(TAG, "connect失败，未登录")
            return null
        }

        if (proto == null) {
            Log.d(TAG, "connect失败，Url不允许为空")
            return null
        }

        // Signing comes before the URL check because url and headers are both derived from the
        // signed request.
        val signedRequest = proto.signRequest(auth.authed as GLAuth.Authed)
        val url = proto.url(signedRequest)
        val headers = proto.headers(signedRequest)

        if (url.isNullOrEmpty()) {
            Log.d(TAG, "connect失败，Url不允许为空")
            return null
        }

        if (simpleEventSourceListener == null) {
            Log.d(TAG, "connect失败，SimpleEventSourceListener不允许为空")
            return null
        }

        // A null or empty params map still yields an empty form body, so the request is a POST
        // either way.
        val formBodyBuilder = FormBody.Builder()

        params?.let {
            if (it.isNotEmpty()) {
                it.forEach { (key, value) ->
                    formBodyBuilder.add(key, value)
                }
            }
        }

        val requestBody = formBodyBuilder.build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .headers(headers.build())
            .build()

        // The listener's eventListener receives stream events; the returned source is the caller's
        // handle for cancelling the stream.
        return eventSourceFactory.newEventSource(request, simpleEventSourceListener.eventListener)
    }

    private fun createEventSourceFactory(): EventSource.Factory {
        return EventSources.createFactory(httpClient)
    }

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(0L, TimeUnit.MILLISECONDS)
            .build()
    }

    fun setGlAuth(glAuth: GLAuth?) {
        this.glAuth = glAuth
    }

    const val TAG = "SseManager"

}
