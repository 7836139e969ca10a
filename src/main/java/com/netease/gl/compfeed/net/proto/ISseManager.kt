package com.netease.gl.compfeed.net.proto

import com.netease.gl.servicenet.proto.GLSseProto
import com.netease.gl.servicenet.sse.listener.SimpleEventSourceListener
import sse.SseConnection
import sse.SseEventListener

interface ISseManager {

    fun connect(
        proto: GLSseProto,
        headers: Map<String, String>? = null,
        listener: SimpleEventSourceListener
    ): SseConnection

    fun connect(
        proto: GLSseProto,
        headers: Map<String, String>? = null,
        listener: SseEventListener
    ): SseConnection
}
