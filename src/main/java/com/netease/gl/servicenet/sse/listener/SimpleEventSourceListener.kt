package com.netease.gl.servicenet.sse.listener

import com.google.gson.Gson
import com.netease.gl.servicenet.sse.CommonSseResult
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Reads a server-sent-event stream of the AI services: each event's data is one [CommonSseResult] in JSON,
 * and the data [CommonSseResult.DONE] ends the stream, handing on the last result. [close] follows when the
 * server closes the stream.
 */
open class SimpleEventSourceListener {
    private var lastResult: CommonSseResult? = null

    val eventListener: EventSourceListener = object : EventSourceListener() {
        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            if (data == CommonSseResult.DONE) {
                onDone(eventSource, lastResult ?: CommonSseResult.fakeData(""))
                return
            }
            val result = try {
                gson.fromJson(data, CommonSseResult::class.java)
            } catch (e: Exception) {
                fail(eventSource, e, null)
                return
            } ?: return
            lastResult = result
            onEvent(eventSource, result)
        }

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            fail(eventSource, t, response)
        }

        override fun onClosed(eventSource: EventSource) {
            close(eventSource)
        }
    }

    open fun onEvent(eventSource: EventSource, result: CommonSseResult) {
    }

    open fun onDone(eventSource: EventSource, result: CommonSseResult) {
    }

    open fun fail(eventSource: EventSource, t: Throwable?, response: Response?) {
    }

    open fun close(eventSource: EventSource) {
    }

    private companion object {
        val gson = Gson()
    }
}
