/*
 * Declares per-stream callbacks for HTTP/2 data, reset and header frames, with OkHttp's ErrorCode
 * and an Okio source for payloads. NO_OP is a shared implementation that accepts everything.
 */
package app.http2

import okio.BufferedSource
import okhttp3.internal.http2.ErrorCode

interface FrameListener {
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)
    fun onHeaders(streamId: Int, responseHeaders: List<Any>, inFinished: Boolean): Boolean
    fun onRequest(streamId: Int, requestHeaders: List<Any>): Boolean

    companion object {
        // Discards incoming data and accepts every frame.
        @JvmField
        val NO_OP: FrameListener = NoOpFrameListener()

        private class NoOpFrameListener : FrameListener {
            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // This consumes exactly length bytes, so later reads from the same source start
                // past this payload.
                source.skip(length.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}

            // Accepts the headers whatever the value of inFinished.
            override fun onHeaders(streamId: Int, responseHeaders: List<Any>, inFinished: Boolean): Boolean = true

            override fun onRequest(streamId: Int, requestHeaders: List<Any>): Boolean = true
        }
    }
}
