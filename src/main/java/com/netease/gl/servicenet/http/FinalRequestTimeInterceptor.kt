package com.netease.gl.servicenet.http

import com.netease.xcrash.Util
import okhttp3.Interceptor
import okhttp3.Response

class FinalRequestTimeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder()
                .header(Util.d(""), System.currentTimeMillis().toString())
                .build())
    }
}
