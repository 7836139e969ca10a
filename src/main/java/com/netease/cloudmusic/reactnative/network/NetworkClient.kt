/*
 * Holds the OkHttp client used for downloads and forwards synchronous requests to a registered
 * RNNetworkService. initClient must run before getOkhttpClient is called.
 */
package com.netease.cloudmusic.reactnative.network

import androidx.annotation.WorkerThread
import com.netease.cloudmusic.reactnative.service.RNNetworkService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Response

object NetworkClient {

    private lateinit var client: OkHttpClient

    /**
     * Volatile, so a thread that sees true after initClient also sees the client assigned before
     * it.
     */
    @Volatile var inited = false

    private fun initDefaultClient() {
        client = OkHttpClient.Builder().run {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            build()
        }
    }

    fun getOkhttpClient(): OkHttpClient {
        if (!inited) {
            throw RuntimeException("u need to init first!")
        }
        return client
    }

    /**
     * A null argument installs a default client with 10-second connect, read and write timeouts
     * and connection retry.
     */
    fun initClient(client: OkHttpClient?) {
        if (null != client) {
            this.client = client
        } else {
            initDefaultClient()
        }
        inited = true
    }

    @WorkerThread
    @Throws(IOException::class)
    fun requestSync(
        url: String,
        params: Map<String, String>? = null,
        headerMap: Map<String, String>? = null,
        method: String = "POST"
    ): Response {
        // Returns from the function inside let; falling through means no service is registered.
        RNServiceCenter.get(RNNetworkService::class.java)?.let {
            return it.requestSync(url, params, headerMap, method)
        }
        throw RuntimeException("can not find RNNetworkService")
    }
}
