/*
 * Records a deferred follow-up question with its ids and send source, defaulting to
 * WAITING_CANCEL, and tests whether it belongs to a session.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassist.input.AiSendSourceType

internal data class PendingFollowUpIntent(
    val requestId: String,
    val sessionId: String?,
    val traceId: String,
    val question: String,
    val squareId: String?,
    val sendSource: AiSendSourceType?,
    val schedulerId: String? = null,
    val querySendPageId: String? = null,
    val sourceImagePendingId: String? = null,
    val state: PendingFollowUpState = PendingFollowUpState.WAITING_CANCEL,
    val restoredToInput: Boolean = false
) {
    fun matchesSession(currentSessionId: String): Boolean {
        // A blank current id matches only a null or blank sessionId; otherwise equality is exact,
        // so null never matches a non-blank id.
        return if (currentSessionId.isBlank()) {
            this.sessionId.isNullOrBlank()
        } else {
            this.sessionId == currentSessionId
        }
    }
}
