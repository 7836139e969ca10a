package com.netease.gl.servicenet.http

import com.netease.gl.servicenet.http.dns.HttpDnsManager
import com.netease.xcrash.Util
import okhttp3.Interceptor
import okhttp3.Response

class HttpDnsHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val name = Util.d("")
        // a header whose name is hidden (empty) in this build cannot go on the wire
        if (name.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder()
                .header(name, HttpDnsManager.isHttpDnsEnable(host).toString())
                .build())
    }
}
