package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassist.input.AiSendSourceType

/**
 * 暂缓发送的待发问题。
 *
 * - 通过 [toPendingSend] 构造成 [PendingSend]。
 */
data class DeferredEntryQuestion(
    val localMsgId: String,
    val traceId: String,
    val question: String,
    val sessionId: String?,
    val squareId: String?,
    val createTime: Long,
    val schedulerId: String? = null,
    val sendSource: AiSendSourceType? = null,
    val querySendPageId: String? = null
) {
    /**
     * Every field passes through unchanged. New fields must be added on both sides.
     */
    fun toPendingSend(): PendingSend = PendingSend(
        localMsgId = localMsgId,
        traceId = traceId,
        question = question,
        sessionId = sessionId,
        squareId = squareId,
        createTime = createTime,
        schedulerId = schedulerId,
        sendSource = sendSource,
        querySendPageId = querySendPageId
    )
}
