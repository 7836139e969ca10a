package com.netease.gl.servicenet.proto

import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import com.netease.xcrash.Util
import okhttp3.Headers

abstract class GLSseProto : GLApiProto(), SseRequestSpec {
    fun getReq(authed: GLAuth.Authed): GLClient.Req {
        return makeReq(authed)
    }

    fun getUrl(req: GLClient.Req): String {
        return req.buildUrl()
    }

    fun getHeaders(req: GLClient.Req): Headers.Builder {
        val headers = req.headers
        // Both added headers share the same value
        val value = Util.d("")
        // a header whose name is hidden (empty) in this build cannot go on the wire
        Util.d("").let { if (it.isNotEmpty()) headers.add(it, value) }
        Util.d("").let { if (it.isNotEmpty()) headers.add(it, value) }
        return headers!!
    }

    override fun signRequest(authed: GLAuth.Authed): GLClient.Req = getReq(authed)

    override fun url(req: GLClient.Req): String? = getUrl(req)

    override fun headers(req: GLClient.Req): Headers.Builder = getHeaders(req)
}
