/*
 * Declares how a server-sent-event connection is opened: a request spec, optional parameters and a
 * listener go in, and an EventSource comes back.
 */
package com.netease.gl.compfeed.net.proto

import com.netease.gl.servicenet.proto.SseRequestSpec
import com.netease.gl.servicenet.sse.listener.SimpleEventSourceListener
import okhttp3.sse.EventSource

interface ISseManager {

    /**
     * Every argument and the result may be null, so implementations and callers must handle absent
     * values.
     */
    fun connect(
        proto: SseRequestSpec?,
        params: Map<String, String>?,
        simpleEventSourceListener: SimpleEventSourceListener?
    ): EventSource?
}
