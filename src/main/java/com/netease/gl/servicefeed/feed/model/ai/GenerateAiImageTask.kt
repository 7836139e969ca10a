/*
 * Holds a nullable task id and trace id; toString joins each value after a Util.d result and ends
 * with a closing parenthesis.
 */
package com.netease.gl.servicefeed.feed.model.ai

import com.netease.xcrash.Util

/**
 * @param taskId      任务id
 * @param traceId     请求跟踪器id
 */
data class GenerateAiImageTask(
    val taskId: String?,
    val traceId: String?
) {
    override fun toString(): String {
        return Util.d("") + taskId +
            Util.d("") + traceId +
            ")"
    }
}
