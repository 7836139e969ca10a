package com.netease.gl.servicenet.proto

import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import okhttp3.Headers

/**
 * What an event-stream connection needs of a request: the request signed for the user, its url and its
 * headers.
 */
interface SseRequestSpec {
    fun signRequest(authed: GLAuth.Authed): GLClient.Req

    fun url(req: GLClient.Req): String?

    fun headers(req: GLClient.Req): Headers.Builder
}
